/*
 * Holds the contact list load result, starting as Uninitialized before any request.
 */
package de.miritra.melitta.connect.service

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ExportContactState(val contacts: Async<List<ExportContact>> = Uninitialized) : MavericksState
