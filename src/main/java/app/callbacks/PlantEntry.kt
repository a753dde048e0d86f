package app.callbacks

/**
 * A category of the picker: its title, its image and the key filtrado knows it by.
 */
class PlantEntry(val name: String, val drawable: Int, val category: String)
