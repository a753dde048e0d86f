// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: no-op hooks for a
// full-screen ad being shown, dismissed or failing to show; not the real library.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
