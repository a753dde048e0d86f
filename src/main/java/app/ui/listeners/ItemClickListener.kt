/*
 * Handles a tap on one row of a PlantAdapter list and chooses the action from the type code given
 * at construction. Type 1 treats the row as a PlantItem: it counts the tap toward an interstitial
 * ad, stores the plant in PlantAdapter.selectedPlant and opens the description dialog. Type 0
 * treats the row as an AppEntry and launches that package, or opens its store URL when the package
 * has no launch intent. Any other type reads a PlantEntry's category into picker.selectedCategory
 * and navigates back.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FullScreenCallback
import app.callbacks.PlantEntry
import apps.AppEntry
import app.model.PlantItem
import plantas.medicinanatural.plantasmedicinales.MainActivity
import plantas.medicinanatural.plantasmedicinales.R
import plantas.medicinanatural.plantasmedicinales.picker

/**
 * position is fixed when the listener is made, so it must still index the same row of
 * adapter.items when the click arrives.
 */
class ItemClickListener(private val adapter: RecyclerView.Adapter<*>, private val position: Int, private val type: Int) : View.OnClickListener {

    override fun onClick(p0: View) {
        when(type) {
            1 -> {
                var con = (adapter as PlantAdapter).activity

                // Every third click shows an interstitial ad, unless ads were removed
                if(con.adsRemoved != true) {
                    con.plantTaps++

                    if (con.plantTaps >= 3) {
                        try {
                            con.interstitialAd?.fullScreenContentCallback = FullScreenCallback(con, 1)
                            // If no ad is loaded, show() is skipped and the elvis branch asks the
                            // activity to show one instead; the counter resets to 0 either way,
                            // even when showing throws.
                            con.interstitialAd?.show(con) ?: con.showInterstitialAd()
                        } catch (e: Exception) {}
                        con.plantTaps = 0
                    }
                }

                PlantAdapter.selectedPlant = adapter.items[position] as PlantItem
                con.hideKeyboard(con)

                Navigation.findNavController(con, R.id.navHost).navigate(R.id.DescriptionDialog)
            }

            0 -> {
                val con = (adapter as PlantAdapter).context as MainActivity
                val packageName = (adapter.items[position] as AppEntry).packageName!!
                val urlPlayStore = (adapter.items[position] as AppEntry).url!!

                val intent = con.packageManager.getLaunchIntentForPackage(packageName)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    con.startActivity(intent)
                } else {
                    con.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(urlPlayStore)))
                }
            }

            else -> {
                val con = (adapter as PlantAdapter)
                picker.selectedCategory = (con.items[position] as PlantEntry).category
                Navigation.findNavController(con.activity, R.id.navHost).navigate(R.id.back)
            }
        }
    }
}
