// Stand-in for the Google Mobile Ads SDK's InitializationStatus: an empty status object handed to
// OnInitializationCompleteListener; not the real library.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
