/*
 * Fetches the machine registration link on the io scheduler and reduces the REST response to its
 * possibly null link string.
 */
package de.miritra.melitta.connect.service

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MachineRegisterRepositoryImpl(private val restService: MachineRegisterRestService) :
    MachineRegisterRepository {

    override fun getLink(): Single<String?> {
        return restService.registerMachineLink
            .map(RegisterMachineLink::link)
            .subscribeOn(Schedulers.io())
    }
}
