// Stand-in for the User Messaging Platform SDK's UserMessagingPlatform: hands out the consent
// information and loads the consent form, posting a loaded form (or
// StandInConsentInformation.formLoadError) on the main looper; no network; not the real library.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new StandInConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        FormError error = StandInConsentInformation.formLoadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                onFailure.onConsentFormLoadFailure(error);
            } else {
                onSuccess.onConsentFormLoadSuccess(new Form());
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    /**
     * The loaded form: show() counts the showing and posts the dismissal with
     * StandInConsentInformation.dismissError.
     */
    private static final class Form implements ConsentForm {
        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            FormError error = StandInConsentInformation.dismissError;
            StandInConsentInformation.formShownCount++;
            new Handler(Looper.getMainLooper()).post(() -> {
                StandInConsentInformation.formDismissed(error);
                if (listener != null) {
                    listener.onConsentFormDismissed(error);
                }
            });
        }
    }
}
