package app.preparation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The preparation screen: the picture of what is prepared (the screen's argument) and the running
 * process's progress as the machine reports it.
 */
data class PreparationState(
    val imageRes: Int,
    val progress: Async<PreparationProgress> = Uninitialized
) : MavericksState {

    /**
     * Mavericks builds the initial state from the screen's argument through this one-argument
     * constructor.
     */
    constructor(imageRes: Int) : this(imageRes, Uninitialized)
}
