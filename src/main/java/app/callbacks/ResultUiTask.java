/*
 * Runnable for the UI thread that applies a finished ResponseData to the activity; the
 * constructor's argument order picks the mode. Mode 0 hides the keyboard and swaps the notes
 * layout for the options layout. It shows the OK message only when the body is exactly "Succeed"
 * and the error message otherwise. Mode 1 hands the body to loadAppsList and caches it in the
 * static appListJson.
 */
package app.callbacks;

import android.view.View;

import java.util.Objects;

import app.layout.bindings.ScreenBinding;
import net.ResponseData;
import plantas.medicinanatural.plantasmedicinales.MainActivity;
import plantas.medicinanatural.plantasmedicinales.R;

public final class ResultUiTask implements Runnable {
    public final int mode;
    public final ResponseData task;
    public final MainActivity activity;

    /**
     * The order (task, activity) selects mode 1; DelayedUiTask kind 1 uses this form.
     */
    public ResultUiTask(ResponseData task, MainActivity activity) {
        this.mode = 1;
        this.task = task;
        this.activity = activity;
    }

    public ResultUiTask(MainActivity activity, ResponseData task) {
        this.mode = 0;
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.hideKeyboard(activity);

                // Calling equals on the literal accepts a null body, which falls through to the
                // error message.
                if ("Succeed".equals(task.body)) {
                    ScreenBinding bindingView = activity.binding;
                    bindingView.notesLayout.setVisibility(View.GONE);

                    bindingView = activity.binding;
                    bindingView.optionsLayout.setVisibility(View.VISIBLE);

                    bindingView = activity.binding;
                    bindingView.optionsText.setText(activity.getString(R.string.status_ok_message));
                } else {
                    ScreenBinding bindingView = activity.binding;
                    bindingView.notesLayout.setVisibility(View.GONE);

                    bindingView = activity.binding;
                    bindingView.optionsLayout.setVisibility(View.VISIBLE);

                    bindingView = activity.binding;
                    bindingView.optionsText.setText(activity.getString(R.string.status_error_message));
                }
                break;

            default:
                String result = task.body;

                // The cache is written only after loadAppsList returns. A null body, or any
                // exception thrown by loadAppsList, stores the string "error" instead.
                try {
                    Objects.requireNonNull(result);
                    activity.loadAppsList(result);
                    MainActivity.appListJson = result;
                } catch (Exception ex) {
                    MainActivity.appListJson = "error";
                }
                break;
        }
    }
}
