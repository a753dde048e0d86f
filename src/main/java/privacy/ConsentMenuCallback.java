package privacy;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.callbacks.ConsentDialogClickListener;
import app.callbacks.ConsentErrorHandler;
import plantas.medicinanatural.plantasmedicinales.MainActivity;
import plantas.medicinanatural.plantasmedicinales.R;

/**
 * The consent form has loaded. While consent is required the form is shown; otherwise the consent
 * footer closes and ads start. The privacy settings item then opens a dialog that shows the form
 * again or records the under-age choice.
 */
public final class ConsentMenuCallback implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final MainActivity activity;
    public final String lang;
    public final MenuItem menuItem;

    public ConsentMenuCallback(MainActivity activity, String lang, MenuItem menuItem) {
        this.activity = activity;
        this.lang = lang;
        this.menuItem = menuItem;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        if (activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            form.show(activity, new ConsentErrorHandler(activity));
        } else {
            activity.binding.footerLayout.setVisibility(View.GONE);
            activity.initAds();
        }
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(item -> {
                new AlertDialog.Builder(activity)
                        .setTitle(item.getTitle())
                        .setPositiveButton(R.string.consent_review, new ConsentDialogClickListener(form, activity))
                        .setNegativeButton(R.string.consent_underage, new ConsentDialogClickListener(activity, item))
                        .show();
                return true;
            });
        }
    }
}
