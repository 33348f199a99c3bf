package sync.session

/** How a personal sync run ended. */
internal enum class CompletionState {
    /**
     * The only value, so every run reported through this type ends as completed.
     */
    COMPLETED
}
