/*
 * Toggles either a plant's favourite state or the menu's favourites view, depending on which
 * constructor built the listener. The first constructor (type 0) flips PlantItem.selected, plays
 * the heart animation and adds or removes the plant's id in the ';'-separated "suenos" string in
 * shared preferences. The second (type 1) flips a Ref.BooleanRef shared with the MenuFragment and
 * clears the search text. It then either rebuilds the list from the stored favourite ids or
 * restores the full list through setupAdapter().
 */
package app.ui.listeners

import android.content.Context.MODE_PRIVATE
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import app.model.PlantItem
import plantas.medicinanatural.plantasmedicinales.MainActivity
import plantas.medicinanatural.plantasmedicinales.MenuFragment
import plantas.medicinanatural.plantasmedicinales.R

class ToggleClickListener : View.OnClickListener {

    /**
     * adapter and heart are typed Any because each constructor stores different objects in them;
     * type records which constructor ran, and onClick casts them back to match.
     */
    private val adapter: Any
    private val position: Int
    private val heart: Any
    private val type: Int

    constructor(adapter: PlantAdapter, position: Int, heart: ItemHolder) {
        this.adapter = adapter
        this.position = position
        this.heart = heart
        this.type = 0
    }

    /**
     * isTop is a shared Ref.BooleanRef, so each click flips the same flag the fragment sees;
     * position is later passed to setImageResource, so here it must be a drawable resource id.
     */
    constructor(adapter: MenuFragment, isTop: Ref.BooleanRef, position: Int) {
        this.adapter = adapter
        this.position = position
        this.heart = isTop
        this.type = 1
    }

    override fun onClick(p0: View) {
        when(type) {
            0 -> {
                val adapter: PlantAdapter = adapter as PlantAdapter
                val heart: ItemHolder = heart as ItemHolder
                val plantos = adapter.items
                val con = adapter.activity

                (plantos[position] as PlantItem).selected =
                    !(plantos[position] as PlantItem).selected


                if ((plantos[position] as PlantItem).selected) {
                    val id = (plantos[position] as PlantItem).id
                    val com = id
                    val sharedPrefs =
                        con.getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE)
                    val ed = sharedPrefs.edit()
                    val suenos = sharedPrefs.getString("suenos", "")
                    // An empty stored string means no favourites yet, so the id is written alone;
                    // otherwise it is appended after a ';' only if loadFavoriteIds() does not
                    // already contain it, e.g. "3;7" plus 12 gives "3;7;12".
                    if (suenos == "") {
                        ed.putString("suenos", com.toString())
                    } else {
                        val list = con.loadFavoriteIds()
                        if (list.contains(id) != true) {
                            ed.putString("suenos", "$suenos;$com")
                        }
                    }
                    ed.apply()
                    con.playHeartAnimation(heart.heartAnimation, heart.heartImage, true)
                }

                //Cuando hacer removemos de favoritos
                else {

                    con.playHeartAnimation(heart.heartAnimation, heart.heartImage, false)
                    //Para obtener los sueños
                    val id = (plantos[position] as PlantItem).id
                    val com = id
                    val sharedPrefs =
                        con.getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE)
                    val ed = sharedPrefs.edit()
                    val result = con.loadFavoriteIds()
                    // With no stored ids there is nothing to remove, so it returns before writing;
                    // the heart animation has already played by this point.
                    if (result.isEmpty()) return

                    var index = -1
                    for (i in result.indices) {
                        if (result[i] == id) {
                            index = i
                            break
                        }
                    }

                    if (index != -1) {
                        println("Removing...: " + result[index] + " the second: " + com)
                        result.remove(com)
                    }
                    // The remaining ids are written back joined by ';', e.g. removing 7 from [3,
                    // 7, 12] stores "3;12".
                    ed.putString("suenos", result.joinToString(";"))
                    ed.apply()
                }
            }

            else -> {
                val fragment: MenuFragment = adapter as MenuFragment
                val isTop: Ref.BooleanRef = heart as Ref.BooleanRef
                val anim =
                    AnimationUtils.loadAnimation(fragment!!.context, R.anim.rotate)
                anim.duration = 700
                (fragment.binding!!.topRightCornerSize as ImageView).startAnimation(anim)

                val con = fragment.activity as MainActivity

                con.hideKeyboard(con)

                (fragment.binding!!.leftEdge as EditText).setText("")
                var plantosLoad: ArrayList<PlantItem> =
                    ArrayList<PlantItem>()
                // The flag is flipped before the branch, so true from here on means the favourites
                // view is being shown.
                isTop.element = !isTop.element
                (fragment.binding!!.topLeftCornerSize as ImageView).visibility = ImageView.GONE

                if (isTop.element) {
                    val id = fragment.resources.getIdentifier(
                        String.format("star", fragment.javaClass),
                        "drawable",
                        fragment.requireContext().packageName
                    )
                    (fragment.binding!!.topRightCornerSize as ImageView).setImageResource(id)
                    val list = con.loadFavoriteIds()
                    var count = 0
                    if (!list.isEmpty()) {
                        // Each stored id is matched to the plant with that id in
                        // MenuFragment.stones, in stored order; because of the !!, every stored id
                        // must exist there.
                        for (i in list) {
                            count++
                            var com: Int? = i
                            plantosLoad.add(MenuFragment.stones!!.find { it.id == com }!!)
                        }
                    }
                    // count stays 0 only when no ids are stored; in that case the empty-state
                    // message fades in, unless that panel is already visible.
                    if (count == 0 && (fragment.binding!!.bottomLeftCornerSize as LinearLayout).visibility != View.VISIBLE) {
                        val anim = AnimationUtils.loadAnimation(
                            fragment.context,
                            R.anim.fade_in
                        )
                        anim.duration = 1000
                        (fragment.binding!!.bottomLeftCornerSize as LinearLayout).startAnimation(anim)
                        (fragment.binding!!.rightEdge as TextView).text = fragment.getString(R.string.no_dreams)
                        (fragment.binding!!.rightEdge as TextView).visibility =
                            View.VISIBLE
                        (fragment.binding!!.bottomLeftCornerSize as LinearLayout).visibility =
                            LinearLayout.VISIBLE
                        (fragment.binding!!.topEdge as LinearLayout).visibility =
                            LinearLayout.GONE

                    }
                    val con = fragment.context
                    // A new PlantAdapter holding only the favourite plants replaces the fragment's
                    // adapter; it stays null if the fragment has no context.
                    fragment.adapter = con?.let { PlantAdapter(it, fragment.activity as MainActivity, plantosLoad) }
                    (fragment.binding!!.bottomRightCornerSize as RecyclerView).adapter = fragment.adapter
                    fragment.adapter?.notifyDataSetChanged()

                } else {

                    (fragment.binding!!.topRightCornerSize as ImageView).setImageResource(position)
                    // Leaving favourites mode hands the full list back to the fragment's own
                    // setupAdapter().
                    fragment.setupAdapter()

                }
            }
        }
    }
}
