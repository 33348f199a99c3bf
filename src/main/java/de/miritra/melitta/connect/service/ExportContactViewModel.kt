/*
 * Starts loading every export contact as soon as the view model is created and keeps the result in
 * ExportContactState. Instances are built through Hilt by the companion factory and the assisted
 * Factory interface.
 */
package de.miritra.melitta.connect.service

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory

class ExportContactViewModel(
    state: ExportContactState,
    exportContactRepository: ExportContactRepository,

    ) : BaseMvRxViewModel<ExportContactState>(state) {

    companion object : MavericksViewModelFactory<ExportContactViewModel, ExportContactState> by HiltMavericksViewModelFactory(ExportContactViewModel::class.java)

    interface Factory : AssistedViewModelFactory<ExportContactViewModel, ExportContactState> {
        override fun create(state: ExportContactState): ExportContactViewModel
    }

    init {
        // execute maps the stream into Loading, then Success or Fail, and writes each step into
        // contacts.
        exportContactRepository.findAll()
            .execute { copy(contacts = it) }
    }
}
