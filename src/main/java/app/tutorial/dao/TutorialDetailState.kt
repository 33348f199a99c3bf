/*
 * Mavericks state for one tutorial's detail screen, keyed by its id, holding the async loads of
 * the tutorial and its steps.
 */
package app.tutorial.dao

import de.miritra.melitta.connect.tutorial.Tutorial
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.util.UUID

data class TutorialDetailState(
    val id: UUID,
    val tutorial: Async<Tutorial> = Uninitialized,
    val steps: Async<List<TutorialStep>> = Uninitialized
) : MavericksState {
    /**
     * Lets the state be created from the id alone.
     */
    constructor(id: UUID) : this(id, Uninitialized)
}
