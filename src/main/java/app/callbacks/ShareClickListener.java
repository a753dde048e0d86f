/*
 * Handles taps on MainActivity's share targets and confirm button; the shareTarget value fixed at
 * construction picks the branch. The text and the Ref.ObjectRef holder are passed unchanged to
 * MainActivity's static share helpers or to a BackgroundTask. Listeners built with the same ref
 * object therefore share whatever is stored in it.
 */
package app.callbacks;

import android.view.View;

import app.layout.bindings.ScreenBinding;
import tasks.BackgroundTask;

import plantas.medicinanatural.plantasmedicinales.MainActivity;
import plantas.medicinanatural.plantasmedicinales.R;

public final class ShareClickListener implements View.OnClickListener
{
    public final int shareTarget;
    public final MainActivity activity;
    public final String shareText;
    public final kotlin.jvm.internal.Ref.ObjectRef ref;

    public ShareClickListener(MainActivity activity, String shareText, kotlin.jvm.internal.Ref.ObjectRef ref, int shareTarget)
    {
        this.shareTarget = shareTarget;
        this.activity = activity;
        this.shareText = shareText;
        this.ref = ref;
    }

    @Override
    public final void onClick(View it)
    {
        int targetInt = this.shareTarget;
        MainActivity activity = this.activity;
        String shareText = this.shareText;
        kotlin.jvm.internal.Ref.ObjectRef targetClass = this.ref;
        switch (targetInt)
        {
            case 0:
                ScreenBinding binding = activity.binding;
                if (binding == null)
                {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The confirm button is disabled, dimmed to half alpha and relabelled before the
                // thread starts. Repeated taps therefore cannot start a second task until
                // something enables the button again.
                binding.confirmButton.setEnabled(false);
                binding = activity.binding;
                if (binding == null)
                {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.confirmButton.setAlpha(0.5f);
                binding = activity.binding;
                if (binding == null)
                {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.confirmButton.setText(activity.getString(R.string.wait));
                // The task runs on a new thread, and the listener returns without waiting for it.
                new Thread(new BackgroundTask(shareText, targetClass, activity, 3)).start();
                return;
            case 1:
                MainActivity.shareText(activity, shareText, targetClass, "com.whatsapp");
                return;
            case 2:
                // Cases 2 and 4 pass two package names to shareTextToApp. Cases 1, 3 and 5 pass a
                // single package name to shareText.
                MainActivity.shareTextToApp(activity, shareText, targetClass, "com.facebook.orca", "com.facebook.katana");
                return;
            case 3:
                MainActivity.shareText(activity, shareText, targetClass, "com.instagram.android");
                return;
            case 4:
                MainActivity.shareTextToApp(activity, shareText, targetClass, "org.telegram.messenger", "org.thunderdog.challegram");
                return;
            case 5:
                MainActivity.shareText(activity, shareText, targetClass, "com.snapchat.android");
                return;
            default:
                // Any unlisted target passes an empty package name to shareText.
                MainActivity.shareText(activity, shareText, targetClass, "");
                return;
        }
    }
}
