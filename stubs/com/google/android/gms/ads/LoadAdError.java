// Stand-in for the Google Mobile Ads SDK's LoadAdError: an AdError reported when an ad fails to
// load; not the real library.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
