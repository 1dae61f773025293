package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK, which no registry here serves: no ad is ever served.
 */
public class StartAppAd {
    /**
     * Shows no ad, unlike the real call.
     */
    public static void onBackPressed(Context context) {
    }
}
