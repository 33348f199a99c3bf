/*
 * A Requirement that holds a value and always reports itself satisfied.
 */
package app.camera

data class Some<out T>(val value: T) : Requirement<T>() {
    override fun isSatisfied(): Boolean = true
}
