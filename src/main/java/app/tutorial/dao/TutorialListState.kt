/*
 * Holds the tutorial list's load progress, starting Uninitialized until the repository query
 * emits.
 */
package app.tutorial.dao

import com.airbnb.mvrx.Async
import de.miritra.melitta.connect.tutorial.Tutorial
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class TutorialListState(val tutorials: Async<List<Tutorial>> = Uninitialized) : MavericksState
