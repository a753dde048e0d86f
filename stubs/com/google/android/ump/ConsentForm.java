// Stand-in for the User Messaging Platform SDK's ConsentForm: show() and its dismissal listener
// (FormError null on success); not the real library.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
