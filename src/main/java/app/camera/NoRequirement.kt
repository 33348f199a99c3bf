/*
 * A Requirement typed over Nothing whose isSatisfied always returns false.
 */
package app.camera

object NoRequirement : Requirement<Nothing>() {

    override fun isSatisfied(): Boolean {
        return false
    }
}
