package app.camera

/**
 * A Requirement holding a value; always satisfied.
 */
data class Some(val value: Any) : Requirement() {
    override fun isSatisfied(): Boolean = true
}
