/*
 * Builds a form-encoded POST body and sends it to CommonUtilities.SERVER_URL. It records success
 * through GCMRegistrar, so isRegisteredOnServer turns true only after an HTTP 200.
 */
package org.teltelor.goodmorningsmsquotes;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.teltelor.goodmorningsmsquotes.Util.CommonUtilities;

/**
 * Talks to the app's own server about push registrations.
 */
public final class ServerUtilities {
    private static final String TAG = "ServerUtilities";

    /**
     * Sends the registration id with the user's name and email to CommonUtilities.SERVER_URL, and
     * marks the id as on the server once the server accepted it. Runs off the main thread.
     */
    public static boolean register(Context context, String name, String email, String regId) {
        try {
            // A null name or email is sent as an empty value. A null regId makes URLEncoder throw,
            // which the catch below turns into false.
            String body = "regId=" + URLEncoder.encode(regId, "UTF-8")
                    + "&name=" + URLEncoder.encode(name == null ? "" : name, "UTF-8")
                    + "&email=" + URLEncoder.encode(email == null ? "" : email, "UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(CommonUtilities.SERVER_URL).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // getResponseCode waits for the server's answer. Any status other than exactly 200,
            // including other 2xx codes, leaves the registered-on-server flag untouched and
            // returns false.
            int status = conn.getResponseCode();
            conn.disconnect();
            if (status == HttpURLConnection.HTTP_OK) {
                GCMRegistrar.setRegisteredOnServer(context, true);
                return true;
            }
            Log.e(TAG, "Registration refused: " + status);
        } catch (Exception e) {
            Log.e(TAG, "Registration failed", e);
        }
        return false;
    }
}
