package syncentity

/** A synced model to and from the text the settings store keeps. */
interface PreferenceConverter<T> {
    fun serialize(value: T): String

    /**
     * Must read back what serialize wrote for the same type.
     */
    fun deserialize(serialized: String): T
}
