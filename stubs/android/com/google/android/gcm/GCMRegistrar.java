package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push registration library, whose service can't be reached here. register()
 * stands for the push service: it hands out a new registration id, which is kept for later
 * launches, as is whether the app's own server has it.
 */
public final class GCMRegistrar {
    private static final String PREFS = "com.google.android.gcm";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    /**
     * Stores a random id at once; the real call asks the GCM service, and the id later reaches the
     * app's intent service.
     */
    public static void register(Context context, String... senderIds) {
        prefs(context).edit().putString("regId", "push-" + UUID.randomUUID())
                .putBoolean("onServer", false).apply();
    }

    public static String getRegistrationId(Context context) {
        return prefs(context).getString("regId", "");
    }

    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean("onServer", false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean("onServer", flag).apply();
    }

    public static void onDestroy(Context context) {
    }
}
