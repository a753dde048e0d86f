/*
 * A fragment inflates a layout, checks that each required child view exists, and keeps the views
 * it later uses in a ShapeBuilder held in binding. It then wires click, text and toggle listeners
 * and shows PlantItem entries in a two-column RecyclerView. The entries live in the companion's
 * stones list, which outlives any one view. setupData either reuses that list or clears it and
 * starts PlantsLoader on a new thread, while loadStones parses stored JSON into stones and then
 * calls setupViews. setupViews updates a visit counter in shared preferences to decide whether the
 * hint views appear, and ends with setupAdapter.
 */
package plantas.medicinanatural.plantasmedicinales

import app.task.PendingTask
import app.ui.text.TextWatcherDispatcher
import app.layout.bindings.ShapeBuilder
import app.ui.listeners.PlantAdapter
import app.ui.listeners.ToggleClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import com.sofakingforever.stars.AnimatedStarsView
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import java.util.Locale
import app.callbacks.MenuClickListener
import app.callbacks.PlantsLoader
import app.model.PlantItem

class MenuFragment : Fragment() {

    /**
     * Set at the end of a successful onCreateView and cleared in onDestroyView; every binding!! in
     * this class depends on being called between those two points.
     */
    @JvmField
    var binding: ShapeBuilder? = null
    /**
     * Replaced on each setupAdapter call, and left null if the fragment had no context at that
     * moment.
     */
    @JvmField
    var adapter: PlantAdapter? = null
    /**
     * Becomes true in onResume and goes back to false only in onDestroyView, not on pause.
     */
    @JvmField
    var resumed: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(2131492915, container, false)
        // id always holds the id of the lookup in progress, so when one fails the exception at the
        // end names that exact view.
        var id = 2131296368
        // Each nested lookup runs only if the previous one found its view; the first null skips
        // the rest and falls through to the throw.
        val topLeftCorner = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296368)
        if (topLeftCorner != null) {
            id = 2131296383
            val bottomLeftCorner = ViewBindings.findChildViewById<ImageView>(view, 2131296383)
            if (bottomLeftCorner != null) {
                id = 2131296408
                val topLeftCornerSize = ViewBindings.findChildViewById<ImageView>(view, 2131296408)
                if (topLeftCornerSize != null) {
                    id = 2131296458
                    val topRightCornerSize = ViewBindings.findChildViewById<ImageView>(view, 2131296458)
                    if (topRightCornerSize != null) {
                        id = 2131296505
                        // Some views, like this one, are only checked for presence and are not
                        // stored in binding.
                        if (ViewBindings.findChildViewById<FadingEdgeLayout>(view, 2131296505) != null) {
                            // The inflated view itself is the root; the cast requires the layout's
                            // root element to be a RelativeLayout.
                            val root = view as RelativeLayout
                            id = 2131296611
                            val bottomRightCornerSize = ViewBindings.findChildViewById<RecyclerView>(view, 2131296611)
                            if (bottomRightCornerSize != null) {
                                id = 2131296665
                                if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131296665) != null) {
                                    id = 2131296666
                                    val bottomLeftCornerSize = ViewBindings.findChildViewById<LinearLayout>(view, 2131296666)
                                    if (bottomLeftCornerSize != null) {
                                        id = 2131296667
                                        val rightEdge = ViewBindings.findChildViewById<TextView>(view, 2131296667)
                                        if (rightEdge != null) {
                                            id = 2131296713
                                            val bottomEdge = ViewBindings.findChildViewById<TextView>(view, 2131296713)
                                            if (bottomEdge != null) {
                                                id = 2131296749
                                                if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131296749) != null) {
                                                    id = 2131296760
                                                    val leftEdge = ViewBindings.findChildViewById<EditText>(view, 2131296760)
                                                    if (leftEdge != null) {
                                                        id = 2131296765
                                                        val topEdge = ViewBindings.findChildViewById<LinearLayout>(view, 2131296765)
                                                        if (topEdge != null) {
                                                            id = 2131296787
                                                            val bottomRightCorner = ViewBindings.findChildViewById<RelativeLayout>(
                                                                view,
                                                                2131296787
                                                            )
                                                            if (bottomRightCorner != null) {
                                                                id = 2131296818
                                                                if (ViewBindings.findChildViewById<AnimatedStarsView>(view, 2131296818) != null) {
                                                                    id = 2131296830
                                                                    if (ViewBindings.findChildViewById<ImageView>(view, 2131296830) != null) {
                                                                        id = 2131296903
                                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131296903) != null) {
                                                                            // By this point every required view was found; only
                                                                            // the used ones are copied in, with the root stored
                                                                            // as topRightCorner.
                                                                            val shapeBuilder = ShapeBuilder(0)
                                                                            shapeBuilder.topLeftCorner = topLeftCorner
                                                                            shapeBuilder.bottomLeftCorner = bottomLeftCorner
                                                                            shapeBuilder.topLeftCornerSize = topLeftCornerSize
                                                                            shapeBuilder.topRightCornerSize = topRightCornerSize
                                                                            shapeBuilder.topRightCorner = root
                                                                            shapeBuilder.bottomRightCornerSize = bottomRightCornerSize
                                                                            shapeBuilder.bottomLeftCornerSize = bottomLeftCornerSize
                                                                            shapeBuilder.rightEdge = rightEdge
                                                                            shapeBuilder.bottomEdge = bottomEdge
                                                                            shapeBuilder.leftEdge = leftEdge
                                                                            shapeBuilder.topEdge = topEdge
                                                                            shapeBuilder.bottomRightCorner = bottomRightCorner
                                                                            binding = shapeBuilder
                                                                            // binding is assigned before the root is returned,
                                                                            // so onViewCreated can rely on it.
                                                                            return root
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the saved numeric id
        // into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the "menu" value set in onViewCreated.
        MainActivity.currentScreen = ""
        binding = null
        // Drops the companion's reference to the PendingTask that was created with this fragment.
        pendingTask = null
        (activity as MainActivity).hideOverlay()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * binding was filled by onCreateView before this runs. The three hint views start out GONE
     * until setupViews decides on them, and post queues PlantsLoader on the root's message queue,
     * so it runs after this method returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.currentScreen = "menu"

        (binding!!.topEdge as LinearLayout).setOnClickListener(MenuClickListener(this, 0))
        (binding!!.topLeftCorner as RelativeLayout).visibility = View.GONE
        (binding!!.bottomLeftCorner as ImageView).visibility = View.GONE
        (binding!!.bottomEdge as TextView).visibility = View.GONE
        (binding!!.topRightCorner as RelativeLayout).post(PlantsLoader(this, 0))
        // Stored in the companion object until this fragment's view is destroyed.
        pendingTask = PendingTask(this)
    }

    /**
     * Expects stones and MainActivity.favoriteIds to be non-null. Each JSON entry needs "id",
     * "title" and "img". An entry is a favourite when its id is in favoriteIds.
     */
    fun loadStones() {
        // The stored text must parse as a JSON array, or JSONArray throws JSONException; entries
        // are appended to stones without clearing it first.
        val arr = JSONArray((activity as MainActivity).getPreferenceString("stonesJson"))
        for (i in 0 until arr.length()) {
            // A missing "id", "title" or "img" throws JSONException. Example:
            // {"id":3,"title":"X","img":"y"} with favoriteIds [3, 7] gives PlantItem(3, "X", "y",
            // true).
            val id = arr.getJSONObject(i).getInt("id")
            val title = arr.getJSONObject(i).getString("title")
            val img = arr.getJSONObject(i).getString("img")
            val isFav = (activity as MainActivity).favoriteIds!!.contains(id)
            val mineral = PlantItem(id, title, img, isFav)
            stones!!.add(mineral)
        }

        // Views are set up only after every entry has been added, so the adapter built later sees
        // the full list.
        setupViews()
    }

    fun setupViews() {
        // getIdentifier returns 0 when no drawable with this name exists; the result is only
        // handed on to ToggleClickListener.
        val resID = requireContext().resources.getIdentifier("whitestar", "drawable", requireContext().packageName)
        val sharedPref = (activity as MainActivity).getSharedPreferences("MyPrefsFile", 0)
        // The visit counter defaults to 0, so the first call yields 1. Example: a stored 1 becomes
        // 2, which shows the hint as long as "terap" is true or absent.
        val my_first_time = sharedPref.getInt("my_first_time", 0) + 1

        // The hint is shown only on the second visit, unless it was turned off
        if (my_first_time == 2 && sharedPref.getBoolean("terap", true)) {
            // Both branches store the new count, so each setupViews call raises it by exactly one;
            // apply writes in the background.
            val editor = sharedPref.edit()
            editor.putInt("my_first_time", my_first_time).apply()

            val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade)
            // One animation object is started on all three hint views before they become visible;
            // topLeftCorner then gets a MenuClickListener with code 1.
            anim.setDuration(1000)
            (binding!!.topLeftCorner as RelativeLayout).startAnimation(anim)
            (binding!!.bottomLeftCorner as ImageView).startAnimation(anim)
            (binding!!.bottomEdge as TextView).startAnimation(anim)
            (binding!!.topLeftCorner as RelativeLayout).visibility = View.VISIBLE
            (binding!!.bottomLeftCorner as ImageView).visibility = View.VISIBLE
            (binding!!.bottomEdge as TextView).visibility = View.VISIBLE
            (binding!!.topLeftCorner as RelativeLayout).setOnClickListener(MenuClickListener(this, 1))
        } else {
            // Otherwise the hint views become INVISIBLE, which keeps their layout space, unlike
            // the GONE set in onViewCreated.
            val editor = sharedPref.edit()
            editor.putInt("my_first_time", my_first_time).apply()

            (binding!!.topLeftCorner as RelativeLayout).visibility = View.INVISIBLE
            (binding!!.bottomLeftCorner as ImageView).visibility = View.INVISIBLE
            (binding!!.bottomEdge as TextView).visibility = View.INVISIBLE
        }

        (binding!!.bottomRightCornerSize as RecyclerView).setHasFixedSize(true)

        (binding!!.bottomRightCornerSize as RecyclerView).layoutManager = GridLayoutManager(context, 2)

        (activity as MainActivity).addAnimToBtn(binding!!.bottomRightCorner as RelativeLayout)
        (binding!!.bottomRightCorner as RelativeLayout).setOnClickListener(MenuClickListener(this, 2))

        val anim2 = AnimationUtils.loadAnimation(context, R.anim.fade)
        anim2.setDuration(1000)
        // fillAfter keeps the animation's final state on the view once it ends.
        anim2.setFillAfter(true)

        // Starts false. The same holder object goes to the listener, so any value it writes there
        // is kept between clicks.
        val isOpen = Ref.BooleanRef()

        (binding!!.topRightCornerSize as ImageView).setOnClickListener(
            ToggleClickListener(
                this,
                isOpen,
                resID
            )
        )
        (binding!!.rightEdge as TextView).visibility = View.INVISIBLE
        (binding!!.bottomLeftCornerSize as LinearLayout).visibility = View.INVISIBLE

        (binding!!.leftEdge as EditText).addTextChangedListener(TextWatcherDispatcher(this, 3))

        // The adapter is attached last, after the RecyclerView has its fixed size and grid layout
        // manager.
        setupAdapter()
    }

    fun setupAdapter() {
        // The adapter is null when the fragment has no context; stones!! throws unless setupData
        // has set stones first.
        adapter = context?.let { PlantAdapter(it, (activity as MainActivity), stones!!) }
        (binding!!.bottomRightCornerSize as RecyclerView).adapter = adapter
        // Asks the RecyclerView to rebind every visible item.
        adapter?.notifyDataSetChanged()
    }

    fun setupData() {
        // Favourites are kept under "suenos" in "PREFERENCE_NAME", a different file from the
        // "MyPrefsFile" visit counter. Example: "3;7" becomes [3, 7], while a non-numeric piece
        // throws NumberFormatException.
        val s = (activity as MainActivity).getSharedPreferences("PREFERENCE_NAME", 0)
            .getString("suenos", "")
        // An empty string means nothing is saved, and favoriteIds is left as it was.
        if (s != "") {
            // Saved ids are stored as a ";"-separated list
            val list: List<String>? = s?.split(";")
            (activity as MainActivity).favoriteIds = ArrayList(list!!.map { it.toInt() })
        } else {
            ArrayList<Int>()
        }
        // A non-empty stones list from an earlier view is reused and goes straight to setupViews;
        // otherwise it is loaded again.
        if (stones == null || stones!!.isEmpty()) {
            // A fresh empty list is in place before the loader thread starts, so loadStones
            // appends into it.
            stones = ArrayList()
            // When the saved "lang" preference differs from the device language, the "version"
            // preference is set to -1f.
            if ((activity as MainActivity).getPreferenceString("lang") != Locale.getDefault().language)
                (activity as MainActivity).setFloatPreference(-1f, "version")

            (activity as MainActivity).showLottieOverlay(
                getString(R.string.toast_loading),
                getString(R.string.toast_just_wait_moment),
                R.raw.earth,
                null
            )

            // PlantsLoader(this, 1) runs on a new background thread. The overlay shown just above
            // stays until hideOverlay is called, which onDestroyView does.
            Thread(
                PlantsLoader(this, 1)
            ).start()
        } else setupViews()
    }

    /**
     * Shared by all instances. stones is not cleared in onDestroyView, so a recreated fragment
     * finds it again in setupData.
     */
    companion object {
        @JvmField
        var stones: ArrayList<PlantItem>? = null
        /**
         * Assigned in onViewCreated and set back to null in onDestroyView.
         */
        @JvmField
        var pendingTask: PendingTask? = null
    }
}
