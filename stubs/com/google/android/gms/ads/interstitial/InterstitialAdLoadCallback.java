// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback: no-op load result hooks
// that the app overrides; not the real library.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public InterstitialAdLoadCallback() {
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
