/*
 * MenuClickListener maps an integer code to one action on a MenuFragment: opening the suggestion
 * section, hiding corner and edge views, moving to the picker screen, or hiding the size view,
 * clearing a text field and closing the keyboard. Any other code treats the object as an optional
 * lambda and invokes it. Each branch casts _callerObject to the type it expects, so the code and
 * the object must be paired correctly when the listener is built, or the cast throws.
 */
package app.callbacks

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation

import plantas.medicinanatural.plantasmedicinales.MainActivity
import plantas.medicinanatural.plantasmedicinales.MenuFragment
import plantas.medicinanatural.plantasmedicinales.R

// Shared click handler; _caller selects which action runs on _callerObject.
class MenuClickListener(val _callerObject: Any?,
                        val _caller: Int) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (_caller) {
            0 -> {
                ((_callerObject as MenuFragment).activity as MainActivity).setupSection("", "suggestion")
                return
            }
            1 -> {
                ((_callerObject as MenuFragment).binding!!.topLeftCorner as View).visibility = View.INVISIBLE
                (_callerObject.binding!!.bottomLeftCorner as View).visibility = View.INVISIBLE
                (_callerObject.binding!!.bottomEdge as View).visibility = View.INVISIBLE
                return
            }
            2 -> {
                val mainActivity = (_callerObject as MenuFragment).activity as MainActivity
                val pref = mainActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
                // The default of true means a missing "terap" key counts as set, so the first tap
                // writes false and later taps skip the write.
                if (pref.getBoolean("terap", true)) {
                    pref.edit().putBoolean("terap", false).apply()
                }
                mainActivity.hideKeyboard(mainActivity)
                // Navigation runs after the keyboard is hidden and finds the controller through
                // the host activity's navHost container.
                Navigation.findNavController(_callerObject.activity as MainActivity, R.id.navHost).navigate(R.id.action_menu_to_picker)
                return
            }
            3 -> {
                ((_callerObject as MenuFragment).binding!!.topLeftCornerSize as View).visibility = View.GONE
                (_callerObject.binding!!.leftEdge as EditText).setText("")
                var mainActivity = (_callerObject.activity as MainActivity)
                mainActivity.hideKeyboard(mainActivity)
                return
            }
            else -> {
                // A null object passes this cast and the safe call then does nothing, while a
                // non-null object that is not a function throws ClassCastException.
                _callerObject as (() -> Unit)?
                _callerObject?.invoke()
                return
            }
        }
    }
}
