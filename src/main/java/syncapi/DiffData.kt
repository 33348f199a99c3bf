package syncapi

/** The items of one type changed since the last sync, and the ids of those deleted. */
interface DiffData<T, ID> {
    val changed: List<T>

    /**
     * Deleted items arrive as ids only, with no other data.
     */
    val deleted: List<ID>
}
