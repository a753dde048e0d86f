package app.callbacks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import plantas.medicinanatural.plantasmedicinales.MainActivity;

/**
 * Kind 0 follows the second interstitial, shown on leaving the other apps screen: once dismissed,
 * the main content shows. Other kinds follow the first interstitial: once dismissed, another loads.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final MainActivity activity;
    public final int kind;

    public FullScreenCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (kind == 0) {
            activity.secondInterstitialAd = null;
            activity.showMainContent();
        } else {
            activity.interstitialAd = null;
            InterstitialAd.load(activity, MainActivity.INTERSTITIAL_AD_ID, new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(activity, 1));
        }
    }
}
