package results;

import app.task.TaskRunnable;
import flags.LoadFlag;
import net.ResponseData;
import plantas.medicinanatural.plantasmedicinales.MainActivity;

/**
 * Runs on the UI thread with the config answer: stores it, then runs the start-up setup unless
 * the timeout fallback already did.
 */
public final class ConfigResultTask implements Runnable {
    public final ResponseData request;
    public final LoadFlag config;
    public final MainActivity activity;
    public final int kind;

    public ConfigResultTask(ResponseData request, LoadFlag config, MainActivity activity, int kind) {
        this.request = request;
        this.config = config;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (request.body != null) {
            activity.saveStringPreference("config", request.body);
        }
        new TaskRunnable(config, activity, kind).run();
    }
}
