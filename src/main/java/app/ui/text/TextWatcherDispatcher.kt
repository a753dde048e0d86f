/*
 * Dispatches TextWatcher callbacks by kind, casting target to the type each kind expects. Any kind
 * other than 0 to 2 filters the menu's plant list whenever the search field changes, toggles the
 * clear button and the no-match message, and installs a fresh adapter holding the matches. Kinds
 * 0, 1 and 2 act only after a change: they update a serial number field's suffix, refresh a
 * TextInputLayout, or enable a confirm button once more than three characters are typed.
 */
package app.ui.text

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MenuClickListener
import app.model.PlantItem
import app.ui.listeners.PlantAdapter
import app.util.TextNormalizer
import plantas.medicinanatural.plantasmedicinales.MainActivity
import plantas.medicinanatural.plantasmedicinales.MenuFragment
import plantas.medicinanatural.plantasmedicinales.R

class TextWatcherDispatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No kind does anything before a change, since every branch here is empty.
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0, 1, 2 -> Unit
            else -> {
                val fragment = target as MenuFragment
                val list = ArrayList<PlantItem>()
                var matches = 0
                // The query is read from the leftEdge field rather than from s on each pass, and
                // it is matched against the name of every item in the shared list.
                for (item in MenuFragment.stones!!) {
                    val query = (fragment.binding!!.leftEdge as EditText).text
                    // Accent- and case-insensitive match of the query against the title
                    if (TextNormalizer.stripAccents(item.name)
                            .contains(TextNormalizer.stripAccents(query.toString()), true)
                    ) {
                        // matches counts the same items that go into list, so it ends equal to the
                        // list size.
                        matches++
                        list.add(item)
                    }
                }
                // The clear button shows while the field holds any text.
                if (!s.isNullOrEmpty()) {
                    (fragment.binding!!.topLeftCornerSize as ImageView).visibility = View.VISIBLE
                    (fragment.binding!!.topLeftCornerSize as ImageView).setOnClickListener(MenuClickListener(fragment, 3))
                } else {
                    (fragment.binding!!.topLeftCornerSize as ImageView).visibility = View.GONE
                }
                // With no matches, the 1000 ms fade-in and message start only when the message
                // container is not already visible, so further keystrokes that still match nothing
                // don't restart the animation.
                if (matches == 0) {
                    if ((fragment.binding!!.bottomLeftCornerSize as LinearLayout).visibility != View.VISIBLE) {
                        val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.fade_in)
                        animation.duration = 1000L
                        (fragment.binding!!.bottomLeftCornerSize as LinearLayout).startAnimation(animation)
                        (fragment.binding!!.rightEdge as TextView).text = fragment.getString(R.string.no_search_match)
                        (fragment.binding!!.rightEdge as TextView).visibility = View.VISIBLE
                        (fragment.binding!!.bottomLeftCornerSize as LinearLayout).visibility = View.VISIBLE
                        (fragment.binding!!.topEdge as LinearLayout).visibility = View.VISIBLE
                    }
                } else {
                    (fragment.binding!!.rightEdge as TextView).clearAnimation()
                    (fragment.binding!!.rightEdge as TextView).visibility = View.INVISIBLE
                    (fragment.binding!!.bottomLeftCornerSize as LinearLayout).visibility = View.INVISIBLE
                }
                // A new PlantAdapter is built from the filtered list on every change; when the
                // fragment has no context the adapter becomes null and the RecyclerView is left
                // with no adapter.
                fragment.adapter = fragment.context?.let {
                    PlantAdapter(it, fragment.activity as MainActivity, list)
                }
                (fragment.binding!!.bottomRightCornerSize as RecyclerView).adapter = fragment.adapter
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val holder = target as SerialNumberHolder
                // A suffix is set only while none is present, and it receives true when the field
                // has focus and its text is non-empty.
                if (holder.buyProEditSerialNumber.suffixText == null) {
                    holder.setEditSerialNumberSuffixText(
                        holder.buyProEditSerialNumber.hasFocus() && s!!.isNotEmpty()
                    )
                }
            }
            1 -> {
                val input = target as com.google.android.material.textfield.TextInputLayout
                input.refreshDrawableState()
                // Turning the counter off and on again and assigning the placeholder its own value
                // make the layout set both of them again after the edit.
                if (input.isCounterEnabled) { input.isCounterEnabled = false; input.isCounterEnabled = true }
                input.placeholderText?.let { input.placeholderText = it }
            }
            2 -> {
                val act = target as MainActivity
                // The button needs more than three characters: a length of 4 enables it at full
                // opacity, while a length of 3 or a null Editable disables it at half opacity.
                if (s != null && s.length > 3) {
                    act.binding.confirmButton.isEnabled = true
                    act.binding.confirmButton.alpha = 1.0f
                } else {
                    act.binding.confirmButton.isEnabled = false
                    act.binding.confirmButton.alpha = 0.5f
                }
            }
            else -> Unit
        }
    }
}
