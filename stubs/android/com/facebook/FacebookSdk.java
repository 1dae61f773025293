package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK and its ads, which no registry here serves: no ad is ever served.
 */
public class FacebookSdk {
    /**
     * Empty here; the real SDK initializes itself.
     */
    public static void sdkInitialize(Context context) {
    }
}
