package com.facebook.ads;

/**
 * Stand-in for the Facebook SDK and its ads, which no registry here serves: no ad is ever served.
 */
public class AdSettings {
    /**
     * Ignores the hash; the real call registers a test device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
