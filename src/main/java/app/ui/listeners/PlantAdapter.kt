/*
 * Fills the item_plant grid from items, choosing per kind the cast, the image source and the
 * ItemClickListener kind a tap gets. Rows are recycled, so each bind sets the heart's visibility
 * and state again rather than trusting what the holder last showed. context and activity are
 * lateinit and must be set before the grid creates its first row.
 */
package app.ui.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PlantEntry
import app.model.PlantItem
import apps.AppEntry
import com.bumptech.glide.Glide
import plantas.medicinanatural.plantasmedicinales.MainActivity
import plantas.medicinanatural.plantasmedicinales.R

/**
 * One grid for the three lists: kind 0 plants (with the favourite heart), 1 categories, 2 the
 * maker's other apps. items holds PlantItem, PlantEntry or AppEntry to match.
 */
class PlantAdapter(val kind: Int) : RecyclerView.Adapter<ItemHolder>() {
    /**
     * Set by the secondary constructor, or assigned after PlantAdapter(kind) as loadAppsList does;
     * reading either before that throws.
     */
    lateinit var context: Context
    lateinit var activity: MainActivity
    var items: List<*> = ArrayList<Any>()

    /**
     * Always builds a plant grid (kind 0); category and app grids use the primary constructor and
     * set the three fields afterwards.
     */
    constructor(context: Context, activity: MainActivity, items: List<*>) : this(0) {
        this.context = context
        this.activity = activity
        this.items = items
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_plant, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Set on every bind because a recycled holder may have shown a plant before; the animation
        // copies the image's visibility so both hide or show together.
        holder.heartImage.visibility = if (kind == 0) View.VISIBLE else View.GONE
        holder.heartAnimation.visibility = holder.heartImage.visibility
        when (kind) {
            0 -> {
                val plant = items[position] as PlantItem
                holder.title.text = plant.name
                Glide.with(context).load(plant.imageUrl).placeholder(R.drawable.hierba).into(holder.image)
                // A favourite starts at the animation's end (progress 1) with the static image
                // cleared; any other plant shows progress 0 under heart_off, the same state
                // playHeartAnimation leaves on off.
                holder.heartAnimation.progress = if (plant.selected) 1f else 0f
                if (plant.selected) holder.heartImage.setImageDrawable(null) else holder.heartImage.setImageResource(R.drawable.heart_off)
                holder.heartImage.setOnClickListener(ToggleClickListener(this, position, holder))
                holder.itemView.setOnClickListener(ItemClickListener(this, position, 1))
            }
            1 -> {
                val category = items[position] as PlantEntry
                holder.title.text = category.name
                holder.image.setImageResource(category.drawable)
                holder.itemView.setOnClickListener(ItemClickListener(this, position, 2))
            }
            else -> {
                val app = items[position] as AppEntry
                holder.title.text = app.name
                Glide.with(context).load(app.img).placeholder(R.drawable.hierba).into(holder.image)
                holder.itemView.setOnClickListener(ItemClickListener(this, position, 0))
            }
        }
    }

    companion object {
        /** The plant Result shows. */
        @JvmField
        var selectedPlant: PlantItem? = null
    }
}
