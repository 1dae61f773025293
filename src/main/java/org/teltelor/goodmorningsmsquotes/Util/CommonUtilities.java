/*
 * Public mutable statics, read at each use. AppStart points SettingUrl and SERVER_URL at a local
 * server before launching, and ServerUtilities picks up the new SERVER_URL on its next call.
 */
package org.teltelor.goodmorningsmsquotes.Util;

/**
 * Addresses of the app's server and the developer's store page.
 */
public class CommonUtilities {
    /**
     * Developer account id: getAppdata lists only the apps of this account.
     */
    public static String DAID = "1";
    /**
     * Ends with "?", so "amid=" is appended straight after it.
     */
    public static String SettingUrl = "http://picture-server.example/appSER/appdata.php?";
    /**
     * Receives the push registration id with the user's name and email.
     */
    public static String SERVER_URL = "http://picture-server.example/appSER/register.php";
    public static String MORE_APPS = "market://search?q=pub:Teltelor";
}
