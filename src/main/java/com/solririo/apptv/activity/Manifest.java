/*
 * Holds the C2D_MESSAGE permission name as a string constant for code that references it.
 */
package com.solririo.apptv.activity;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="zennera.live.mobachir.egypt.yallashoo.permission.C2D_MESSAGE";
    }
}
