// Stand-in for the Google Mobile Ads SDK's NativeAd: an empty ad with destroy() and the
// loaded-listener interface; not the real library.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public NativeAd() {
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
