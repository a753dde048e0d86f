/*
 * Handles dismissal of a consent form. In both outcomes, when the footer is visible it stops the
 * first loading indicator and re-enables the header at full opacity. A dismissal with an error
 * ends with an "Error" toast. A clean dismissal also re-enables searchLayout and calls
 * checkConsent so the activity evaluates the new consent state.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.layout.bindings.ScreenBinding;
import plantas.medicinanatural.plantasmedicinales.MainActivity;

public final class ConsentErrorHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentErrorHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        MainActivity host = activity;
        ScreenBinding bindingView;

        if (formError != null) {
            bindingView = host.binding;

            if (bindingView.footerLayout.getVisibility() == View.VISIBLE) {
                bindingView = host.binding;
                bindingView.firstRotateLoading.hide();

                bindingView = host.binding;
                bindingView.headerLayout.setEnabled(true);

                bindingView = host.binding;
                bindingView.headerLayout.setAlpha(1.0f);
            }

            Toast.makeText(host, "Error", Toast.LENGTH_SHORT).show();
        } else {
            bindingView = host.binding;

            if (bindingView.footerLayout.getVisibility() == View.VISIBLE) {
                bindingView = host.binding;
                bindingView.firstRotateLoading.hide();

                bindingView = host.binding;
                bindingView.headerLayout.setEnabled(true);

                bindingView = host.binding;
                bindingView.headerLayout.setAlpha(1.0f);
            }

            // searchLayout is re-enabled only on a clean dismissal; after an error it keeps its
            // current state.
            bindingView = host.binding;
            bindingView.searchLayout.setEnabled(true);

            // checkConsent runs only when formError is null.
            host.checkConsent();
        }
    }
}
