/*
 * Checks AnimatorBridge and ChildRemover against a live RecyclerView of three 100 x 10 rows. The
 * list is set as the content of a Robolectric activity and laid out by idling the main looper
 * before any test reads its rows.
 */
package app.layout.bindings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = object : RecyclerView.Adapter<ViewHolder>() {
            override fun getItemCount() = 3
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : ViewHolder(View(activity).apply { layoutParams = RecyclerView.LayoutParams(100, 10) }) {}
        }
        activity.setContentView(this)
        // This first layout pass attaches rows 0 to 2, so findViewHolderForAdapterPosition finds
        // each of them.
        idle()
    }

    /**
     * Two seconds of simulated time lets the queued fade and move finish, as the last check in the
     * first test shows.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Right and bottom stay 0, because the tests only move rows vertically.
     */
    private fun info(left: Int, top: Int) = RecyclerView.ItemAnimator.ItemHolderInfo().apply { this.left = left; this.top = top }

    @Test
    fun animatorBridgeQueuesFadeAndMoveForTheNextFrame() {
        val bridge = AnimatorBridge(list)
        val appearing = list.findViewHolderForAdapterPosition(0)!!
        // A null pre-layout info marks a new row. It starts fully transparent and is not
        // recyclable while it waits.
        bridge.animateAppearance(appearing, null, info(0, 0))
        assertTrue(appearing.itemView.alpha == 0f && !appearing.isRecyclable)
        val moving = list.findViewHolderForAdapterPosition(1)!!
        bridge.animateDisappearance(moving, info(0, 10), info(0, 30))
        // Laid out at the end position, drawn back at the start until the move runs.
        assertEquals(listOf(0, 30, 100, 40), moving.itemView.run { listOf(left, top, right, bottom) })
        // -20 is the start top 10 minus the end top 30. The row is laid out at 30 but drawn at 10.
        assertEquals(-20f, moving.itemView.translationY)
        val staying = list.findViewHolderForAdapterPosition(2)!!
        bridge.animateDisappearance(staying, info(0, 20), null)
        // Nothing has run yet, because the queued animations wait for the next frame.
        assertTrue(list.itemAnimator!!.isRunning)
        idle()
        assertTrue(appearing.itemView.alpha == 1f && moving.itemView.translationY == 0f && !list.itemAnimator!!.isRunning)
    }

    @Test
    fun childRemoverClearsTheAnimationBeforeRemoving() {
        val child = list.getChildAt(0)
        child.startAnimation(AlphaAnimation(0f, 1f))
        ChildRemover(list).removeChildAt(0)
        // childCount drops from 3 to 2.
        assertTrue(child.animation == null && child.parent == null && list.childCount == 2)
    }
}
