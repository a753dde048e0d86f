// Stand-in for the User Messaging Platform SDK's UserMessagingPlatform: only the consent-form
// load listener interfaces; not the real library.
package com.google.android.ump;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
