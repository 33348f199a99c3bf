/*
 * Holds the service screen's Mavericks state as four asynchronous values, each Uninitialized until
 * its subscription in the view model first reports Loading, Success or Fail.
 */
package de.miritra.melitta.connect.service

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.melitta.connect.manual.Manual
import app.camera.Requirement

data class ServiceAndContactState(
    val serviceContact: Async<Requirement<ServiceContact>> = Uninitialized,
    val manualDownloadEnabled: Async<Boolean> = Uninitialized,
    val manualDownload: Async<String?> = Uninitialized,
    val manual: Async<Manual> = Uninitialized
) : MavericksState
