/*
 * Interstitial load callback that stores or clears an ad slot on the activity according to kind.
 * Kinds 0 and 1 both use interstitialAd. Every other kind uses secondInterstitialAd and, on
 * success, also marks adLoaded and swaps the second loading indicator for the back button. A
 * failed load nulls the slot, so the activity keeps no earlier ad in it.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.layout.bindings.ScreenBinding;
import plantas.medicinanatural.plantasmedicinales.MainActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int kind;
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (kind) {
            case 0:
                activity.interstitialAd = null;
                break;

            case 1:
                activity.interstitialAd = null;
                break;

            default:
                // A failure in this slot leaves adLoaded and the back button untouched, so
                // DelayedUiTask kind 0 can still reveal the button.
                activity.secondInterstitialAd = null;
                break;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        MainActivity host;
        ScreenBinding bindingView;

        switch (kind) {
            case 0:
                activity.interstitialAd = interstitialAd;
                break;

            case 1:
                activity.interstitialAd = interstitialAd;
                break;

            default:
                host = activity;
                host.secondInterstitialAd = interstitialAd;
                // adLoaded is set before the views change, so a later DelayedUiTask kind 0 skips
                // its identical fallback.
                host.adLoaded = true;

                bindingView = host.binding;
                bindingView.backButton.setVisibility(View.VISIBLE);

                bindingView = host.binding;
                bindingView.secondRotateLoading.setVisibility(View.GONE);
                break;
        }
    }
}
