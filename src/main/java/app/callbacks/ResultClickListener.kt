/*
 * ResultClickListener handles clicks on a Result screen: code 0 opens the "error" section for the
 * selected plant's id, codes 1–5 set a star rating, and any other code submits the rating.
 * Submitting hides the action views, shows the thank-you text and stores 5.0 under "rated". A
 * rating of 4 or more also marks the activity ready and opens the app's store page.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View

import plantas.medicinanatural.plantasmedicinales.MainActivity
import plantas.medicinanatural.plantasmedicinales.R
import plantas.medicinanatural.plantasmedicinales.Result
import app.ui.listeners.PlantAdapter

class ResultClickListener(val _callerObject: Result,
    val _caller: Int) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (_caller) {
            0 -> {
                (_callerObject.activity as MainActivity).setupSection(
                    PlantAdapter.selectedPlant!!.id.toString(), "error"); return
            }
            1 -> { _callerObject.selectRating(1); return }
            2 -> { _callerObject.selectRating(2); return }
            3 -> { _callerObject.selectRating(3); return }
            4 -> { _callerObject.selectRating(4); return }
            5 -> { _callerObject.selectRating(5); return }
            else -> {
                // A rating of 4 or 5 takes this branch, while 3 or lower goes to the else branch.
                if (_callerObject.rating >= 4){
                    // apply is used here only so that this.text sets the title, and the other
                    // views are reached through binding.
                    _callerObject.binding!!.titleText.apply {
                        _callerObject.binding!!.actionLayout.visibility = View.GONE
                        _callerObject.binding!!.actionButton.visibility = View.GONE
                        _callerObject.binding!!.primaryLabel.visibility = View.GONE
                        this.text = _callerObject.getString(R.string.thank_you)
                        (_callerObject.activity as MainActivity).isReady = true
                        _callerObject.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + _callerObject.requireContext().packageName)))
                        (_callerObject.activity as MainActivity).setFloatPreference(5.0f,"rated")
                    }
                } else {
                    // Lower ratings get the same view changes and the same 5.0 "rated" value, but
                    // they skip the ready flag and the store link.
                    _callerObject.binding!!.titleText.apply {
                        _callerObject.binding!!.actionLayout.visibility = View.GONE
                        _callerObject.binding!!.actionButton.visibility = View.GONE
                        _callerObject.binding!!.primaryLabel.visibility = View.GONE
                        this.text = _callerObject.getString(R.string.thank_you)
                        (_callerObject.activity as MainActivity).setFloatPreference(5.0f,"rated")
                    }
                }
                return
            }
        }
    }
}
