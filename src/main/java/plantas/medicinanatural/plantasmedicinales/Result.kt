/*
 * Shows the detail screen for the plant held in PlantAdapter.selectedPlant. onCreateView inflates
 * the layout, looks up its child views and binds them into an OverlayBinding. onViewCreated fills
 * in the plant's name and image, three star-separated text lists read through MainActivity, and a
 * grid of ten other plants drawn at random from MenuFragment.stones. A five-star rating bar
 * appears unless a stored "rated" value of exactly 5 exists; selectRating colours the stars and
 * reveals the send button, and handleActionButtonClick saves the rating or goes back. Every method
 * reads the shared binding, which onDestroyView clears, so the callbacks must only run while the
 * view exists.
 */
package plantas.medicinanatural.plantasmedicinales

import app.callbacks.ResultClickListener
import app.ui.listeners.PlantAdapter
import app.layout.bindings.OverlayBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.PlantItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings as ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.jetradarmobile.snowfall.SnowfallView
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class Result : Fragment() {

    /**
     * Holds the looked-up views from onCreateView until onDestroyView; every later access uses !!,
     * so it throws if used after the view is destroyed.
     */
    var binding: OverlayBinding? = null
    /**
     * Stays null when no context was attached in onViewCreated.
     */
    var adapter: PlantAdapter? = null
    /**
     * Filled only when the rating bar is shown, in star order, so selectRating can index star i at
     * position i - 1.
     */
    var starButtons: ArrayList<ImageButton>? = null
    /**
     * Last star count picked in selectRating; handleActionButtonClick saves it when the action
     * button is pressed.
     */
    var rating = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131492917, container, false)
        // Id de la vista que se está buscando; si falta, se informa en la excepción
        var missingId = 2131296334
        run {
            val titleText = ViewLookup.findChildViewById<TextView>(view, 2131296334) ?: return@run
            missingId = 2131296354
            val subtitleText = ViewLookup.findChildViewById<TextView>(view, 2131296354) ?: return@run
            missingId = 2131296359
            ViewLookup.findChildViewById<ImageView>(view, 2131296359) ?: return@run
            missingId = 2131296360
            val snowfallView = ViewLookup.findChildViewById<SnowfallView>(view, 2131296360) ?: return@run
            missingId = 2131296372
            val footerLayout = ViewLookup.findChildViewById<LinearLayout>(view, 2131296372) ?: return@run
            missingId = 2131296427
            ViewLookup.findChildViewById<LinearLayout>(view, 2131296427) ?: return@run
            missingId = 2131296451
            val labelText = ViewLookup.findChildViewById<TextView>(view, 2131296451) ?: return@run
            missingId = 2131296494
            val contentLayout = ViewLookup.findChildViewById<LinearLayout>(view, 2131296494) ?: return@run
            missingId = 2131296513
            val actionButton = ViewLookup.findChildViewById<Button>(view, 2131296513) ?: return@run
            missingId = 2131296554
            val iconImage = ViewLookup.findChildViewById<ImageView>(view, 2131296554) ?: return@run
            missingId = 2131296611
            val itemList = ViewLookup.findChildViewById<RecyclerView>(view, 2131296611) ?: return@run
            missingId = 2131296698
            val badgeImage = ViewLookup.findChildViewById<ImageView>(view, 2131296698) ?: return@run
            missingId = 2131296703
            val captionText = ViewLookup.findChildViewById<TextView>(view, 2131296703) ?: return@run
            missingId = 2131296712
            val animationView = ViewLookup.findChildViewById<LottieAnimationView>(view, 2131296712) ?: return@run
            missingId = 2131296713
            val counterText = ViewLookup.findChildViewById<TextView>(view, 2131296713) ?: return@run
            missingId = 2131296717
            ViewLookup.findChildViewById<TextView>(view, 2131296717) ?: return@run
            missingId = 2131296783
            ViewLookup.findChildViewById<TextView>(view, 2131296783) ?: return@run
            missingId = 2131296800
            ViewLookup.findChildViewById<RelativeLayout>(view, 2131296800) ?: return@run
            missingId = 2131296813
            val firstToolbarButton = ViewLookup.findChildViewById<ImageButton>(view, 2131296813) ?: return@run
            missingId = 2131296814
            val secondToolbarButton = ViewLookup.findChildViewById<ImageButton>(view, 2131296814) ?: return@run
            missingId = 2131296815
            val thirdToolbarButton = ViewLookup.findChildViewById<ImageButton>(view, 2131296815) ?: return@run
            missingId = 2131296816
            val fourthToolbarButton = ViewLookup.findChildViewById<ImageButton>(view, 2131296816) ?: return@run
            missingId = 2131296817
            val fifthToolbarButton = ViewLookup.findChildViewById<ImageButton>(view, 2131296817) ?: return@run
            missingId = 2131296836
            val primaryLabel = ViewLookup.findChildViewById<TextView>(view, 2131296836) ?: return@run
            missingId = 2131296879
            val secondaryLabel = ViewLookup.findChildViewById<TextView>(view, 2131296879) ?: return@run
            missingId = 2131296901
            val loadingAnimation = ViewLookup.findChildViewById<LottieAnimationView>(view, 2131296901) ?: return@run
            missingId = 2131296902
            val summaryText = ViewLookup.findChildViewById<TextView>(view, 2131296902) ?: return@run
            missingId = 2131296903
            val detailText = ViewLookup.findChildViewById<TextView>(view, 2131296903) ?: return@run

            // The inflated root must be a RelativeLayout, or this cast throws; the constructor
            // arguments follow OverlayBinding's parameter order.
            val root = view as RelativeLayout
            binding = OverlayBinding(
                root, titleText, subtitleText, snowfallView, footerLayout, labelText,
                contentLayout, actionButton, iconImage, itemList, badgeImage,
                captionText, animationView, counterText, firstToolbarButton, secondToolbarButton,
                thirdToolbarButton, fourthToolbarButton, fifthToolbarButton, primaryLabel,
                secondaryLabel, loadingAnimation, summaryText, detailText
            )
            return root
        }
        // Reached only when a lookup above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds none of them once its view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Establecer el nombre de la planta como título de la barra de acción
        (activity as? AppCompatActivity)?.run {
            // selectedPlant must be set before this fragment shows its view, since every !! on it
            // throws otherwise.
            supportActionBar?.setTitle(PlantAdapter.selectedPlant!!.name)
        }

        binding!!.secondaryLabel.text = PlantAdapter.selectedPlant!!.name
        // handleActionButtonClick tells this caller apart from the action button by the clicked
        // view's id.
        binding!!.iconImage.setOnClickListener { v: View? -> this.handleActionButtonClick(v) }
        view.findViewById<View>(R.id.report_error).setOnClickListener(ResultClickListener(this, 0))

        // The placeholder drawable is shown until the image loads, then a cross-fade swaps it in.
        Glide.with(requireContext()).load(PlantAdapter.selectedPlant!!.imageUrl).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.hierba).into(binding!!.badgeImage)
        try {
            // Leer y procesar las propiedades
            val properties = (activity as MainActivity).getPreferenceString("properties" + PlantAdapter.selectedPlant!!.id)!!
            val arrayProperties: Array<String> = properties.split("*").toTypedArray()

            // Mostrar las propiedades en su TextView
            var s = ""
            // Joins the parts as bullets with a blank line between them, for example "a*b" becomes
            // "• a", a blank line, then "• b"; an empty stored string still gives a single lone
            // bullet.
            for (i in arrayProperties.indices) {
                s += if (i != arrayProperties.size - 1) {
                    "\u2022 " + arrayProperties[i] + "\n\n"
                } else {
                    "\u2022 " + arrayProperties[i]
                }
            }
            binding!!.labelText.text = s
        } catch (e: Exception) {
            //Si la planta no tiene properties, ocultamos
            binding!!.animationView.visibility = View.GONE
            // Hides the section's other views along with the text, so no empty heading is left on
            // screen.
            binding!!.counterText.visibility = View.GONE
            binding!!.labelText.visibility = View.GONE
        }
        try {
            // Leer y procesar los usos
            val indications = (activity as MainActivity).getPreferenceString("uses" + PlantAdapter.selectedPlant!!.id)!!
            val arrayIndications: Array<String> = indications.split("*").toTypedArray()

            // Mostrar los usos en su TextView
            var s = ""
            for (i in arrayIndications.indices) {
                s += if (i != arrayIndications.size - 1) {
                    "\u2022 " + arrayIndications[i] + "\n\n"
                } else {
                    "\u2022 " + arrayIndications[i]
                }
            }
            binding!!.summaryText.text = s
        } catch (e: Exception) {
            //Si la planta no tiene usos, ocultamos
            binding!!.summaryText.visibility = View.GONE
            binding!!.loadingAnimation.visibility = View.GONE
            binding!!.detailText.visibility = View.GONE
        }
        try {
            // Leer y procesar los cuidados
            val cautions = (activity as MainActivity).getPreferenceString("caution" + PlantAdapter.selectedPlant!!.id)!!
            val arrayCautions: Array<String> = cautions.split("*").toTypedArray()

            // Mostrar los cuidados en su TextView
            var s = ""
            for (i in arrayCautions.indices) {
                s += if (i != arrayCautions.size - 1) {
                    "\u2022 " + arrayCautions[i] + "\n\n"
                } else {
                    "\u2022 " + arrayCautions[i]
                }
            }
            binding!!.captionText.text = s
        } catch (e: Exception) {
            binding!!.captionText.visibility = View.GONE
        }

        // Puts the plant name in place of the "{planta}" placeholder in the string resource.
        binding!!.subtitleText.text = this.getString(R.string.texto_jardin).replace("{planta}", PlantAdapter.selectedPlant!!.name)

        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        // Overrides the fade-in's duration to 1000 ms.
        animation.duration = 1000
        binding!!.snowfallView.startAnimation(animation)
        binding!!.itemList.setHasFixedSize(true)
        // Shows the suggested plants in two columns.
        binding!!.itemList.layoutManager = GridLayoutManager(context, 2)

        val plantList = ArrayList<PlantItem?>()
        val randomIndices: MutableList<Int?> = ArrayList()

        // Draws indices from 0 to 99 until ten distinct ones are accepted, skipping repeats and
        // any entry with the selected plant's id; stones must hold at least 100 PlantItem entries
        // or get and the cast fail.
        while (plantList.size < 10) {
            var randomIndex: Int
            do {
                randomIndex = (0..99).random()
            } while (randomIndices.contains(randomIndex) || (MenuFragment.stones!!.get(randomIndex) as PlantItem).id == PlantAdapter.selectedPlant!!.id)

            randomIndices.add(randomIndex)
            plantList.add((MenuFragment.stones!!.get(randomIndex)) as PlantItem)
        }


        // Without an attached context no adapter is made and the grid stays empty.
        adapter = if (context != null) PlantAdapter(this.requireContext(), activity as MainActivity, plantList) else null
        binding!!.itemList.adapter = adapter
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }

        val preferencesOrigin = (activity as MainActivity).getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE)
        // -5.0f is the value when no rating has been saved; only a saved 5.0f hides the rating
        // bar, so any lower rating shows it again next time.
        val rated = preferencesOrigin.getFloat("rated", -5.0f)

        if (rated == 5.0f) {
            binding!!.footerLayout.visibility = View.GONE
        } else {
            // Each star gets a listener carrying its position, 1 to 5.
            binding!!.firstToolbarButton.setOnClickListener(ResultClickListener(this, 1))
            binding!!.secondToolbarButton.setOnClickListener(ResultClickListener(this, 2))
            binding!!.thirdToolbarButton.setOnClickListener(ResultClickListener(this, 3))
            binding!!.fourthToolbarButton.setOnClickListener(ResultClickListener(this, 4))
            binding!!.fifthToolbarButton.setOnClickListener(ResultClickListener(this, 5))

            starButtons = ArrayList()
            starButtons = arrayListOf(
                binding!!.firstToolbarButton,
                binding!!.secondToolbarButton,
                binding!!.thirdToolbarButton,
                binding!!.fourthToolbarButton,
                binding!!.fifthToolbarButton
            )

            binding!!.footerLayout.visibility = View.VISIBLE
            // The label and send button stay hidden until a star is picked in selectRating.
            binding!!.primaryLabel.visibility = View.GONE
            binding!!.actionButton.visibility = View.GONE
        }
    }

    /**
     * rating must be between 0 and 5 and starButtons must be set, which happens only while the
     * rating bar is shown.
     */
    fun selectRating(rating: Int) {
        binding!!.actionButton.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_icon))

        // Reestablecer el fondo de todos los botones a "star"
        binding!!.firstToolbarButton.setBackgroundResource(R.drawable.star)
        binding!!.secondToolbarButton.setBackgroundResource(R.drawable.star)
        binding!!.thirdToolbarButton.setBackgroundResource(R.drawable.star)
        binding!!.fourthToolbarButton.setBackgroundResource(R.drawable.star)
        binding!!.fifthToolbarButton.setBackgroundResource(R.drawable.star)

        // Colours stars from position rating down to 1, for example rating 3 colours indices 2, 1
        // and 0; rating 0 colours none.
        for (i in rating - 1 downTo 0) {
            starButtons!![i].setBackgroundResource(R.drawable.gold_star)
        }

        binding!!.primaryLabel.visibility = View.VISIBLE
        binding!!.actionButton.visibility = View.VISIBLE
        this.rating = rating
        binding!!.actionButton.alpha = 1f
        // The send button gets its listener only here, so nothing can be saved before a star has
        // been picked.
        binding!!.actionButton.setOnClickListener { v: View? -> this.handleActionButtonClick(v) }
    }

    /**
     * v must not be null, as its id picks the branch; the rotate animation plays for both
     * branches.
     */
    private fun handleActionButtonClick(v: View?) {
        val context = requireContext()
        val animation = AnimationUtils.loadAnimation(context, R.anim.rotate_icon)

        binding!!.actionButton.startAnimation(animation)

        val preferenceOrigin = (activity as MainActivity).getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE)
        val editorPreferences = preferenceOrigin.edit()

        when (v!!.id) {
            R.id.iconImage -> {
                val act = activity
                (act as? AppCompatActivity)?.onBackPressed()
            }
            R.id.actionButton -> {
                // apply writes in the background; saving 5 hides the rating bar the next time this
                // screen's view is created.
                editorPreferences.putFloat("rated", rating.toFloat()).apply()
                // Then the thank-you, and the store page for 4 stars or more.
                ResultClickListener(this, 6).onClick(v)
            }
        }
    }
}
