package plantas.medicinanatural.plantasmedicinales

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): Robolectric hosts MainActivity against the server stand-in, then the
 * screen goes to target/screen.png and its texts to the console. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher : AppTest() {
    @Test
    fun start() {
        launchWithPlants()
        idleUntil(3000) { false }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File("target/screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/screen.png (" + root.width + "x" + root.height + ")")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
