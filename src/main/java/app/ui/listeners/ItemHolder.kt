/*
 * Caches the four views of one item_plant row, found once when the holder is built, so
 * PlantAdapter can rebind the row for any position without searching the layout again.
 */
package app.ui.listeners

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import plantas.medicinanatural.plantasmedicinales.R

class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.item_image)
    val title: TextView = view.findViewById(R.id.item_title)
    val heartImage: ImageView = view.findViewById(R.id.item_heart)
    val heartAnimation: LottieAnimationView = view.findViewById(R.id.item_heart_animation)
}
