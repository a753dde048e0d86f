package tasks;

import java.util.Locale;

import app.callbacks.ResultUiTask;
import kotlin.jvm.internal.Ref;
import net.ResponseData;
import plantas.medicinanatural.plantasmedicinales.MainActivity;

/**
 * Kind 3 posts the text typed in the section (a suggestion, or an error report on the plant whose
 * id is given) and hands the answer to ResultUiTask mode 0. It blocks its own thread while the
 * request runs, so it must not run on the main thread.
 */
public final class BackgroundTask implements Runnable {
    public final String text;
    public final Ref.ObjectRef ref;
    public final MainActivity activity;
    public final int kind;

    public BackgroundTask(String text, Ref.ObjectRef ref, MainActivity activity, int kind) {
        this.text = text;
        this.ref = ref;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        String message = activity.binding.fieldInput.getText().toString();
        ResponseData request = new ResponseData("https://backend.example/wicca/sendReport.php", "POST",
                new String[]{"type", "id", "text", "lang", "appid"},
                new String[]{String.valueOf(ref.element), text, message, Locale.getDefault().getLanguage(),
                        activity.getPackageName()});
        request.start();
        while (request.isAlive()) {}
        activity.runOnUiThread(new ResultUiTask(activity, request));
    }
}
