/*
 * Animator listener that acts only when an animation ends. It leaves the Lottie view on its final
 * frame and clears the companion ImageView's drawable, and it ignores start, repeat and cancel
 * events.
 */
package app.callbacks;

import android.animation.Animator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationResetListener implements Animator.AnimatorListener {
    public final LottieAnimationView lottieView;
    public final ImageView imageView;

    public AnimationResetListener(LottieAnimationView lottieView, ImageView imageView) {
        this.lottieView = lottieView;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Progress 1.0 is the last frame, so the view keeps the finished state. Android also calls
        // onAnimationEnd after a cancel, so a cancelled animation ends up in the same state.
        lottieView.setProgress(1.0f);
        imageView.setImageDrawable(null);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
