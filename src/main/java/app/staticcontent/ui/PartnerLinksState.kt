/*
 * Holds the partner links fetch as an Async, Uninitialized until loading starts.
 */
package app.staticcontent.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class PartnerLinksState(
  val partnerLinks: Async<String> = Uninitialized
) :
  MavericksState
