/*
 * Dialog button listener that calls the activity's requestConsentAndAds with false and then closes
 * the dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

import plantas.medicinanatural.plantasmedicinales.MainActivity;

public final class DismissWithHomeListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DismissWithHomeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.requestConsentAndAds(false);
        dialog.dismiss();
    }
}
