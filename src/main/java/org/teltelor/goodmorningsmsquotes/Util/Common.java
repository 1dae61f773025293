/*
 * Holds public mutable statics that live as long as the process, so any screen can read or
 * reassign them. PhtoDesignFragment draws bitmap when its view is built and compresses it when
 * sharing, so it must be non-null by then.
 */
package org.teltelor.goodmorningsmsquotes.Util;

import android.graphics.Bitmap;

/**
 * Values shared by the screens: the category this app shows, the ad unit keys, and the image
 * handed from one design screen to the next.
 */
public class Common {
    /**
     * Category of this app's images and quotes on the picture server.
     */
    public static String CID = "1";
    public static String SAP = "200000000";
    public static String AM_BANNER_ON_HOME = "ca-app-pub-0000000000000000/1000000001";
    public static String AM_INTERTITIAL = "ca-app-pub-0000000000000000/1000000002";
    public static String AM_NATIVE_MEDIUM_HOME = "ca-app-pub-0000000000000000/1000000003";
    public static String TestDeviceID = "TEST_DEVICE_ID";
    public static String AddTestDeviceFB = "TEST_DEVICE_FB";
    public static String BG_Intertitial_KEY = "000000000000000_000000000000001";
    /**
     * The image being designed: set before PhtoDesignFragment opens and replaced by each screen
     * that changes it.
     */
    public static Bitmap bitmap;
}
