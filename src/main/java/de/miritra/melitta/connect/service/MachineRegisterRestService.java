/*
 * Retrofit endpoint: one GET to machine/register-links, resolved against the Retrofit base URL,
 * emits a single RegisterMachineLink through an RxJava Single.
 */
package de.miritra.melitta.connect.service;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface MachineRegisterRestService {

	@GET("machine/register-links")
	Single<RegisterMachineLink> getRegisterMachineLink();
}
