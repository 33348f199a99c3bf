package app.camera

/**
 * Pairs any item with its selection flag.
 */
data class Selectable(val data: Any, val selected: Boolean)
