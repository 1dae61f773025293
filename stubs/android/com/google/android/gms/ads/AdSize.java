package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    /**
     * Keeps neither value, unlike the real class.
     */
    public AdSize(int width, int height) {
    }
}
