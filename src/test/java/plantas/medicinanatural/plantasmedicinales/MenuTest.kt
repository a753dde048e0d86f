/*
 * Tests the plant menu hosted in MainActivity: loading, storing and reusing the plant list,
 * reloading on a language change, search, favourites and the hint overlay. A list comes either
 * from the server named by ResponseData.SERVER_PROPERTY or from the version, language and JSON
 * stored in preferences. offline() points the property at a port that was free a moment before, so
 * requests fail. Helpers read the grid through plantGrid() and its view holders. Several tests
 * switch the default locale to Spanish, so the locale is restored after each test.
 */
package plantas.medicinanatural.plantasmedicinales

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import net.ResponseData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MenuTest : AppTest() {
    /**
     * Read when the test instance is created, before the test changes it; JUnit makes a new
     * instance for each test.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    private fun <T : View> v(id: Int): T = activity.findViewById(id)
    /**
     * Gives -1 while there is no grid or adapter, so a wait for a count never matches too early.
     */
    private fun count() = plantGrid()?.adapter?.itemCount ?: -1
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Fails with a NullPointerException if the holder at i has not been laid out.
     */
    private fun item(i: Int): View = plantGrid()!!.findViewHolderForAdapterPosition(i)!!.itemView
    private fun title(i: Int) = item(i).findViewById<TextView>(R.id.item_title).text.toString()
    /**
     * Hint state is kept in its own preferences file, "MyPrefsFile", apart from prefs().
     */
    private fun hintPrefs() = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0)
    /**
     * ServerSocket(0) binds a free port and use closes it at once, leaving nothing listening
     * there, so connections are refused.
     */
    private fun offline() = System.setProperty(ResponseData.SERVER_PROPERTY,
        "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })

    /** A stored one-plant list, current for the device language. */
    private fun storeOnePlant(lang: String = Locale.getDefault().language) = prefs().edit()
        .putFloat("version", 2.0f).putString("lang", lang)
        .putString("stonesJson", """[{"id":900,"title":"Stored herb","img":"x"}]""").commit()

    @Test
    fun plantListIsLoadedStoredAndShownAsGrid() {
        launchWithPlants()
        // 137 plants in two columns; the first, "Aloe vera", shows its heart icon.
        assertEquals(137, count())
        assertEquals(2, (plantGrid()!!.layoutManager as GridLayoutManager).spanCount)
        assertEquals("Aloe vera", title(0))
        assertEquals(View.VISIBLE, item(0).findViewById<View>(R.id.item_heart).visibility)
        assertEquals(View.GONE, activity.binding.bannerLayout.visibility)
        val p = prefs()
        assertEquals(2.0f, p.getFloat("version", 0f))
        assertEquals(Locale.getDefault().language, p.getString("lang", null))
        // Each plant's details are stored under a key that ends in its id, with properties joined
        // by "*".
        assertEquals("Wound-healing*Emollient", p.getString("properties74", null))
        assertTrue(p.getString("uses74", "")!!.isNotEmpty() && p.getString("caution74", "")!!.isNotEmpty())
        assertTrue(p.getString("stonesJson", "")!!.contains("\"Aloe vera\""))
    }

    @Test
    fun storedListIsShownWhenServerSaysUpToDateOrDoesNotAnswer() {
        storeOnePlant()
        launch()
        // Version 2.0 and the current language make the stored one-plant list count as up to date,
        // so it is shown.
        assertTrue(idleUntil { count() == 1 })
        assertEquals("Stored herb", title(0))
        controller.pause().stop().destroy()
        // The static list is cleared so that the next launch must read the stored list again and
        // cannot reuse the one held in memory.
        MenuFragment.stones = null
        offline()
        launch()
        // Offline, the stored list is still shown and the error banner stays hidden.
        assertTrue(idleUntil { count() == 1 && activity.binding.bannerLayout.visibility == View.GONE })
    }

    @Test
    fun withNothingStoredAndNoServerErrorOverlayRetriesOnceServerIsBack() {
        // The working server address is saved so that it can be restored before the retry.
        val server = System.getProperty(ResponseData.SERVER_PROPERTY)
        offline()
        launch()
        val b = activity.binding
        // With no stored list and no server, the error title, banner and retry button are shown.
        assertTrue(idleUntil { b.messageLabel.text == activity.getString(R.string.load_error_title) })
        assertEquals(View.VISIBLE, b.bannerLayout.visibility)
        assertEquals(View.VISIBLE, b.actionButton.visibility)
        System.setProperty(ResponseData.SERVER_PROPERTY, server)
        // After the address is restored, retrying loads all 137 plants and hides the banner.
        b.actionButton.performClick()
        assertTrue(idleUntil { count() == 137 && b.bannerLayout.visibility == View.GONE })
    }

    @Test
    fun languageChangeReloadsFullListInNewLanguage() {
        // A list stored for "en" on a device set to Spanish is out of date, so the full list is
        // loaded again in Spanish and "lang" becomes "es".
        storeOnePlant(lang = "en")
        Locale.setDefault(Locale("es", "ES"))
        launchWithPlants()
        assertEquals(137, count())
        assertEquals("Árnica", title(1))
        assertEquals("es", prefs().getString("lang", null))
    }

    @Test
    fun searchFiltersIgnoringAccentsAndCaseAndClearShowsAll() {
        Locale.setDefault(Locale("es", "ES"))
        launchWithPlants()
        // "arnica" finds "Árnica", so both accents and case are ignored.
        v<EditText>(R.id.search_input).setText("arnica")
        idle()
        assertEquals(1, count())
        assertEquals("Árnica", title(0))
        val clear = v<View>(R.id.clear_button)
        assertEquals(View.VISIBLE, clear.visibility)
        // Clearing empties the field, shows all 137 plants again and hides the clear button.
        clear.performClick()
        idle()
        assertEquals("", v<EditText>(R.id.search_input).text.toString())
        assertEquals(137, count())
        assertEquals(View.GONE, clear.visibility)
    }

    @Test
    fun searchWithoutMatchOffersSuggestionSection() {
        launchWithPlants()
        // No title contains "zzz": the grid is empty and the no-match text and suggestion button
        // are shown.
        v<EditText>(R.id.search_input).setText("zzz")
        idle()
        assertEquals(0, count())
        val empty = v<TextView>(R.id.empty_text)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(activity.getString(R.string.no_search_match), empty.text.toString())
        val suggest = v<View>(R.id.suggestion_button)
        assertEquals(View.VISIBLE, suggest.visibility)
        suggest.performClick()
        assertEquals(View.VISIBLE, activity.binding.emptyStateLayout.visibility)
    }

    @Test
    fun heartAddsAndRemovesFavouriteAndStarShowsOnlyFavourites() {
        launchWithPlants()
        // Tapping the heart of item 1 stores its id, "75", in "suenos"; a second tap at the end
        // removes it and leaves "".
        item(1).findViewById<View>(R.id.item_heart).performClick()
        assertEquals("75", prefs().getString("suenos", null))
        val star = v<View>(R.id.favorites_button)
        // The star shows only favourites, here just Arnica; a second tap shows all 137 again.
        star.performClick()
        idle()
        assertEquals(1, count())
        assertEquals("Arnica", title(0))
        star.performClick()
        idle()
        assertEquals(137, count())
        item(1).findViewById<View>(R.id.item_heart).performClick()
        assertEquals("", prefs().getString("suenos", null))
    }

    @Test
    fun starWithNoFavouritesShowsNoneTextThenAllAgain() {
        launchWithPlants()
        val star = v<View>(R.id.favorites_button)
        val empty = v<TextView>(R.id.empty_text)
        star.performClick()
        idle()
        // With no favourites, the star shows the no_dreams text; going back to all plants makes it
        // INVISIBLE, not GONE.
        assertEquals(0, count())
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(activity.getString(R.string.no_dreams), empty.text.toString())
        star.performClick()
        idle()
        assertEquals(137, count())
        assertEquals(View.INVISIBLE, empty.visibility)
    }

    @Test
    fun storedFavouritesStayMarkedAfterRestart() {
        // "suenos" holds favourite ids joined by ";", and each one is marked selected when the
        // list loads.
        prefs().edit().putString("suenos", "75;77").commit()
        launchWithPlants()
        assertEquals(listOf(75, 77), MenuFragment.stones!!.filter { it.selected }.map { it.id })
    }

    @Test
    fun hintShowsOnSecondVisitAndTapHidesIt() {
        // my_first_time set to 1 makes this launch count as a second visit, when the hint is
        // shown.
        hintPrefs().edit().putInt("my_first_time", 1).commit()
        launchWithPlants()
        val hint = v<View>(R.id.hint_overlay)
        assertEquals(View.VISIBLE, hint.visibility)
        hint.performClick()
        // A tap hides the hint as INVISIBLE.
        assertEquals(View.INVISIBLE, hint.visibility)
    }

    @Test
    fun categoriesButtonTurnsHintOffAndOpensPicker() {
        hintPrefs().edit().putInt("my_first_time", 1).commit()
        launchWithPlants()
        v<View>(R.id.categories_button).performClick()
        idle()
        // The categories button stores "terap" as false and moves navigation to the picker.
        assertEquals(false, hintPrefs().getBoolean("terap", true))
        assertEquals(R.id.pickerFragment, Navigation.findNavController(activity, R.id.navHost).currentDestination!!.id)
        // with "terap" off the hint no longer shows, even on the second visit
        controller.pause().stop().destroy()
        // my_first_time is set back to 1, so "terap" is the only difference from the first launch.
        hintPrefs().edit().putInt("my_first_time", 1).commit()
        launchWithPlants()
        assertEquals(View.INVISIBLE, v<View>(R.id.hint_overlay).visibility)
    }
}
