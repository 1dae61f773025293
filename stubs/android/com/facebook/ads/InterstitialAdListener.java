package com.facebook.ads;

/**
 * Stand-in for the Facebook SDK and its ads, which no registry here serves: no ad is ever served.
 */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
