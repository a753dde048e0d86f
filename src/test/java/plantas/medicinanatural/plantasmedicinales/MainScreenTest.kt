/*
 * Drives MainActivity under Robolectric through its main screen: sending suggestions, the rating
 * bar, the share cards, the list of other apps, switching between panels and the consent footer.
 * Most tests start from ready(), which launches with the plant list and waits until the loading
 * text is gone, then act through click(), which clicks and runs the main looper so that later
 * asserts see the UI changes and started activities. The rating bar is steered by the "lastrated"
 * and "rated" preferences written before launch. Apps are made to look installed by registering
 * resolve infos with the shadow package manager.
 */
package plantas.medicinanatural.plantasmedicinales

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    /**
     * A getter rather than a stored value, so after controller.destroy() and a new ready() it
     * reads the binding of the new activity.
     */
    private val b get() = activity.binding
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), used to backdate "lastrated".
     */
    private val day = 24 * 60 * 60 * 1000L

    /**
     * appListJson is static and outlives each activity, so a value left by an earlier test would
     * satisfy the waits on it at once.
     */
    @Before
    fun clearAppList() { MainActivity.appListJson = "" }

    private fun ready(): MainActivity {
        launchWithPlants()
        // check throws if the wait fails, so a launch that never finishes loading fails here and
        // not later on an unrelated assert.
        check(idleUntil { b.valueText.visibility == View.GONE })
        return activity
    }

    /**
     * Idling the main looper runs the tasks the click posted before the caller asserts on them.
     */
    private fun click(v: View) { v.performClick(); shadowOf(Looper.getMainLooper()).idle() }
    /**
     * Each call takes the oldest started intent not yet read, so consecutive calls match
     * consecutive clicks in the same test.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity
    /**
     * Once the intent resolves to an activity in its own package, the app under test treats that
     * package as installed.
     */
    private fun install(intent: Intent) = shadowOf(activity.packageManager).addResolveInfoForIntent(intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = intent.`package`; name = "Main" } })
    /**
     * The share target the cards look for: ACTION_SEND with type text/plain, aimed at pkg.
     */
    private fun installShare(pkg: String) = install(Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg))
    /**
     * The store link expected whenever a card or list item falls back to the store page of pkg.
     */
    private fun store(pkg: String) = "market://details?id=$pkg"
    /**
     * Backdating by four days passes the three-day wait checked in
     * rateBarWaitsThreeDaysAndStopsOnceRated, so the bars show on launch. commit() writes the
     * value before the launch reads it.
     */
    private fun showRateBar(): MainActivity {
        prefs().edit().putLong("lastrated", System.currentTimeMillis() - 4 * day).commit()
        return ready()
    }

    /** Types text into the open section, sends it and waits for the answer. */
    private fun send(text: String) {
        // Needs a section already open, since the field and confirm button belong to it.
        b.fieldInput.setText(text)
        click(b.confirmButton)
        // The button turns off as soon as sending starts; the answer then shows in the options
        // panel and the notes panel is hidden.
        assertFalse(b.confirmButton.isEnabled)
        assertTrue(idleUntil { b.optionsLayout.visibility == View.VISIBLE })
        assertEquals(View.GONE, b.notesLayout.visibility)
    }

    @Test
    fun suggestionIsSentFromTheMenu() {
        ready()
        click(activity.findViewById(R.id.suggestion_button))
        // The suggestion button opens the section whose field and confirm button send() uses.
        assertEquals(View.VISIBLE, b.emptyStateLayout.visibility)
        b.fieldInput.setText("abc")
        // Three characters keep the button off and four turn it on, so four is the shortest text
        // accepted.
        assertFalse(b.confirmButton.isEnabled)
        b.fieldInput.setText("abcd")
        assertTrue(b.confirmButton.isEnabled)
        send("Más menta, por favor")
        assertEquals(activity.getString(R.string.status_ok_message), b.optionsText.text.toString())
        val report = StandInServer.reports().last()
        // The report stores an empty id for a suggestion, next to its type and the exact text.
        assertEquals(listOf("suggestion", "", "Más menta, por favor"), listOf(report["type"], report["id"], report["text"]))
    }

    @Test
    fun blankSuggestionShowsErrorAndIsNotStored() {
        // Opens the suggestion section directly, without going through the menu.
        ready().setupSection("", "suggestion")
        val before = StandInServer.reports().size
        // Text of only spaces still gets an answer in the options panel, but it is the error
        // message and no report is added.
        send("    ")
        assertEquals(activity.getString(R.string.status_error_message), b.optionsText.text.toString())
        assertEquals(before, StandInServer.reports().size)
    }

    @Test
    fun lowRatingThanksAndHidesTheBars() {
        showRateBar()
        assertEquals(View.VISIBLE, b.toolbarLayout.visibility)
        assertEquals(View.VISIBLE, b.bottomLayout.visibility)
        // Choosing the third star colours stars one to three gold and leaves four and five plain,
        // as the drawable check below shows.
        click(b.thirdStarButton)
        assertEquals(3, activity.starsChosen)
        val stars = listOf(b.firstStarButton, b.secondStarButton, b.thirdStarButton, b.fourthStarButton,
            b.fifthStarButton)
        assertEquals(List(3) { R.drawable.gold_star } + List(2) { R.drawable.star },
            stars.map { shadowOf(it.drawable).createdFromResId })
        // With three stars, rating only shows the thank-you toast and hides the bars; no store
        // page is opened.
        click(b.rateButton)
        assertEquals(activity.getString(R.string.thankyou_with_ads), ShadowToast.getTextOfLatestToast())
        // Even a three-star rating is stored as 5, the value that later keeps the bar from showing
        // again.
        assertEquals(5f, prefs().getFloat("rated", 0f))
        assertTrue(b.toolbarLayout.visibility != View.VISIBLE && b.bottomLayout.visibility != View.VISIBLE)
    }

    @Test
    fun highRatingOpensTheStore() {
        showRateBar()
        // Four stars send the rating to the store page of this app's own package.
        click(b.fourthStarButton)
        click(b.rateButton)
        assertEquals(store(activity.packageName), started().dataString)
        assertEquals(5f, prefs().getFloat("rated", 0f))
        assertEquals(View.GONE, b.toolbarLayout.visibility)
    }

    @Test
    fun laterAndNeverHideTheBars() {
        showRateBar()
        // The primary label moves "lastrated" to about now (within the last day), postponing the
        // bar; the secondary label stores "rated" as 5.
        click(b.primaryLabel)
        assertTrue(prefs().getLong("lastrated", 0) > System.currentTimeMillis() - day)
        assertTrue(b.toolbarLayout.visibility != View.VISIBLE && b.bottomLayout.visibility != View.VISIBLE)
        click(b.secondaryLabel)
        assertEquals(5f, prefs().getFloat("rated", 0f))
    }

    @Test
    fun rateBarWaitsThreeDaysAndStopsOnceRated() {
        ready()
        // A first launch with nothing stored writes a "lastrated" time and keeps the bar hidden.
        assertTrue(prefs().getLong("lastrated", 0) > 0)
        assertEquals(View.GONE, b.toolbarLayout.visibility)
        // The old activity is destroyed so the next ready() builds a fresh one that reads the new
        // preference values.
        controller.destroy()
        // Two days is under the three-day wait, so the bar stays hidden.
        prefs().edit().putLong("lastrated", System.currentTimeMillis() - 2 * day).commit()
        ready()
        assertEquals(View.GONE, b.toolbarLayout.visibility)
        controller.destroy()
        // Four days have passed but "rated" is set, so the bar still stays hidden.
        prefs().edit().putLong("lastrated", System.currentTimeMillis() - 4 * day).putFloat("rated", 5f).commit()
        ready()
        assertEquals(View.GONE, b.toolbarLayout.visibility)
    }

    @Test
    fun shareCardsSendToInstalledAppsOrTheirStore() {
        ready()
        // Only WhatsApp is made installed; the other cards below see their apps as missing.
        installShare("com.whatsapp")
        click(b.firstCard)
        val sent = started()
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.whatsapp", sent.`package`)
        // The shared text ends with the store link of this app.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + activity.packageName))
        click(b.thirdCard)
        // Instagram is not installed, so its card opens its store page instead of sharing.
        assertEquals(store("com.instagram.android"), started().dataString)
        click(b.sixthCard)
        // The sixth card is not tied to a package and opens the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, started().action)
    }

    @Test
    fun twoPackageCardsFallBackToTheSecondThenTheStore() {
        ready()
        installShare("com.facebook.katana")
        click(b.secondCard)
        assertEquals("com.facebook.katana", started().`package`)
        // With neither of its apps installed, the fourth card falls back to the Telegram store
        // page.
        click(b.fourthCard)
        assertEquals(store("org.telegram.messenger"), started().dataString)
        installShare("org.thunderdog.challegram")
        // Once the second package is installed, the same card shares to it.
        click(b.fourthCard)
        assertEquals("org.thunderdog.challegram", started().`package`)
    }

    @Test
    fun otherAppsAreListedAndOpened() {
        ready()
        // The list arrives in the background and is kept as JSON text; the app's own package is
        // left out of it.
        assertTrue(idleUntil { MainActivity.appListJson != "" })
        assertFalse(MainActivity.appListJson.contains("\"${activity.packageName}\""))
        click(b.footnoteText)
        val rv = b.recyclerView
        // The footnote opens the results panel, whose list holds 4 apps.
        assertEquals(4, rv.adapter!!.itemCount)
        install(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.herbalteas"))
        // Measuring and laying out give the RecyclerView a size so it binds view holders; without
        // this, findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        // Item 0 is installed, so it is launched; item 1 is not, so its store page opens.
        click(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("com.example.herbalteas", started().component?.packageName)
        click(rv.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(store("com.example.essentialoils"), started().dataString)
    }

    @Test
    fun unreachableServerLeavesAppListError() {
        // Nothing listens on loopback port 1, so the request fails and appListJson is set to
        // "error".
        System.setProperty(net.ResponseData.SERVER_PROPERTY, "http://127.0.0.1:1")
        launch()
        assertTrue(idleUntil { MainActivity.appListJson == "error" })
    }

    @Test
    fun mainButtonsOpenAndCloseTheirScreens() {
        ready()
        click(b.menuToggleButton)
        assertEquals(View.VISIBLE, b.menuLayout.visibility)
        click(b.menuToggleButton)
        assertEquals(View.GONE, b.menuLayout.visibility)
        activity.setupSection("", "suggestion")
        // The header image closes the open suggestion section.
        click(b.headerImage)
        assertEquals(View.GONE, b.emptyStateLayout.visibility)
        // The footnote and the logo switch between the results panel and the section panel, each
        // hiding the other.
        click(b.footnoteText)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.resultsLayout.visibility, b.sectionLayout.visibility))
        click(b.logoImage)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.resultsLayout.visibility, b.sectionLayout.visibility))
        click(b.overlayFrame)
        assertEquals(View.GONE, b.overlayFrame.visibility)
        // Back shows the body and card layouts, and the step text hides both again.
        activity.onBackPressed()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(b.bodyLayout.visibility, b.cardLayout.visibility))
        click(b.stepText)
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.bodyLayout.visibility, b.cardLayout.visibility))
    }

    @Test
    fun consentFooterContinueRestartsOrLoadsAds() {
        ready()
        // The footer is made visible by hand so that its continue link can be tested.
        b.footerLayout.visibility = View.VISIBLE
        // The continue link hides the footer and shows a dialog, and the dialog's positive button
        // shows the footer again.
        click(b.suffixText)
        assertEquals(View.GONE, b.footerLayout.visibility)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).let(::click)
        assertEquals(View.VISIBLE, b.footerLayout.visibility)
        click(b.menuToggleButton)
        // Clearing the ad after the menu loaded it makes the final wait pass only on an ad loaded
        // by the continue link.
        idleUntil { activity.interstitialAd != null }
        activity.interstitialAd = null
        click(b.suffixText)
        assertTrue(idleUntil { activity.interstitialAd != null })
    }
}
