/*
 * Runs under Robolectric and checks two listeners. For ScaleTouchListener, kind 0 shrinks a
 * pressed view to 0.9 and kind 1 shrinks it to 0.8 and fades it to 0.5; a cancel restores both.
 * AnimationResetListener changes a Lottie view and an image only when the animation ends.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun scaleTouchListenerShrinksOnPressAndRestoresOnRelease() {
        val view = View(ctx)
        // Returns scale x, scale y and alpha after the event; the event is never consumed.
        fun touch(kind: Int, action: Int): List<Float> {
            // The event is obtained with down time, event time and point all 0. The same view is
            // reused, so each call starts from the state the previous one left.
            assertFalse(ScaleTouchListener(kind).onTouch(view, MotionEvent.obtain(0L, 0L, action, 0f, 0f, 0)))
            return listOf(view.scaleX, view.scaleY, view.alpha)
        }
        assertEquals(listOf(0.9f, 0.9f, 1f), touch(0, MotionEvent.ACTION_DOWN))
        assertEquals(listOf(1f, 1f, 1f), touch(0, MotionEvent.ACTION_CANCEL))
        assertEquals(listOf(0.8f, 0.8f, 0.5f), touch(1, MotionEvent.ACTION_DOWN))
        assertEquals(listOf(1f, 1f, 1f), touch(1, MotionEvent.ACTION_CANCEL))
    }

    @Test
    fun animationResetListenerPinsTheLastFrameOnlyOnEnd() {
        // This composition has 30 frames at 30 fps and no layers, so progress can be set to 0 or
        // 1.
        val json = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":10,"h":10,"layers":[]}"""
        val lottie = LottieAnimationView(ctx).apply { setComposition(LottieCompositionFactory.fromJsonStringSync(json, null).value!!) }
        val image = ImageView(ctx).apply { setImageDrawable(ColorDrawable()) }
        val listener = AnimationResetListener(lottie, image)
        listener.onAnimationCancel(ValueAnimator())
        assertTrue(lottie.progress == 0f && image.drawable != null)
        listener.onAnimationEnd(ValueAnimator())
        assertTrue(lottie.progress == 1f && image.drawable == null)
    }
}
