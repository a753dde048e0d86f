/*
 * Checks how ShapeAppearanceModel reads corner families and sizes from Material styles, and the
 * outlines ShapePathBuilder draws from a model on a 100×60 rectangle. Native graphics mode is used
 * so that Path and Region work out real geometry. model() puts one corner treatment of 20 px on
 * all four corners, outline() builds the path into a new Path with an optional listener, and has()
 * tests single pixels against the path clipped to the rectangle.
 */
package shape

import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import app.layout.bindings.ShapeBuilder
import com.google.android.material.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShapePathBuilderTest {
    /**
     * 100 wide and 60 high; the shorter side, 60, is the base for percentage sizes.
     */
    private val rect = RectF(0f, 0f, 100f, 60f)

    private fun model(corner: () -> corners.CornerTreatment) = ShapeBuilder().apply {
        topLeftCorner = corner(); topRightCorner = corner(); bottomRightCorner = corner(); bottomLeftCorner = corner()
        AbsoluteCornerSize(20f).let { topLeftCornerSize = it; topRightCornerSize = it; bottomRightCornerSize = it; bottomLeftCornerSize = it }
    }.build()

    private fun outline(model: ShapeAppearanceModel, listener: j1.d_2? = null) =
        Path().also { ShapePathBuilder().buildPath(model, 1f, rect, listener, it) }

    /**
     * The path is turned into a Region clipped to the 100×60 rectangle, so contains tests the
     * filled area pixel by pixel.
     */
    private fun Path.has(x: Int, y: Int) = Region().apply { setPath(this@has, Region(0, 0, 100, 60)) }.contains(x, y)

    @Test
    fun modelFromStylesResolvesFamiliesAndSizes() {
        val ctx = RuntimeEnvironment.getApplication()
        // 4dp turned into pixels with the screen density.
        val px = 4 * ctx.resources.displayMetrics.density
        // The overlay zeroes the bottom corners of the 4dp rounded small-component shape.
        val top = ShapeAppearanceModel.fromStyleAttributes(ctx, R.style.ShapeAppearance_MaterialComponents_SmallComponent,
            R.style.ShapeAppearanceOverlay_Material3_Corner_Top, AbsoluteCornerSize(0f)).build()
        assertEquals(listOf(px, px, 0f, 0f), listOf(top.topLeftCornerSize, top.topRightCornerSize,
            top.bottomRightCornerSize, top.bottomLeftCornerSize).map { it.getSize(rect) })
        // The corner sizes are not all equal, so the shape is not a round rect.
        assertFalse(top.isRoundRect(rect))
        // "50%" is relative to the shorter side.
        val chip = ShapeAppearanceModel.fromStyleAttributes(ctx, R.style.ShapeAppearanceOverlay_MaterialComponents_Chip, 0, AbsoluteCornerSize(0f)).build()
        // 50% of the shorter side, 60, gives 30.
        assertEquals(30f, chip.bottomLeftCornerSize.getSize(rect))
        assertTrue(chip.isRoundRect(rect))
        // Changing one corner to a cut is enough to make the shape no longer a round rect.
        assertFalse(chip.toBuilder().apply { topRightCorner = CutCornerTreatment() }.build().isRoundRect(rect))
    }

    @Test
    fun roundedAndCutOutlinesFillTheRectExceptTheirCorners() {
        val recorder = PathRecorder()
        val rounded = outline(model { RoundedCornerTreatment() })
        // Only the cut outline is built with a listener; the recorder is set as its i field.
        val cut = outline(model { CutCornerTreatment() }, j1.d_2(j1.c_2(0, false)).apply { i = recorder })
        for (path in listOf(rounded, cut)) {
            // The bounds match the rectangle exactly, since the corners do not move the edges.
            assertEquals(rect, RectF().also { path.computeBounds(it, true) })
            assertTrue(path.has(50, 30) && path.has(50, 1) && path.has(98, 30))
            assertFalse(path.has(1, 1) || path.has(98, 58))
        }
        // 8 px in from a corner lies inside the arc of radius 20 but beyond the 20 px cut.
        assertTrue(rounded.has(8, 8) && rounded.has(91, 51))
        // Cut: for (8,8), 8 + 8 = 16 is under 20; for (91,51), 9 + 9 = 18 from the far corner is
        // under 20. So both fall in the cut-off triangles.
        assertFalse(cut.has(8, 8) || cut.has(91, 51))
        // The listener got one straight line for every corner and edge of the cut outline.
        assertTrue(recorder.pendingFlags.isEmpty)
        for (record in recorder.cornerRecords + recorder.edgeRecords) {
            assertTrue((record as OperationsRecord).operations.single() is LineShapePath)
        }
    }
}
