package zennera.live.mobachir.egypt.yallashoo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import backend.Backend;

/** Lets the app's background work (Volley, Picasso) come back to the main looper, for at most 10 s. */
final class Host {

    private Host() {
    }

    /**
     * Idles the main looper first, so it is idled once more even at the deadline; false after 10 s
     * or on interrupt.
     */
    private static boolean waiting(long start) {
        shadowOf(Looper.getMainLooper()).idle();
        if (System.currentTimeMillis() - start > 10000) {
            return false;
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns null if no activity was started within about 10 s.
     */
    static Intent nextStarted(Activity activity) {
        long start = System.currentTimeMillis();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent == null && waiting(start)) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static boolean requested(Backend backend, String prefix, int count) {
        long start = System.currentTimeMillis();
        // Empty body: waiting() does the idling and sleeping.
        while (count(backend, prefix) < count && waiting(start)) {
        }
        // Exact match: more distinct paths than count also fails.
        return count(backend, prefix) == count;
    }

    /** How many different paths under prefix the backend was asked for (Picasso retries a failed icon). */
    private static int count(Backend backend, String prefix) {
        Set<String> paths = new HashSet<String>();
        for (String path : backend.requested) {
            if (path.startsWith(prefix)) {
                paths.add(path);
            }
        }
        return paths.size();
    }
}
