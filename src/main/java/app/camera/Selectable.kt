/*
 * Pairs a value with a selection flag. It is covariant in T.
 */
package app.camera

data class Selectable<out T>(val data: T, val selected: Boolean)
