/*
 * Click listener whose action is chosen by kind, with payload holding the argument for that
 * branch. Kind 0 takes a LoadFlag: it hides the overlay, and unless ads are paused it destroys any
 * current native ad view and may request a fresh native ad. Every other kind takes an Animation:
 * it hides the body and card layouts and plays the animation on the section layout.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;

import app.layout.bindings.ScreenBinding;
import flags.LoadFlag;
import plantas.medicinanatural.plantasmedicinales.MainActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Object payload;
    public final int kind;

    public ButtonClickListener(MainActivity activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        MainActivity host;

        switch (kind) {
            case 0:
                // The cast runs outside the try, so a payload that is not a LoadFlag throws
                // ClassCastException from onClick; kind and payload must match.
                LoadFlag config = (LoadFlag) payload;
                host = activity;
                ScreenBinding bindingView = host.binding;
                bindingView.overlayLayout.setVisibility(View.GONE);

                // Exceptions from destroying or reloading the ad are swallowed. The overlay stays
                // hidden even when the reload fails.
                try {
                    if (!host.adPaused) {
                        if (host.nativeAd != null) {
                            bindingView = host.binding;
                            bindingView.adTemplateView.adView.destroy();
                        }
                        // nativeAdLoading marks a load in flight: it is set here and cleared in
                        // onNativeAdLoaded. A second click during a load therefore starts nothing.
                        // The new ad replaces the nulled nativeAd when it arrives.
                        if (!host.nativeAdLoading && config.flag) {
                            host.nativeAdLoading = true;
                            host.loadNativeAd();
                            host.nativeAd = null;
                        }
                    }
                } catch (Exception ignored) {}
                break;

            default:
                // Any non-zero kind needs an Animation payload, or this cast throws.
                Animation anim = (Animation) payload;
                host = activity;
                bindingView = host.binding;
                bindingView.bodyLayout.setVisibility(View.GONE);

                bindingView = host.binding;
                bindingView.sectionLayout.startAnimation(anim);

                bindingView = host.binding;
                bindingView.cardLayout.setVisibility(View.GONE);
                break;
        }
    }
}
