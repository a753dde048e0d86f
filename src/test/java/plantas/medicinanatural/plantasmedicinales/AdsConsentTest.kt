/*
 * Drives MainActivity through its consent, ads and purchase flows. StandInConsentInformation and
 * InterstitialAd are set through static fields, and resetStandIns puts those fields back after
 * each test. Each test sets the consent status, form availability or errors before launch. It then
 * idles the main looper until it sees results: the form shown count, the privacy item, the retry
 * layouts, the interstitial count and which layouts are visible.
 */
package plantas.medicinanatural.plantasmedicinales

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.FormError
import com.google.android.ump.StandInConsentInformation
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsConsentTest : AppTest() {
    /**
     * The default locale is saved so it can be restored after a test switches to Spanish.
     */
    private val locale = Locale.getDefault()
    private val b get() = activity.binding

    @After
    fun resetStandIns() {
        StandInConsentInformation.reset()
        InterstitialAd.nextLoadError = null
        Locale.setDefault(locale)
    }

    private fun consentRequired() {
        StandInConsentInformation.formAvailable = true
        StandInConsentInformation.status = ConsentStatus.REQUIRED
    }

    /**
     * A loaded first interstitial is taken as the sign that ads have started.
     */
    private fun adsStarted() = idleUntil { activity.interstitialAd != null }

    /**
     * Waits for valueText to be hidden and fails the test at once if it never is.
     */
    private fun configAnswered() = check(idleUntil { b.valueText.visibility == View.GONE })

    private fun consentItem() = activity.optionsMenu!!.findItem(R.id.action_consent)

    private fun visible(v: View) = v.visibility == View.VISIBLE

    @Test
    fun requiredConsentShowsFormThenPrivacyMenuMarksUnderAge() {
        consentRequired()
        launch()
        assertTrue("ads start once the form is dismissed", adsStarted())
        // The form is shown once at launch, because the status is REQUIRED when it loads.
        assertEquals(1, StandInConsentInformation.formShownCount)
        assertTrue(consentItem().isVisible)
        assertEquals("Privacy Settings", consentItem().title)

        activity.optionsMenu!!.performIdentifierAction(R.id.action_consent, 0)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The negative button is the under-age choice. It stores underage as 1 and hides the
        // privacy item.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1f, prefs().getFloat("underage", 0f))
        assertFalse(consentItem().isVisible)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun reviewFromThePrivacyItemShowsTheFormAndChecksAgainAfterIt() {
        consentRequired()
        launch()
        adsStarted()
        activity.optionsMenu!!.performIdentifierAction(R.id.action_consent, 0)
        // The error is set after launch, so only the check that follows the reviewed form fails,
        // and that failure brings back the retry layout.
        StandInConsentInformation.updateError = FormError(1, "offline")
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("consent is checked again once the form closes", idleUntil { visible(b.progressLayout) })
        // Two showings: one at launch and one from the dialog's positive button.
        assertEquals(2, StandInConsentInformation.formShownCount)
    }

    @Test
    fun returningUserFindsThePrivacyItemTitledInTheirLanguage() {
        Locale.setDefault(Locale("es"))
        StandInConsentInformation.formAvailable = true
        StandInConsentInformation.status = ConsentStatus.OBTAINED
        repeat(2) {
            // The second pass runs on a fresh activity after the first one is destroyed. The item
            // must still be visible and titled in Spanish.
            if (it == 1) controller.pause().stop().destroy()
            launch()
            adsStarted()
            assertTrue(consentItem().isVisible)
            assertEquals("Ajustes de Privacidad", consentItem().title)
        }
        activity.optionsMenu!!.performIdentifierAction(R.id.action_consent, 0)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With the status OBTAINED, no form shows at launch, so the first showing comes from the
        // dialog.
        assertTrue(idleUntil { StandInConsentInformation.formShownCount == 1 })
    }

    @Test
    fun formThatFailsToLoadIsSkippedAndAdsStart() {
        consentRequired()
        StandInConsentInformation.formLoadError = FormError(1, "no form")
        launch()
        assertTrue(adsStarted())
        // The form fails to load, so it never shows, yet ads still start and the footer stays
        // hidden.
        assertEquals(0, StandInConsentInformation.formShownCount)
        assertFalse(visible(b.footerLayout))
    }

    @Test
    fun consentFailuresOfferRetryTwiceThenAdsStartAnyway() {
        StandInConsentInformation.updateError = FormError(2, "offline")
        launch()
        // The first two failures bring the retry layout, and each one is dismissed by tapping
        // searchLayout. The third failure starts ads.
        for (failure in 1..2) {
            assertTrue("retry UI after failure $failure", idleUntil { visible(b.progressLayout) && visible(b.searchLayout) })
            assertNull(activity.interstitialAd)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the retry button is enabled after 300 ms
            b.searchLayout.performClick()
        }
        assertTrue("ads start after the third failure", adsStarted())
        assertFalse(visible(b.progressLayout))
    }

    @Test
    fun consentFailureWhileFooterOpenOnlyToasts() {
        launch()
        configAnswered()
        adsStarted()
        StandInConsentInformation.updateError = FormError(2, "offline")
        b.infoButton.performClick() // privacy button opens the consent footer
        assertTrue(visible(b.footerLayout))
        b.headerLayout.performClick() // review consent
        shadowOf(Looper.getMainLooper()).idle()
        // With the footer open, a failed check only shows the consent error toast.
        assertEquals(activity.getString(R.string.consent_error_message), ShadowToast.getTextOfLatestToast())
        assertFalse("no retry UI", visible(b.progressLayout))
    }

    @Test
    fun adsLoadAndBackShowsSecondInterstitialThenMainContent() {
        launch()
        configAnswered()
        // Both the native ad template and a second interstitial must be ready before the back
        // button is checked.
        assertTrue(idleUntil { visible(b.adTemplateView) && activity.secondInterstitialAd != null })
        assertNotNull(activity.interstitialAd)
        assertTrue(visible(b.backButton))
        assertFalse(visible(b.secondRotateLoading))

        b.footnoteText.performClick() // other apps screen, with the ad overlay
        assertTrue(visible(b.overlayLayout))
        val oldAd = activity.nativeAd
        b.soundImage.performClick() // closes the ad
        assertFalse(visible(b.overlayLayout))
        assertTrue("a new native ad loads", idleUntil { activity.nativeAd != null })
        // A different object, so closing the overlay loaded a new native ad.
        assertNotSame(oldAd, activity.nativeAd)

        val shown = InterstitialAd.shownCount
        b.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Back shows the second interstitial once and clears it, then leaves the results for the
        // section layout.
        assertEquals(shown + 1, InterstitialAd.shownCount)
        assertNull(activity.secondInterstitialAd)
        assertFalse(visible(b.resultsLayout))
        assertTrue(visible(b.sectionLayout))
    }

    @Test
    fun failedSecondInterstitialRevealsBackAfterDelayAndBackStillReturns() {
        // With the load failing, back stays hidden at first and shows within 8 seconds of
        // simulated time.
        InterstitialAd.nextLoadError = LoadAdError(3, "no fill")
        launch()
        configAnswered()
        b.footnoteText.performClick()
        assertFalse(visible(b.backButton))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertTrue(visible(b.backButton))
        assertFalse(visible(b.secondRotateLoading))
        val shown = InterstitialAd.shownCount
        b.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No ad is shown because none loaded, yet back still leaves the results.
        assertEquals(shown, InterstitialAd.shownCount)
        assertFalse(visible(b.resultsLayout))
        assertTrue(visible(b.sectionLayout))
    }

    @Test
    fun removeAdsUnpaidUnlocksNothingNowOrAfterRestart() {
        // Cleared so the search for not purchased below only sees messages from this test.
        J2.h_2.messages.clear()
        launch()
        configAnswered()
        b.itemButton.performClick()
        assertTrue(idleUntil { J2.h_2.messages.any { "not purchased" in it } })
        assertFalse(activity.adsRemoved)
        assertFalse(activity.isPurchased)

        // A restart must not turn the unpaid state into a purchase.
        controller.pause().stop().destroy()
        launch()
        configAnswered()
        assertFalse(activity.adsRemoved || activity.isPurchased)
    }
}
