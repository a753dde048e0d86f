/*
 * Builds the main screen on create: every view goes into one ScreenBinding, the consent check
 * starts, and a background config fetch runs against a five-second timeout, the two sharing one
 * LoadFlag so the setup runs once. initAds, reached for instance when the consent form fails to
 * load, starts the native ad and two interstitial loads unless ads were bought; FullScreenCallback
 * later switches the screens back to the main content. Preferences live in one private file,
 * PREFERENCE_NAME, used by the helpers here and by the rating bar logic. The companion holds the
 * sharing helpers, which prefix the selected plant's name and fall back to the store page when the
 * target app is missing.
 */
package plantas.medicinanatural.plantasmedicinales

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.AdInitializationListener
import app.callbacks.AnimationResetListener
import app.callbacks.ButtonClickListener
import app.callbacks.ConfigFetchTask
import app.callbacks.ConsentAdCallbacks
import app.callbacks.DelayedUiTask
import app.callbacks.DismissDialogListener
import app.callbacks.DismissWithHomeListener
import app.callbacks.InterstitialLoadCallback
import app.callbacks.MainClickListener
import app.callbacks.ScaleTouchListener
import app.callbacks.ShareClickListener
import app.layout.bindings.ScreenBinding
import app.task.TaskRunnable
import app.ui.listeners.PlantAdapter
import app.ui.text.TextWatcherDispatcher
import apps.AppEntry
import C1.E_2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import flags.LoadFlag
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * The start. It holds the main screen's views in binding, the preferences every screen reads, and
 * the ads, consent and billing state that the callbacks in app.callbacks share.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; setupClickListeners and every view helper here read it, so none of
     * them may run earlier.
     */
    lateinit var binding: ScreenBinding
    @JvmField var adPaused = false
    /**
     * hideMainViews reads this to decide whether the overlay shows on the other apps screen.
     */
    @JvmField var nativeAd: NativeAd? = null
    /** A native ad load is in flight. */
    @JvmField var nativeAdLoading = false
    @JvmField var consentInformation: ConsentInformation? = null
    @JvmField var optionsMenu: Menu? = null
    /** Counts the consent update failures. */
    @JvmField var consentFailures = 0
    /**
     * FullScreenCallback kind 1 sets this to null once the ad is dismissed; while null,
     * showInterstitialAd shows no ad.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * FullScreenCallback kind 0 clears this when the ad shown on leaving the other apps screen is
     * dismissed.
     */
    @JvmField var secondInterstitialAd: InterstitialAd? = null
    @JvmField var adLoaded = false
    /**
     * Set together with adsRemoved by the purchase listener in onCreate.
     */
    @JvmField var isPurchased = false
    @JvmField var analyticsHelper: E_2? = null
    /** The product that removes the ads. */
    @JvmField var prefsKey = "remove_ads"
    /** Stars chosen in the app rating bar. */
    @JvmField var starsChosen = 0
    @JvmField var isReady = false
    /** Plant taps since the last interstitial. */
    @JvmField var plantTaps = 0
    /**
     * initAds returns early when this is true, so no ad SDK work starts.
     */
    @JvmField var adsRemoved = false
    /** Favourite plant ids. */
    @JvmField var favoriteIds: ArrayList<Int>? = ArrayList()
    @JvmField var currentNote = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Every argument is matched by position alone, so adding or removing one shifts every
        // later view into the wrong slot.
        binding = ScreenBinding(
            find(R.id.main_root), null, null, null, find(R.id.section_close), find(R.id.consent_review),
            find(R.id.apps_back), null, null, find(R.id.section_title), find(R.id.section_send), null,
            null, find(R.id.exit_card), find(R.id.rate_bottom), find(R.id.exit_dim),
            find(R.id.retry_loading), null, find(R.id.retry_button), find(R.id.consent_footer), null, null,
            find(R.id.overlay_retry), null, null, null, find(R.id.section_result), null,
            find(R.id.remove_ads), find(R.id.exit_button), null, find(R.id.loading_text),
            find(R.id.privacy_button), find(R.id.side_menu), find(R.id.retry_icon),
            find(R.id.consent_continue), null, find(R.id.apps_screen), find(R.id.apps_list), null,
            find(R.id.native_template), null, find(R.id.overlay_message), find(R.id.overlay_animation),
            find(R.id.overlay), null, find(R.id.rate_later), null, find(R.id.apps_close),
            find(R.id.rate_never), find(R.id.overlay_title), find(R.id.ad_close), find(R.id.rate_submit),
            find(R.id.consent_loading), find(R.id.apps_loading), find(R.id.menu_button),
            find(R.id.share_whatsapp), find(R.id.share_messenger), find(R.id.share_instagram),
            find(R.id.share_telegram), null, find(R.id.exit_stay), find(R.id.share_snapchat),
            find(R.id.share_other), null, null, find(R.id.rate_star1), find(R.id.rate_star2), find(R.id.rate_star3),
            find(R.id.rate_star4), find(R.id.rate_star5), null, null, null, find(R.id.section_input), null, null,
            null, find(R.id.ad_overlay), find(R.id.main_content), find(R.id.retry_layout),
            find(R.id.section_form), find(R.id.section_result_text), find(R.id.rate_top),
            find(R.id.section), find(R.id.more_apps), find(R.id.tip_banner)
        )
        // Each screen's title in the action bar; Result and filtrado set their own.
        NavigationUI.setupActionBarWithNavController(this, navController())
        analyticsHelper = E_2(this, listOf(prefsKey))
        // Owning prefsKey, bought now or before, removes the ads.
        analyticsHelper!!.addPurchaseListener { sku ->
            if (sku == prefsKey) {
                // Both flags are set; if this happens before initAds runs, initAds returns before
                // loading any ad.
                isPurchased = true
                adsRemoved = true
            }
        }
        binding.fieldInput.addTextChangedListener(TextWatcherDispatcher(this, 2))
        checkConsent()
        // The config answer runs the click setup; after five seconds without one the timeout does.
        val handler = Handler(Looper.getMainLooper())
        // One flag goes to the timeout, the config thread and the sound button, so all three see
        // whether the setup has already run.
        val config = LoadFlag()
        val timeout = TaskRunnable(config, this, 4)
        // Posted before the thread starts, so the timeout is already queued however fast the
        // config answer comes.
        handler.postDelayed(timeout, 5000)
        Thread(ConfigFetchTask(handler, timeout, this, config)).start()
        binding.soundImage.setOnClickListener(ButtonClickListener(this, config, 0))
        // Kind 1 runs at once on its own thread; kind 0 runs on the main thread eight seconds
        // after onCreate.
        Thread(DelayedUiTask(this, 1)).start()
        handler.postDelayed(DelayedUiTask(this, 0), 8000)
    }

    /**
     * T is inferred from the ScreenBinding parameter each result is passed to, so no casts are
     * written at the call sites.
     */
    private fun <T : View> find(id: Int): T = findViewById(id)

    /**
     * Looked up on each call rather than stored; R.id.navHost must hold a NavHostFragment or the
     * cast throws.
     */
    private fun navController() = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    /**
     * Pops the navigation stack when there is an earlier destination, otherwise falls back to the
     * default up behaviour.
     */
    override fun onSupportNavigateUp() = navController().navigateUp() || super.onSupportNavigateUp()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        optionsMenu = menu
        return true
    }

    /**
     * Only the menu destination is intercepted: the activity stays and bodyLayout and cardLayout
     * are shown; anywhere else the default back runs.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // At the plant menu, back asks before leaving.
        if (navController().currentDestination?.id == R.id.menuFragment) {
            binding.bodyLayout.visibility = View.VISIBLE
            binding.cardLayout.visibility = View.VISIBLE
        } else super.onBackPressed()
    }

    /**
     * Each preference helper opens the same private file; a missing string reads as null.
     */
    fun getPreferenceString(key: String): String? =
        getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).getString(key, null)

    fun saveStringPreference(key: String, value: String) =
        getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).edit().putString(key, value).apply()

    /**
     * A missing float reads as 0f, so on a first run underage == 1f is false and rated != 5f is
     * true.
     */
    fun getPreferenceFloat(key: String): Float =
        getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).getFloat(key, 0f)

    /**
     * Takes value before key, the reverse of the other setters; apply() writes to disk
     * asynchronously.
     */
    fun setFloatPreference(value: Float, key: String) =
        getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).edit().putFloat(key, value).apply()

    fun putLongPreference(key: String, value: Long) =
        getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).edit().putLong(key, value).apply()

    /** The favourite ids stored under "suenos", e.g. "3;17;42". */
    fun loadFavoriteIds(): ArrayList<Int> {
        // A missing key reads as "", which the next line turns into an empty list.
        val saved = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).getString("suenos", "")!!
        // Split on ';' with each piece through toInt, so "5" gives [5].
        return if (saved == "") ArrayList() else ArrayList(saved.split(";").map { it.toInt() })
    }

    /**
     * setOnTouchListener replaces any earlier touch listener on that view.
     */
    fun addAnimToBtn(view: View) = view.setOnTouchListener(ScaleTouchListener(0))

    fun addAnimToBtnShare(view: View) = view.setOnTouchListener(ScaleTouchListener(1))

    fun hideKeyboard(activity: Activity) {
        // With no focused view there is no window token to hide the keyboard from, so it returns.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** On, the heart fills and stays full; off, it empties at once. */
    fun playHeartAnimation(lottie: LottieAnimationView, image: ImageView, on: Boolean) {
        // Cleared first so that toggling the same heart again does not stack listeners from
        // earlier plays.
        lottie.removeAllAnimatorListeners()
        if (on) {
            lottie.addAnimatorListener(AnimationResetListener(lottie, image))
            lottie.playAnimation()
        } else {
            // Cancel then progress 0 rewinds to the first frame, and heart_off goes back in, the
            // same look onBindViewHolder gives an unselected plant.
            lottie.cancelAnimation()
            lottie.progress = 0f
            image.setImageResource(R.drawable.heart_off)
        }
    }

    /** Covers the screen with a Lottie animation and a message; retry, if given, gets a button. */
    fun showLottieOverlay(title: String, msg: String, rawRes: Int, retry: Runnable?) {
        binding.bannerLayout.visibility = View.VISIBLE
        binding.messageLabel.text = title
        binding.messageText.text = msg
        binding.animationView.setAnimation(rawRes)
        binding.animationView.playAnimation()
        binding.actionButton.visibility = if (retry == null) View.GONE else View.VISIBLE
        // The listener is replaced on every call, so only the latest retry runs; the overlay hides
        // before retry, so a retry that fails and shows a new overlay is not hidden afterwards.
        binding.actionButton.setOnClickListener { hideOverlay(); retry?.run() }
    }

    fun hideOverlay() {
        // The animation is stopped as well, so it does not keep playing behind a hidden view.
        binding.animationView.cancelAnimation()
        binding.bannerLayout.visibility = View.GONE
    }

    fun checkConsent() {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(getPreferenceFloat("underage") == 1f).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The two listeners are the success and failure callbacks of the update,
        // ConsentAdCallbacks kinds 1 and 2.
        consentInformation!!.requestConsentInfoUpdate(this, params, ConsentAdCallbacks(this, 1), ConsentAdCallbacks(this, 2))
    }

    /** true: the retry, which asks for consent again at once; false: opens the consent footer. */
    fun requestConsentAndAds(b: Boolean) {
        if (b) {
            // The retry hides progressLayout and asks for consent again.
            binding.progressLayout.visibility = View.GONE
            checkConsent()
        } else binding.footerLayout.visibility = View.VISIBLE
    }

    fun initAds() {
        // The indicator hides even when ads are removed.
        binding.loadingIndicator.hide()
        if (adsRemoved) return
        MobileAds.initialize(this, AdInitializationListener())
        loadNativeAd()
        InterstitialAd.load(this, INTERSTITIAL_AD_ID, AdRequest.Builder().build(), InterstitialLoadCallback(this, 0))
        InterstitialAd.load(this, INTERSTITIAL_AD_ID, AdRequest.Builder().build(), InterstitialLoadCallback(this, 2))
    }

    fun loadNativeAd() {
        // ConsentAdCallbacks kind 0 receives the native ad once it has loaded.
        AdLoader.Builder(this, NATIVE_AD_ID).forNativeAd(ConsentAdCallbacks(this, 0)).build()
            .loadAd(AdRequest.Builder().build())
    }

    fun showInterstitialAd() {
        interstitialAd?.let {
            // Set just before showing, so on dismissal interstitialAd is cleared and another is
            // loaded with InterstitialLoadCallback kind 1.
            it.fullScreenContentCallback = app.callbacks.FullScreenCallback(this, 1)
            it.show(this)
        }
        // show() does not wait for the ad to close, so the main content is switched in right away,
        // beneath the ad or without one.
        showMainContent()
    }

    fun loadAppsList(json: String) {
        // Expects an array of objects, e.g. [{"name":"A","package":"p","url":"u","img":"i"}] gives
        // one AppEntry.
        val array = JSONArray(json)
        val apps = ArrayList<AppEntry>()
        for (i in 0 until array.length()) {
            val app = array.getJSONObject(i)
            // getString throws JSONException when a key is missing, which leaves the method before
            // any adapter is attached.
            apps.add(AppEntry(app.getString("name"), app.getString("package"), app.getString("url"), app.getString("img")))
        }
        // Primary constructor for kind 2; context, activity and items are set before the adapter
        // is attached and rows are created.
        val adapter = PlantAdapter(2)
        adapter.context = this
        adapter.activity = this
        adapter.items = apps
        // LinearLayoutManager lays the apps out vertically by default.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    fun toggleMenu() {
        binding.menuLayout.visibility = if (binding.menuLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Leaves the plants for the other apps screen. */
    fun hideMainViews() {
        binding.menuLayout.visibility = View.GONE
        binding.sectionLayout.visibility = View.GONE
        binding.resultsLayout.visibility = View.VISIBLE
        // The overlay shows only once a native ad has arrived.
        if (nativeAd != null) binding.overlayLayout.visibility = View.VISIBLE
    }

    fun showMainContent() {
        // The reverse of hideMainViews: results hide and the section shows, with menuLayout closed
        // in both.
        binding.resultsLayout.visibility = View.GONE
        binding.menuLayout.visibility = View.GONE
        binding.sectionLayout.visibility = View.VISIBLE
    }

    fun showRestartDialog() {
        AlertDialog.Builder(this).setMessage(R.string.restart_message)
            .setPositiveButton(R.string.yes, DismissWithHomeListener(this))
            .setNegativeButton(R.string.no, DismissDialogListener(0))
            .show()
    }

    /** Gilds the first n stars of the app rating bar. */
    fun highlightStars(n: Int) {
        // e.g. n = 3 gilds stars 0 to 2 and leaves 3 and 4 plain; n = 0 leaves all plain, yet
        // rateButton still shows.
        starsChosen = n
        val stars = listOf<ImageButton>(binding.firstStarButton, binding.secondStarButton, binding.thirdStarButton,
            binding.fourthStarButton, binding.fifthStarButton)
        stars.forEachIndexed { i, star -> star.setImageResource(if (i < n) R.drawable.gold_star else R.drawable.star) }
        binding.rateButton.visibility = View.VISIBLE
    }

    /** Opens the form that sends a suggestion, or an error report on the plant whose id is text. */
    fun setupSection(text: String, section: String) {
        hideKeyboard(this)
        // Any section other than "error" gets the suggestion title.
        binding.titleText.text = getString(if (section == "error") R.string.section_error else R.string.section_suggestion)
        binding.fieldInput.setText("")
        binding.confirmButton.text = getString(R.string.send)
        binding.notesLayout.visibility = View.VISIBLE
        binding.optionsLayout.visibility = View.GONE
        binding.emptyStateLayout.visibility = View.VISIBLE
        // section is wrapped because ShareClickListener takes a Ref.ObjectRef, the same type
        // setupClickListeners passes the app name in.
        val ref = Ref.ObjectRef<String>()
        ref.element = section
        // The listener is replaced on each call, so only the latest text and section reach
        // ShareClickListener kind 0.
        binding.confirmButton.setOnClickListener(ShareClickListener(this, text, ref, 0))
    }

    companion object {
        const val INTERSTITIAL_AD_ID = "interstitial"
        const val NATIVE_AD_ID = "native"
        /**
         * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
         */
        private const val RATE_DELAY = 3L * 24 * 60 * 60 * 1000

        /** The other apps' JSON once listed, "error" when it could not be. */
        @JvmField var appListJson = ""
        /** "menu" while the plant menu shows. */
        @JvmField var currentScreen = ""

        /** Runs once the start-up is done: every button of the main screen gets its listener. */
        @JvmStatic
        fun setupClickListeners(activity: MainActivity) {
            val b = activity.binding
            // Each view's index is its MainClickListener id; the null at index 8 keeps the later
            // ids in place, so rateButton gets 9 and secondaryLabel 18.
            val clicks = listOf(b.primaryLabel, b.headerImage, b.menuToggleButton, b.itemButton, b.footnoteText,
                b.overlayFrame, b.helpButton, b.backButton, null, b.rateButton, b.infoButton, b.logoImage,
                b.suffixText, b.firstStarButton, b.secondStarButton, b.thirdStarButton, b.fourthStarButton,
                b.fifthStarButton, b.secondaryLabel)
            // view?. skips the null slot, so id 8 gets no listener.
            clicks.forEachIndexed { id, view -> view?.setOnClickListener(MainClickListener(activity, id)) }
            b.headerLayout.setOnClickListener {
                // Disabled and dimmed until the consent check answers, so further taps cannot
                // start more requests.
                it.isEnabled = false
                it.alpha = 0.5f
                b.firstRotateLoading.start()
                activity.checkConsent()
            }
            // ButtonClickListener takes a LoadFlag as kind 0 in onCreate and an Animation here as
            // kind 1.
            b.stepText.setOnClickListener(ButtonClickListener(activity, AnimationUtils.loadAnimation(activity, R.anim.fade_in), 1))
            val ref = Ref.ObjectRef<String>()
            // The app name becomes the share subject for every card.
            ref.element = activity.getString(R.string.app_name)
            val text = activity.getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + activity.packageName
            // The six cards get ShareClickListener kinds 1 to 6; kind 0 is the suggestion form's
            // send button.
            listOf(b.firstCard, b.secondCard, b.thirdCard, b.fourthCard, b.fifthCard, b.sixthCard).forEachIndexed { i, card ->
                card.setOnClickListener(ShareClickListener(activity, text, ref, i + 1))
                activity.addAnimToBtnShare(card)
            }
            // The rating bar shows three days after the first start, until rated or turned off.
            val last = activity.getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).getLong("lastrated", 0)
            // The first start only records the time, so the bar never shows on that run.
            if (last == 0L) activity.putLongPreference("lastrated", System.currentTimeMillis())
            else if (activity.getPreferenceFloat("rated") != 5f && System.currentTimeMillis() - last > RATE_DELAY) {
                b.toolbarLayout.visibility = View.VISIBLE
                b.bottomLayout.visibility = View.VISIBLE
            }
        }

        /** Shares through the app pkg ("" lets the user choose); a missing app opens its store page. */
        @JvmStatic
        fun shareText(activity: MainActivity, text: String, ref: Ref.ObjectRef<*>, pkg: String) {
            // openStore runs only when sendTo returns false, which for "" never happens.
            if (!sendTo(activity, text, ref, pkg)) openStore(activity, pkg)
        }

        /** As shareText, trying pkg1, then pkg2. */
        @JvmStatic
        fun shareTextToApp(activity: MainActivity, text: String, ref: Ref.ObjectRef<*>, pkg1: String, pkg2: String) {
            // The store page opened is always pkg1's, even when both packages were tried.
            if (!sendTo(activity, text, ref, pkg1) && !sendTo(activity, text, ref, pkg2)) openStore(activity, pkg1)
        }

        private fun sendTo(activity: MainActivity, text: String, ref: Ref.ObjectRef<*>, pkg: String): Boolean {
            // Shared from a plant, the message names it.
            val plant = PlantAdapter.selectedPlant
            // Outside the menu with a plant selected, "Arnica" and text give "Arnica - " followed
            // by text.
            val message = if (currentScreen == "menu" || plant == null) text else plant.name + " - " + text
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, ref.element as String?).putExtra(Intent.EXTRA_TEXT, message)
            // An empty pkg shows the system chooser and counts as sent.
            if (pkg == "") {
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
                return true
            }
            intent.setPackage(pkg)
            // No installed activity for that package resolves the intent, so false lets the caller
            // try the next package or the store.
            if (intent.resolveActivity(activity.packageManager) == null) return false
            activity.startActivity(intent)
            return true
        }

        private fun openStore(activity: MainActivity, pkg: String) =
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
    }
}
