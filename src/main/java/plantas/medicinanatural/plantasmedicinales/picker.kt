/*
 * Lists the ailment categories as a two-column grid, with each entry pairing a localized label, an
 * icon and a fixed key. filtrado later compares that key against picker.selectedCategory, a
 * companion-object field, to choose its plant ids. onCreateView builds the binding, onViewCreated
 * fills the list and hands it to a PlantAdapter, and onDestroyView clears the binding.
 */
package plantas.medicinanatural.plantasmedicinales

import app.ui.listeners.PlantAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.layout.bindings.ChildRemover
import app.callbacks.PlantEntry

class picker : Fragment() {
    /**
     * Public and nullable; it is set only between onCreateView and onDestroyView.
     */
    var binding: ChildRemover? = null
    var adapter: PlantAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.selectorfiltro, container, false)
        val layout = R.id.recyclerView
        val recyclerView = rootView.findViewById<RecyclerView>(layout)
        // Only the recycler is required here, and the error names it through getResourceName.
        if (recyclerView == null) {
            val resourceName = rootView.resources.getResourceName(layout)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root cast requires a RelativeLayout, as in filtrado.
        binding = ChildRemover(
            rootView as RelativeLayout, recyclerView
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not kept while the fragment itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Twenty-five entries in display order. Each third argument must match a branch key in
        // filtrado exactly, including "ansiety" and "mestruacion", or the filtered grid comes out
        // empty.
        val acne: MutableList<PlantEntry> = ArrayList()
        acne.add(PlantEntry(getString(R.string.strAcne), R.drawable.acne, "acne"))
        acne.add(PlantEntry(getString(R.string.strAfrodisiaco), R.drawable.afrodisiaco, "afrodisiaco"))
        acne.add(PlantEntry(getString(R.string.strAnalgesico), R.drawable.analgesico, "analgesico"))
        acne.add(PlantEntry(getString(R.string.strAnemia), R.drawable.anemia, "anemia"))
        acne.add(PlantEntry(getString(R.string.strAnorexia), R.drawable.anorexia, "anorexia"))
        acne.add(PlantEntry(getString(R.string.strAnsiety), R.drawable.ansiety, "ansiety"))
        acne.add(PlantEntry(getString(R.string.strArtritis), R.drawable.artritis, "artritis"))
        acne.add(PlantEntry(getString(R.string.strAsma), R.drawable.asma, "asma"))
        acne.add(PlantEntry(getString(R.string.strBronquitis), R.drawable.bronquitis, "bronquitis"))
        acne.add(PlantEntry(getString(R.string.strCelulitis), R.drawable.cellulitis, "celulitis"))
        acne.add(PlantEntry(getString(R.string.strCicatrices), R.drawable.cicatriz, "cicatriz"))
        acne.add(PlantEntry(getString(R.string.strColesterol), R.drawable.colesterol, "colesterol"))
        acne.add(PlantEntry(getString(R.string.strDiarrea), R.drawable.diarrea, "diarrea"))
        acne.add(PlantEntry(getString(R.string.strEnergia), R.drawable.energia, "energia"))
        acne.add(PlantEntry(getString(R.string.strEnvejecimiento), R.drawable.envejecimiento, "envejecimiento"))
        acne.add(PlantEntry(getString(R.string.strFertilidad), R.drawable.fertilidad, "fertilidad"))
        acne.add(PlantEntry(getString(R.string.strFiebre), R.drawable.fiebre, "fiebre"))
        acne.add(PlantEntry(getString(R.string.strInsomnio), R.drawable.insomnio, "insomnio"))
        acne.add(PlantEntry(getString(R.string.strInteligencia), R.drawable.inteligencia, "inteligencia"))
        acne.add(PlantEntry(getString(R.string.strMenopausia), R.drawable.menopausia, "menopausia"))
        acne.add(PlantEntry(getString(R.string.strMenstruacion), R.drawable.menstruacion, "mestruacion"))
        acne.add(PlantEntry(getString(R.string.strPelo), R.drawable.pelo, "pelo"))
        acne.add(PlantEntry(getString(R.string.strPeso), R.drawable.peso, "peso"))
        acne.add(PlantEntry(getString(R.string.strPurificacion), R.drawable.purificacion, "purificacion"))
        acne.add(PlantEntry(getString(R.string.strResfriado), R.drawable.resfriado, "resfriado"))

        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.setLayoutManager(GridLayoutManager(context, 2))


        // The adapter is built with the argument 1 and then given its context, activity and items
        // as properties. Without a context it stays null and nothing is shown, and a host that is
        // not MainActivity throws ClassCastException.
        adapter = context?.let {
            val mainActivity = activity as MainActivity
            val pickerAdapter = PlantAdapter(1)
            pickerAdapter.context = it
            pickerAdapter.activity = mainActivity
            pickerAdapter.items = acne
            pickerAdapter
        }
        binding!!.recyclerView.setAdapter(adapter)
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Starts empty and lasts for the whole process, not per fragment instance; the setter only
         * stores the value. It must hold one of the keys above before filtrado's view is created,
         * or filtrado shows an empty grid.
         */
        var selectedCategory: String = ""
            set(value) { field =  value }
    }
}
