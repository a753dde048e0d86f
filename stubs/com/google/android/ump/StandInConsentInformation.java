// Stand-in for the User Messaging Platform SDK's ConsentInformation implementation, which
// UserMessagingPlatform hands out: outcomes come from public static test settings and answers are
// posted to the activity's decor view, so they arrive once its window is up, as after a network
// round trip; no network; not the real library.
package com.google.android.ump;

import android.app.Activity;

public class StandInConsentInformation implements ConsentInformation {
    /** Test setting: non-null makes the consent info update fail with it. Default null. */
    public static FormError updateError = null;
    /** Test setting: whether a consent form is available. Default false. */
    public static boolean formAvailable = false;
    /** Test setting: consent status reported after an update. Default NOT_REQUIRED. */
    public static int status = ConsentStatus.NOT_REQUIRED;
    /** Test setting: non-null makes the form load fail with it. Default null. */
    public static FormError formLoadError = null;
    /** Test setting: error passed to onConsentFormDismissed. Default null (no error). */
    public static FormError dismissError = null;
    /** Number of times a consent form was shown, for tests. */
    public static int formShownCount = 0;

    /** Set once a form is dismissed without error while consent was REQUIRED. */
    private static boolean obtained = false;

    public StandInConsentInformation() {
    }

    /** Restores every test setting to its default and clears the form-shown count. */
    public static void reset() {
        updateError = null;
        formAvailable = false;
        status = ConsentStatus.NOT_REQUIRED;
        formLoadError = null;
        dismissError = null;
        formShownCount = 0;
        obtained = false;
    }

    static void formDismissed(FormError error) {
        if (error == null && status == ConsentStatus.REQUIRED) {
            obtained = true;
        }
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        FormError error = updateError;
        activity.getWindow().getDecorView().post(() -> {
            if (error != null) {
                onFailure.onConsentInfoUpdateFailure(error);
            } else {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    @Override
    public boolean isConsentFormAvailable() {
        return formAvailable;
    }

    @Override
    public int getConsentStatus() {
        if (status == ConsentStatus.REQUIRED && obtained) {
            return ConsentStatus.OBTAINED;
        }
        return status;
    }
}
