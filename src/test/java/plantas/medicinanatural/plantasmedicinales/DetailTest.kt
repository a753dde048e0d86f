/*
 * Walks as a user through the plant detail, rating, error report and category screens of
 * MainActivity, using the plant data that StandInServer serves. The navigation controller's
 * current destination tells which screen is showing. Helpers scroll a RecyclerView until the
 * wanted row is bound before reading or tapping it. They also idle the main looper after each tap
 * so its effects can be checked.
 */
package plantas.medicinanatural.plantasmedicinales

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ItemHolder
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class DetailTest : AppTest() {
    /**
     * The id of the destination now showing in navHost.
     */
    private fun dest() = Navigation.findNavController(activity, R.id.navHost).currentDestination!!.id
    private fun <T : View> v(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun gone(id: Int) = v<View>(id).visibility == View.GONE
    private fun tap(id: Int) { v<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }

    private fun holder(rv: RecyclerView, i: Int): ItemHolder {
        rv.scrollToPosition(i)
        // Scrolling alone does not bind the row, so the wait lets layout run until the holder
        // exists.
        check(idleUntil { rv.findViewHolderForAdapterPosition(i) != null })
        return rv.findViewHolderForAdapterPosition(i) as ItemHolder
    }

    private fun tapItem(rv: RecyclerView, i: Int) {
        holder(rv, i).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps plant i of the menu grid; returns its name. */
    private fun openPlant(i: Int): String {
        check(idleUntil { dest() == R.id.menuFragment && plantGrid()?.adapter != null })
        val name = holder(plantGrid()!!, i).title.text.toString()
        tapItem(plantGrid()!!, i)
        assertEquals(R.id.resultFragment, dest())
        return name
    }

    /**
     * Stars are compared by constant state, which drawables loaded from the same resource share.
     */
    private fun gold(star: Int) =
        v<View>(star).background.constantState == activity.getDrawable(R.drawable.gold_star)!!.constantState

    @Test
    fun plantTapShowsItsDetailAndBackIconReturnsToMenu() {
        launchWithPlants()
        // With caution74 removed, the first plant shows no cautions text.
        prefs().edit().remove("caution74").commit()
        assertEquals("Aloe vera", openPlant(0))
        assertEquals("Aloe vera", activity.supportActionBar!!.title)
        assertEquals("Aloe vera", text(R.id.plant_name))
        assertEquals("• Wound-healing\n\n• Emollient", text(R.id.properties_text))
        assertEquals("• Minor burns\n\n• Irritated skin", text(R.id.uses_text))
        assertTrue(gone(R.id.cautions_text))
        assertTrue(text(R.id.garden_text).startsWith("Grow Aloe vera in your garden"))
        // The image counts as loaded once its width differs from the hierba drawable.
        assertTrue(idleUntil { v<ImageView>(R.id.plant_image).drawable?.intrinsicWidth != activity.getDrawable(R.drawable.hierba)!!.intrinsicWidth })
        val others = v<RecyclerView>(R.id.recyclerView)
        val names = (0 until 10).map { holder(others, it).title.text.toString() }
        assertEquals(10, others.adapter!!.itemCount)
        assertEquals(10, names.toSet().size)
        // The other-plants list holds ten distinct plants and leaves out the one shown.
        assertTrue("Aloe vera" !in names)
        tap(R.id.iconImage)
        assertEquals(R.id.menuFragment, dest())
    }

    @Test
    fun missingPropertiesAndUsesHideTheirSectionsOnly() {
        launchWithPlants()
        // Removing both preferences hides the animation, label and text of the properties and uses
        // sections, while the cautions section still shows.
        prefs().edit().remove("properties74").remove("uses74").commit()
        openPlant(0)
        listOf(R.id.properties_animation, R.id.info_text, R.id.properties_text,
            R.id.uses_animation, R.id.title_label, R.id.uses_text).forEach { assertTrue(gone(it)) }
        assertEquals("• External use only\n\n• Avoid in pregnancy", text(R.id.cautions_text))
    }

    @Test
    fun everyThirdPlantTapShowsInterstitialUntilRemoveAdsIsBought() {
        launchWithPlants()
        // Waiting for the interstitial ensures the third tap has an ad to show.
        check(idleUntil { activity.interstitialAd != null })
        val before = InterstitialAd.shownCount
        repeat(2) { openPlant(it); tap(R.id.iconImage) }
        assertEquals(before, InterstitialAd.shownCount)
        openPlant(2)
        // Taps one and two show no ad, and tap three shows one.
        assertEquals(before + 1, InterstitialAd.shownCount)
        tap(R.id.iconImage)
        o1.a_2.paid = true
        activity.binding.itemButton.performClick()
        check(idleUntil { activity.adsRemoved })
        repeat(3) { openPlant(it); tap(R.id.iconImage) }
        // After the purchase, three more taps show no further ad.
        assertEquals(before + 1, InterstitialAd.shownCount)

        controller.pause().stop().destroy()
        launch()
        // After a restart, adsRemoved becomes true again without another click.
        assertTrue("the purchase is found again after a restart", idleUntil { activity.adsRemoved })
    }

    @Test
    fun fourStarsSaveThanksStoresRatedAndOpensStore() {
        launchWithPlants()
        openPlant(0)
        assertTrue(gone(R.id.actionButton))
        tap(R.id.star5)
        // The action button is hidden until a star is tapped. Tapping 5 then 4 leaves four gold
        // stars, because the last tap wins.
        tap(R.id.star4)
        assertEquals(listOf(true, true, true, true, false),
            listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5).map { gold(it) })
        assertTrue(!gone(R.id.actionButton) && !gone(R.id.rating_label))
        tap(R.id.actionButton)
        assertEquals(activity.getString(R.string.thank_you), text(R.id.rating_title))
        assertTrue(gone(R.id.stars_row) && gone(R.id.actionButton) && gone(R.id.rating_label))
        // rated holds 5.0 here after four stars and below after three, so it does not hold the
        // star count.
        assertEquals(5.0f, prefs().getFloat("rated", 0f))
        // Four stars open this package's page in the store.
        assertEquals(Uri.parse("market://details?id=" + activity.packageName),
            shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun lowRatingThanksWithoutStoreAndFooterStaysHiddenAfterwards() {
        launchWithPlants()
        openPlant(0)
        tap(R.id.star3)
        tap(R.id.actionButton)
        assertEquals(activity.getString(R.string.thank_you), text(R.id.rating_title))
        // Three stars thank the user without starting any activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(5.0f, prefs().getFloat("rated", 0f))
        tap(R.id.iconImage)
        openPlant(1)
        // Once a rating is sent, the footer stays hidden on the next plant.
        assertTrue(gone(R.id.rating_footer))
    }

    @Test
    fun reportErrorSendsTheShownPlantIdToServer() {
        launchWithPlants()
        openPlant(1)
        tap(R.id.report_error)
        assertEquals(View.VISIBLE, activity.binding.emptyStateLayout.visibility)
        // The report button opens the section screen, titled for errors.
        assertEquals(activity.getString(R.string.section_error), text(R.id.section_title))
        v<EditText>(R.id.section_input).setText("Wrong picture")
        // Typing text enables the send button.
        assertTrue(v<View>(R.id.section_send).isEnabled)
        tap(R.id.section_send)
        assertTrue(idleUntil { text(R.id.section_result_text) == activity.getString(R.string.status_ok_message) })
        val report = StandInServer.reports().last { it["text"] == "Wrong picture" }
        // The second plant is sent as id 75 with the type error.
        assertEquals(listOf("error", "75"), listOf(report["type"], report["id"]))
    }

    @Test
    fun categoryOpensItsPlantsInListedOrder() {
        launchWithPlants()
        tap(R.id.categories_button)
        assertEquals(R.id.pickerFragment, dest())
        val picker = v<RecyclerView>(R.id.recyclerView)
        assertEquals(25, picker.adapter!!.itemCount)
        // The picker holds 25 categories, with Asthma at position 7.
        assertEquals("Asthma", holder(picker, 7).title.text.toString())
        tapItem(picker, 7)
        assertEquals(R.id.filtradoFragment, dest())
        assertEquals("Asthma", activity.supportActionBar!!.title)
        val grid = v<RecyclerView>(R.id.recyclerViewFiltrado)
        assertEquals(25, grid.adapter!!.itemCount)
        // Plants come in the category's listed order, not alphabetically.
        assertEquals(listOf("Arnica", "Valerian", "Linden"), (0..2).map { holder(grid, it).title.text.toString() })
        // Restored in a new process, where the category is not known yet, the screen shows no plants.
        plantas.medicinanatural.plantasmedicinales.picker.selectedCategory = ""
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.filtradoFragment, dest())
        // Recreation keeps the filtered destination, but its grid is empty.
        assertEquals(0, v<RecyclerView>(R.id.recyclerViewFiltrado).adapter!!.itemCount)
    }
}
