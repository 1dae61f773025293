package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK and its ads, which no registry here serves: no ad is ever served.
 */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    /**
     * Always false here; the real show displays a loaded ad.
     */
    public boolean show() {
        return false;
    }
}
