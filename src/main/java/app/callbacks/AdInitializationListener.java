/*
 * Listener for the Mobile Ads SDK's initialization callback that ignores the reported status, so
 * passing it completes the call without further work.
 */
package app.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitializationListener implements OnInitializationCompleteListener {
    public AdInitializationListener() {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
