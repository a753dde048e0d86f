// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: the callback that
// MobileAds.initialize answers; not the real library.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
