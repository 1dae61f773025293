package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK and its ads, which no registry here serves: no ad is ever served.
 */
public class AppEventsLogger {
    /**
     * Logs nothing, unlike the real call, which logs app activation.
     */
    public static void activateApp(Context context) {
    }
}
