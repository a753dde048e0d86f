/*
 * Before each test, StandInServer is started with 0, and the port it returns is put into the
 * server URL property. The consent state and MenuFragment.stones are then cleared. After each test
 * the property is removed and paid is reset. Subclasses call launch, then idleUntil to wait for
 * work that background threads post to the main looper.
 */
package plantas.medicinanatural.plantasmedicinales

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ump.StandInConsentInformation
import net.ResponseData
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInServer

/** Starts the server stand-in, points the app at it and launches MainActivity as a user would. */
abstract class AppTest {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    @Before
    fun pointAtServer() {
        System.setProperty(ResponseData.SERVER_PROPERTY, "http://127.0.0.1:" + StandInServer.start(0))
        StandInConsentInformation.reset()
        MenuFragment.stones = null
    }

    @After
    fun clearServer() {
        System.clearProperty(ResponseData.SERVER_PROPERTY)
        o1.a_2.paid = false
    }

    /**
     * The preferences named PREFERENCE_NAME, opened in private mode (0).
     */
    fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_NAME", 0)

    fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return activity
    }

    /** Runs the main looper until cond holds (background threads post to it). */
    fun idleUntil(maxMs: Long = 10000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return true
            Thread.sleep(20)
        }
        // One last check after the deadline, so a condition that turned true during the final
        // sleep still counts.
        return cond()
    }

    fun plantGrid(): RecyclerView? = activity.findViewById(R.id.recyclerView)

    fun launchWithPlants(): MainActivity {
        launch()
        // A grid with at least one item counts as loaded. The further idle lets its rows bind.
        check(idleUntil { (plantGrid()?.adapter?.itemCount ?: 0) > 0 }) { "plants not loaded" }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }
}
