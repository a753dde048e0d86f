// Stand-in for the Google Mobile Ads SDK's AdError: an error code and message; not the real library.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
