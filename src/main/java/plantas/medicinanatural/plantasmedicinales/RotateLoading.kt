/*
 * Only the view animation loaded from R.anim.rotate_forever turns the arc. The paint is set once,
 * and onDraw draws the same arc at the same angles on every frame.
 */
package plantas.medicinanatural.plantasmedicinales

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils

/**
 * A spinning arc: start() shows and starts it, hide() stops and hides it.
 */
class RotateLoading(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = 0xFF2E7D32.toInt()
    }

    fun start() {
        visibility = VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_forever))
    }

    fun hide() {
        clearAnimation()
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        // The 4 pixel inset keeps the 6 pixel stroke inside the view. The stroke is centred on the
        // path, so 3 pixels of it lie outside the oval.
        canvas.drawArc(4f, 4f, width - 4f, height - 4f, 0f, 270f, false, paint)
    }
}
