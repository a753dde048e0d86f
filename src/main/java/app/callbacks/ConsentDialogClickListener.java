/*
 * Dialog button listener with two roles, fixed by the constructor used. Built with a ConsentForm
 * (kind 0), it shows the form, and when the form is dismissed ConsentRefreshListener reruns the
 * activity's consent check. Built with a MenuItem (kind 1), it stores the underage preference and
 * hides the item. It then requests a new consent-info update tagged as under the age of consent,
 * which ConsentAdCallbacks kinds 3 and 4 answer.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;

import plantas.medicinanatural.plantasmedicinales.MainActivity;

public final class ConsentDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;
    public final MainActivity activity;

    public ConsentDialogClickListener(ConsentForm form, MainActivity activity) {
        this.kind = 0;
        this.payload = form;
        this.activity = activity;
    }

    public ConsentDialogClickListener(MainActivity activity, MenuItem menuItem) {
        this.kind = 1;
        this.activity = activity;
        this.payload = menuItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ConsentForm form = (ConsentForm) payload;
                // A null form fails here with NullPointerException, before show is reached.
                Objects.requireNonNull(form);
                form.show(activity, new ConsentRefreshListener(activity));
                dialog.dismiss();
                break;

            default:
                MenuItem menuItem = (MenuItem) payload;
                MainActivity host = activity;
                host.setFloatPreference(1.0f, "underage");

                if (menuItem != null) {
                    menuItem.setVisible(false);
                }

                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                builder.setTagForUnderAgeOfConsent(true);
                ConsentRequestParameters params = builder.build();

                ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(host);
                // The fresh instance replaces whatever consentInformation the activity held
                // before.
                host.consentInformation = consentInfo;
                Objects.requireNonNull(consentInfo);

                // Kind 3 handles success and kind 4 handles failure. Neither is the special kind 1
                // or 2, so both outcomes end with the footer hidden and ads started.
                consentInfo.requestConsentInfoUpdate(host, params,
                        new ConsentAdCallbacks(host, 3),
                        new ConsentAdCallbacks(host, 4));

                dialog.dismiss();
                break;
        }
    }
}
