// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: no-op hooks for a
// full-screen ad being shown or dismissed; not the real library.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
