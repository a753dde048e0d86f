package app.model

/**
 * One plant of the menu. selected marks a favourite.
 */
class PlantItem(val id: Int, val name: String, val imageUrl: String, var selected: Boolean)
