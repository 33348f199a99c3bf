package app.tutorial.dao

import de.miritra.melitta.connect.tutorial.Tutorial
import app.ble.internal.Holder
import app.ble.internal.MavericksState
import app.ble.internal.NullHolder
import java.util.UUID

data class TutorialDetailState(
    val id: UUID,
    val tutorial: Holder<Tutorial> = NullHolder.EMPTY,
    val steps: Holder<List<TutorialStep>> = NullHolder.EMPTY
) : MavericksState {
    /**
     * Built from an id alone, both holders stay empty until the view model fills them.
     */
    constructor(id: UUID) : this(id, NullHolder.EMPTY)
}
