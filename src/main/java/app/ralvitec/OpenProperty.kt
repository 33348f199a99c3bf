package app.ralvitec

/**
 * Indexing access to the open value of RalviTecListState.
 */
object OpenProperty {
    operator fun get(state: RalviTecListState) = state.open

}
