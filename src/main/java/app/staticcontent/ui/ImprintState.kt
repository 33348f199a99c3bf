/*
 * Holds the imprint fetch as an Async, starting Uninitialized, plus the version text shown.
 */
package app.staticcontent.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ImprintState(
  val imprint: Async<String> = Uninitialized,
  val appVersion: String = "N/A"
) :
  MavericksState
