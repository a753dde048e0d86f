/*
 * Touch listener that shrinks a view while it is pressed and restores it on release or cancel.
 * Kind 1 shrinks further, to 80%; kind 0 and every other kind shrink to 90%. It always returns
 * false, so the event is not consumed and the view's own click handling still runs.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final int kind;

    public ScaleTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, android.view.MotionEvent event) {
        int action = event.getAction();

        switch (kind) {
            case 0:
                if (action == MotionEvent.ACTION_DOWN) {
                    view.setScaleX(0.9f);
                    view.setScaleY(0.9f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Resetting on ACTION_CANCEL as well as ACTION_UP stops the view from staying
                    // shrunk when a parent takes over the gesture.
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
                break;

            // Kind 1 also dims to 0.5 alpha.
            case 1:
                if (action == MotionEvent.ACTION_DOWN) {
                    view.setScaleX(0.8f);
                    view.setScaleY(0.8f);
                    view.setAlpha(0.5f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    // The alpha is restored together with the scale, so a released view is fully
                    // opaque again.
                    view.setAlpha(1.0f);
                }
                break;
            
            default:
                if (action == MotionEvent.ACTION_DOWN) {
                    view.setScaleX(0.9f);
                    view.setScaleY(0.9f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
                break;
        }

        return false;
    }
}
