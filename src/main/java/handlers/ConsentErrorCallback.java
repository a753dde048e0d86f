package handlers;

import android.view.View;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import plantas.medicinanatural.plantasmedicinales.MainActivity;

/**
 * The consent form could not load: the consent footer closes and ads start without it.
 */
public final class ConsentErrorCallback implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final MainActivity activity;
    public final int kind;

    public ConsentErrorCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        activity.hideOverlay();
        activity.binding.footerLayout.setVisibility(View.GONE);
        activity.initAds();
    }
}
