/*
 * Runnable that fetches configuration over HTTP and passes the outcome to the UI thread. It starts
 * a GET request with empty parameter arrays and waits until the request thread is no longer alive.
 * It then removes retryTask from handler and posts a ConfigResultTask built from the response and
 * the shared LoadFlag. If anything throws, a one-shot fallback on the UI thread wires up the
 * activity's click listeners instead.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;

import app.layout.bindings.ScreenBinding;
import flags.LoadFlag;
import net.ResponseData;
import plantas.medicinanatural.plantasmedicinales.MainActivity;
import results.ConfigResultTask;
import app.task.TaskRunnable;

public final class ConfigFetchTask implements Runnable {
    public final Handler handler;
    public final TaskRunnable retryTask;
    public final MainActivity activity;
    public final LoadFlag config;

    public ConfigFetchTask(Handler handler, TaskRunnable retryTask, MainActivity activity, LoadFlag config) {
        this.handler = handler;
        this.retryTask = retryTask;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void run() {
        Handler localHandler = handler;
        TaskRunnable localRetry = retryTask;
        MainActivity host = activity;
        LoadFlag localConfig = config;

        try {
            String[] keys = new String[0];
            String[] values = new String[0];
            // Empty key and value arrays are passed, so the request supplies no parameters.
            ResponseData request = new ResponseData(
                    "https://backend.example/wicca/getConfig.php", "GET", keys, values);
            request.start();

            while (request.isAlive()) {
                // wait
            }
            // retryTask is removed only after the request has finished, so a response that arrives
            // cancels the pending retry. If an exception occurs instead, the retry stays
            // scheduled.
            localHandler.removeCallbacks(localRetry);
            host.runOnUiThread(new ConfigResultTask(request, localConfig, host, 4));
        } catch (Exception e) {
            // The flag makes the fallback run once: click listeners are set up and valueText is
            // hidden a single time, on the UI thread, as the views require.
            host.runOnUiThread(() -> {
                if (!localConfig.flag) {
                    localConfig.flag = true;
                    MainActivity.setupClickListeners(host);
                    ScreenBinding bindingView = host.binding;
                    bindingView.valueText.setVisibility(View.GONE);
                }
            });
        }
    }
}
