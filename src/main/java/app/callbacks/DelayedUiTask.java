/*
 * Runnable with three behaviours chosen by kind. Kind 0 reveals the back button and hides the
 * second loader, at most once, guarded by adLoaded. Kind 1 sends the device language and app id in
 * a POST request, waits for the request thread to finish, and hands the response to ResultUiTask
 * on the UI thread. Any other kind re-enables searchLayout.
 */
package app.callbacks;

import android.view.View;

import java.util.Locale;

import app.layout.bindings.ScreenBinding;
import net.ResponseData;
import plantas.medicinanatural.plantasmedicinales.MainActivity;

public final class DelayedUiTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DelayedUiTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // InterstitialLoadCallback also sets adLoaded when the second interstitial loads.
                // Whichever runs first shows the button, and the later one does nothing here.
                if (!activity.adLoaded) {
                    activity.adLoaded = true;
                    ScreenBinding bindingView = activity.binding;
                    bindingView.backButton.setVisibility(View.VISIBLE);
                    ScreenBinding bindingView2 = activity.binding;
                    bindingView2.secondRotateLoading.setVisibility(View.GONE);
                }
                break;
            case 1:
                String[] keys = new String[]{"lang", "appid"};
                String[] values = new String[]{Locale.getDefault().getLanguage(), "plantas.medicinanatural.plantasmedicinales"};
                ResponseData request = new ResponseData("https://backend.example/wicca/getApps.php", "POST", keys, values);
                request.start();
                // Kind 1 blocks its own thread until the request ends, so it runs on a worker
                // thread, and the result is applied through runOnUiThread.
                while (request.isAlive()) {}
                activity.runOnUiThread(new ResultUiTask(request, activity));
                break;
            default:
                ScreenBinding bindingView3 = activity.binding;
                bindingView3.searchLayout.setEnabled(true);
                break;
        }
    }
}
