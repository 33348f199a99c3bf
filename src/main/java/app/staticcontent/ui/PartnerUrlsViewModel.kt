/*
 * Loads the content stored under the id "partner_urls" once, when the view model is created, and
 * publishes each emission into partnerLinks of the state, along with its loading and error phases.
 */
package app.staticcontent.ui

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import app.util.flatMapToMaybe as unwrapNullable
import app.util.wrapNullable

class PartnerUrlsViewModel(
    state: PartnerLinksState,
    staticContentRepository: StaticContentRepository
) : BaseMvRxViewModel<PartnerLinksState>(state) {

    init {
        staticContentRepository.observeFetchContent("partner_urls") { it.wrapNullable() }
            .unwrapNullable()
            .execute {
                // execute passes the reducer an Async, so partnerLinks goes through Loading, then
                // Success for each value, or Fail if the stream errors.
                copy(partnerLinks = it)
            }
    }

    companion object : MavericksViewModelFactory<PartnerUrlsViewModel, PartnerLinksState> by hiltMavericksViewModelFactory()
}
