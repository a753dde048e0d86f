/*
 * Shows a two-column grid of plants for the ailment category held in picker.selectedCategory.
 * onCreateView inflates the layout and wraps its root and recycler in a binding, and throws if
 * either expected view is absent. onViewCreated then sets the action bar title, picks a
 * comma-separated id list for the category, and looks up each id in MenuFragment.stones to build a
 * PlantAdapter. The binding exists only between onCreateView and onDestroyView, so onViewCreated
 * depends on onCreateView having set it.
 */
package plantas.medicinanatural.plantasmedicinales

import app.ui.listeners.PlantAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.layout.bindings.AnimatorBridge
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import app.model.PlantItem

class filtrado : Fragment() {
    /**
     * Holds the root and the recycler. It is non-null only while the view exists, which is why
     * onViewCreated can use !! on it.
     */
    private var binding: AnimatorBridge? = null
    /**
     * Replaced on every onViewCreated with an adapter over the plants of the current category.
     */
    private var adapter: PlantAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.tesfiltro, container, false)
        // The id variable is reused so the error below names the view that was missing:
        // fadingEdgeLayout if the first lookup fails, recyclerViewFiltrado if the second one does.
        var layout = R.id.fadingEdgeLayout
        // The fading layout is only checked for presence; the binding keeps just the root and the
        // recycler.
        if (rootView.findViewById<FadingEdgeLayout>(layout) != null) {
            layout = R.id.recyclerViewFiltrado
            val recyclerView = rootView.findViewById<RecyclerView>(layout)
            if (recyclerView != null) {
                // The cast requires the layout's root to be a RelativeLayout; any other root type
                // throws ClassCastException.
                binding = AnimatorBridge(
                    rootView as RelativeLayout, recyclerView
                )
                return binding!!.root
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // readable name for the message.
        val resourceName = rootView.resources.getResourceName(layout)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and rebuilt by the
        // next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays empty when the category matches no branch, which leaves the grid empty and the
        // title unchanged.
        var parametro = ""

        // These are separate ifs, not else-ifs, but the keys all differ, so at most one matches.
        // Each key must equal, letter for letter, the key picker gives that entry. The title is
        // set only if the host is an AppCompatActivity with an action bar.
        if (picker.selectedCategory == "acne") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strAcne))

            parametro = "75, 91, 93, 105, 134, 146, 162, 166, 168, 226, 245, 255, 260, 286, 288, 308, 360, 374, 375, 378"

        }
        if (picker.selectedCategory == "afrodisiaco") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strAfrodisiaco))

            parametro = "77, 87, 96, 110, 111, 159, 182, 228, 267, 273, 303, 305, 310, 320, 328, 329, 369, 373, 392"

        }
        if (picker.selectedCategory == "analgesico") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strAnalgesico))

            parametro = "74, 91, 96, 146, 157, 158, 161, 168, 175, 189, 206, 230, 245, 248, 249, 255, 266, 274, 281, 286, 308, 310, 336, 345, 360, 365, 367, 374, 375, 378, 383, 390, 391, 393"

        }
        if (picker.selectedCategory == "anemia") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strAnemia))

            // For "anemia" these ten ids give ten cells, laid out as five rows of two.
            parametro = "74, 98, 104, 120, 181, 219, 273, 319, 328, 372"

        }
        if (picker.selectedCategory == "anorexia") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strAnorexia))

            parametro = "75, 85, 86, 110, 115, 150, 162, 163, 181, 222, 225, 228, 245, 254, 267, 282, 292, 299, 310, 324, 328, 347, 349, 360, 366, 369, 372, 375, 383, 393"

        }
        // The key is spelled "ansiety" both here and in picker, and the two must stay identical.
        if (picker.selectedCategory == "ansiety") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strAnsiety))

            parametro = "86,87,98,105,121,146,182,206,227,228,245,286,288,290,319,360,374,376,378,393"

        }
        if (picker.selectedCategory == "artritis") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strArtritis))

            parametro = "74, 87, 91, 96, 110, 115, 133, 146, 156, 168, 175, 230, 236, 237, 245, 249, 253, 260, 266, 274, 281, 286, 289, 310, 345, 360, 367, 374, 378, 390, 391"

        }
        if (picker.selectedCategory == "asma") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strAsma))

            parametro = "75,92,93,96,104,106,113,142,163,166,183,205,209,214,245,267,278,312,326,333,339,360,365,376,403"

        }
        if (picker.selectedCategory == "bronquitis") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strBronquitis))

            parametro = "75,93,96,106,142,163,166,205,209,214,245,278,312,326,333,339,360,365,376,403"

        }
        if (picker.selectedCategory == "celulitis") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strCelulitis))

            parametro = "105,127,172,220,225,231,233,237,252,258,260,273,275,276,290,303,312,322,328,333,341,359,362,373,377,381,386,387,389,391,393,396,402"

        }
        if (picker.selectedCategory == "cicatriz") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strCicatrices))

            parametro = "105,127,172,176,225,231,252,260,272,278,286,292,312,319,328,330,333,339,341,359,362,373,377,381,386,387,389,391,393,396,402"

        }
        if (picker.selectedCategory == "colesterol") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strColesterol))

            parametro = "87,91,120,151,152,219,225,232,273,274,276,294,301,302,312,328,331,360,370,373,374,376,377"

        }
        if (picker.selectedCategory == "diarrea") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strDiarrea))

            parametro = "75, 92, 93, 96, 106, 127, 163, 166, 183, 205, 209, 214, 245, 252, 278, 286, 312, 326, 333, 339, 360, 376, 403"

        }
        if (picker.selectedCategory == "energia") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strEnergia))

            parametro = "77, 87, 98, 105, 121, 146, 228, 245, 267, 286, 302, 312, 328, 360, 374, 376, 393"

        }
        if (picker.selectedCategory == "envejecimiento") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strEnvejecimiento))

            parametro = "105, 127, 172, 225, 252, 260, 278, 286, 292, 312, 319, 328, 333, 339, 341, 359, 362, 373, 377, 381, 386, 387, 389, 391, 393, 396, 402"

        }
        if (picker.selectedCategory == "fertilidad") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strFertilidad))

            parametro = "87, 98, 105, 121, 146, 182, 228, 267, 286, 294, 312, 319, 328, 360, 374, 376, 393"

        }
        if (picker.selectedCategory == "fiebre") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strFiebre))

            parametro = "75, 92, 93, 96, 106, 127, 163, 166, 183, 205, 209, 214, 245, 252, 278, 286, 312, 326, 333, 339, 360, 365, 376, 403"

        }
        if (picker.selectedCategory == "insomnio") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strInsomnio))

            parametro = "87, 98, 105, 121, 146, 182, 206, 227, 228, 245, 286, 288, 290, 319, 360, 374, 376, 378, 393"

        }
        if (picker.selectedCategory == "inteligencia") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strInteligencia))

            parametro = "77, 87, 98, 105, 121, 142, 146, 227, 228, 245, 267, 286, 302, 312, 328, 360, 374, 376, 393"

        }
        if (picker.selectedCategory == "menopausia") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strMenopausia))

            parametro = "87, 98, 105, 121, 146, 182, 228, 245, 267, 286, 294, 312, 319, 328, 360, 374, 376, 393"

        }
        // The key is "mestruacion" while the string resource is strMenstruacion; the key must stay
        // as picker writes it.
        if (picker.selectedCategory == "mestruacion") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strMenstruacion))

            parametro = "87, 98, 105, 121, 146, 182, 206, 227, 228, 245, 267, 286, 288, 290, 319, 360, 374, 376, 378, 393"

        }
        if (picker.selectedCategory == "pelo") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strPelo))

            parametro = "91, 105, 121, 146, 219, 225, 232, 245, 252, 260, 273, 274, 276, 294, 301, 302, 312, 328, 331, 360, 370, 373, 374, 376, 377"

        }
        if (picker.selectedCategory == "peso") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strPeso))

            parametro = "77, 87, 98, 105, 121, 146, 182, 206, 228, 245, 267, 286, 294, 302, 312, 328, 360, 374, 376, 393"

        }
        if (picker.selectedCategory == "purificacion") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strPurificacion))

            parametro = "87, 91, 98, 105, 121, 146, 151, 152, 182, 206, 219, 225, 228, 245, 267, 273, 274, 276, 286, 294, 301, 302, 312, 328, 331, 360, 370, 373, 374, 376, 377, 393"

        }
        if (picker.selectedCategory == "resfriado") {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.strResfriado))

            parametro = "75, 93, 96, 106, 142, 163, 166, 183, 205, 209, 214, 245, 252, 278, 286, 312, 326, 333, 339, 360, 365, 376, 403"

        }


        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        binding!!.recyclerView.setHasFixedSize(true)
        // Two columns, so a list of 20 plants, as for acne, fills ten rows.
        binding!!.recyclerView.setLayoutManager(GridLayoutManager(context, 2))

        // each id must match a plant in the menu's list
        val rocia: MutableList<PlantItem> = ArrayList()
        // For "75, 91" the split gives "75" and " 91", which trim to 75 and 91. Plants are added
        // in the order the ids are written, and that is the grid order. An unknown or still empty
        // category gives no ids and an empty grid.
        for (i in if (parametro.isEmpty()) emptyList() else parametro.split(",")) {
            // An empty or blank piece, such as one left by a trailing comma, makes toInt throw
            // NumberFormatException.
            val id = i.trim().toInt()
            // Both !! throw NullPointerException: the first if stones is still null, the second if
            // no plant has this id. Each find scans the whole list, so the cost grows with the
            // number of ids times the number of plants.
            rocia.add(MenuFragment.stones!!.find { it.id == id }!!)
        }


        // Without a context the adapter stays null and the grid shows nothing. The cast requires
        // the host to be MainActivity and throws ClassCastException otherwise.
        adapter = context?.let { PlantAdapter(it, activity as MainActivity, rocia) }
        binding!!.recyclerView.setAdapter(adapter)
        // When the adapter is null, the ?. skips the refresh.
        adapter?.notifyDataSetChanged()

    }
}
