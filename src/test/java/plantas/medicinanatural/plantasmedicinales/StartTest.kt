package plantas.medicinanatural.plantasmedicinales

import android.view.View
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun startShowsPlantMenuWithConfigAndAds() {
        launchWithPlants()
        assertNotNull(activity.supportActionBar)
        assertEquals(R.id.menuFragment, Navigation.findNavController(activity, R.id.navHost).currentDestination!!.id)
        assertEquals(137, plantGrid()!!.adapter!!.itemCount)
        // consent (stand-in) then ads init: both interstitials load
        idleUntil { activity.interstitialAd != null && activity.secondInterstitialAd != null }
        assertNotNull(activity.interstitialAd)
        // the config answer ran the click setup once and hid the loading text
        idleUntil { activity.binding.valueText.visibility == View.GONE }
        assertEquals(View.GONE, activity.binding.valueText.visibility)
    }
}
