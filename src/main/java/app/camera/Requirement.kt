/*
 * Covariant base over T; subclasses such as NoRequirement implement isSatisfied.
 */
package app.camera

abstract class Requirement<out T> {

    abstract fun isSatisfied(): Boolean

}
