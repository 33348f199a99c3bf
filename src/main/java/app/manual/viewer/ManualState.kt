/*
 * Carries the async load of the manual's EPUB file, Uninitialized until requested.
 */
package app.manual.viewer

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.io.File

data class ManualState(
        val ePub: Async<File> = Uninitialized
) : MavericksState
