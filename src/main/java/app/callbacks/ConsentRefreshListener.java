/*
 * After a consent form closes, reruns the activity's consent check whatever the outcome. The
 * FormError argument, null or not, is ignored.
 */
package app.callbacks;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import plantas.medicinanatural.plantasmedicinales.MainActivity;

public final class ConsentRefreshListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        activity.checkConsent();
    }
}
