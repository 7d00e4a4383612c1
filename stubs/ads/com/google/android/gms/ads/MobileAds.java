// Stand-in for Google's ads SDK (not served here): it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
