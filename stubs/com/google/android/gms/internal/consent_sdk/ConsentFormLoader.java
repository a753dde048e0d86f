// Stand-in for the User Messaging Platform SDK's internal consent-form loader: zzb() posts a
// loaded form (or zzj.formLoadError) on the main looper; no network; not the real library.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoader {
    ConsentFormLoader() {
    }

    public void zzb(UserMessagingPlatform.OnConsentFormLoadSuccessListener onSuccess,
            UserMessagingPlatform.OnConsentFormLoadFailureListener onFailure) {
        FormError error = zzj.formLoadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                onFailure.onConsentFormLoadFailure(error);
            } else {
                onSuccess.onConsentFormLoadSuccess(new Form());
            }
        });
    }

    /** The loaded form: show() counts the showing and posts the dismissal with zzj.dismissError. */
    private static final class Form implements ConsentForm {
        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            FormError error = zzj.dismissError;
            zzj.formShownCount++;
            new Handler(Looper.getMainLooper()).post(() -> {
                zzj.formDismissed(error);
                if (listener != null) {
                    listener.onConsentFormDismissed(error);
                }
            });
        }
    }
}
