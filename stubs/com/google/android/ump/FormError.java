// Stand-in for the User Messaging Platform SDK's FormError: an error code and message; not the
// real library.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
