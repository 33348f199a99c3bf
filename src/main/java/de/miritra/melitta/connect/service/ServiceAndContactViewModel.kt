/*
 * Fills ServiceAndContactState from app settings and from the service contact and manual
 * repositories through Mavericks execute, which subscribes to a stream and writes each Async
 * result into one state field. The observed country code decides whether a service contact is
 * looked up and feeds the download flag. downloadManual and manual start further subscriptions
 * when called.
 */
package de.miritra.melitta.connect.service

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.util.flatMapToMaybe
import app.util.wrapNullable as toLinkState
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import app.manual.viewer.ManualRepository
import app.camera.NoRequirement
import app.camera.Requirement
import app.settings.AppSettingsRepository

class ServiceAndContactViewModel @AssistedInject constructor(
    @Assisted state: ServiceAndContactState,
    private val appSettingsRepository: AppSettingsRepository,
    private val serviceContactRepository: ServiceContactRepository,
    private val manualRepository: ManualRepository
) : BaseMvRxViewModel<ServiceAndContactState>(state) {

    init {
        // No service contact is offered for the "EX" country code
        isOtherCountry().switchMap { otherCountry ->
            if (otherCountry) Observable.just<Requirement<ServiceContact>>(NoRequirement)
            else serviceContactRepository.find().map { it.toLinkState() }
        }
            .execute { copy(serviceContact = it) }

        manualRepository.observeManuals()
            .execute { copy(manual = it) }

        // combineLatest waits until both streams have emitted once, then recomputes on every
        // change of either.
        Observable.combineLatest(
            isOtherCountry(),
            observeManualLink().map { it.isSatisfied() },
            BiFunction { otherCountry: Boolean, link: Boolean -> otherCountry && link }
        ).execute { copy(manualDownloadEnabled = it) }
    }

    private fun isOtherCountry(): Observable<Boolean> = appSettingsRepository.observeCountryCode()
        .map { it == "EX" }

    /** The manual's download link, NoRequirement while it has none. */
    private fun observeManualLink(): Observable<Requirement<String>> = manualRepository.observeManuals()
        .map { manual -> manual.link.takeIf { !it.isNullOrBlank() }.toLinkState() }

    /**
     * Each call starts another subscription on the manual link, passed through flatMapToMaybe,
     * whose outcome is stored in manualDownload.
     */
    fun downloadManual() {
        observeManualLink()
            .flatMapToMaybe()
            .execute { copy(manualDownload = it) }
    }

    /**
     * Subscribes to the manuals stream again, writing into the same manual field already fed by
     * the subscription started in init.
     */
    fun manual() {
        manualRepository.observeManuals()
            .execute { copy(manual = it) }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<ServiceAndContactViewModel, ServiceAndContactState> {
        override fun create(state: ServiceAndContactState): ServiceAndContactViewModel
    }

    /**
     * Lets Mavericks create this view model through the Hilt assisted Factory.
     */
    companion object : MavericksViewModelFactory<ServiceAndContactViewModel, ServiceAndContactState>
        by hiltMavericksViewModelFactory()
}
