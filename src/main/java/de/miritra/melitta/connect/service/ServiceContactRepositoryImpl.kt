/*
 * Streams the stored service contact and drops the placeholder it passes as the default value.
 */
package de.miritra.melitta.connect.service

import model.SyncSettings
import io.reactivex.Observable
import java.util.UUID

class ServiceContactRepositoryImpl(private val modelRepository: SyncSettings): ServiceContactRepository {

    companion object {
        private const val DEFAULT_ID = "858b301c-0274-4172-ba8e-c2e292215100"
        private val DEFAULT = ServiceContact(UUID.fromString(DEFAULT_ID),"","")
    }

    /**
     * The filter compares ids only, so any stored contact with DEFAULT_ID is also dropped.
     */
    override fun find(): Observable<ServiceContact> {
        // The placeholder DEFAULT is never emitted to callers
        return modelRepository.observe(ServiceContact::class, DEFAULT).filter { it.id != DEFAULT.id }
    }

}
