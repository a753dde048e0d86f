package app.callbacks

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
        fun touch(listener: ScaleTouchListener, action: Int) =
            assertFalse(listener.onTouch(view, MotionEvent.obtain(0L, 0L, action, 0f, 0f, 0)))
        fun state() = listOf(view.scaleX, view.scaleY, view.alpha)
        val plain = ScaleTouchListener(0)
        touch(plain, MotionEvent.ACTION_DOWN)
        assertEquals(listOf(0.9f, 0.9f, 1f), state())
        touch(plain, MotionEvent.ACTION_CANCEL)
        assertEquals(listOf(1f, 1f, 1f), state())
        val dimming = ScaleTouchListener(1)
        touch(dimming, MotionEvent.ACTION_DOWN)
        touch(dimming, MotionEvent.ACTION_CANCEL)
        assertEquals(listOf(0.8f, 0.8f, 0.5f), state())
        touch(dimming, MotionEvent.ACTION_UP)
        assertEquals(listOf(1f, 1f, 1f), state())
    }

    @Test
    fun animationResetListenerPinsTheLastFrameOnlyOnEnd() {
        val json = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":10,"h":10,"layers":[]}"""
        val lottie = LottieAnimationView(ctx).apply { setComposition(LottieCompositionFactory.fromJsonStringSync(json, null).value!!) }
        val image = ImageView(ctx).apply { setImageDrawable(ColorDrawable()) }
        val listener = AnimationResetListener(lottie, image)
        listener.onAnimationCancel(ValueAnimator())
        assertEquals(0f, lottie.progress)
        assertNotNull(image.drawable)
        listener.onAnimationEnd(ValueAnimator())
        assertEquals(1f, lottie.progress)
        assertNull(image.drawable)
    }
}
