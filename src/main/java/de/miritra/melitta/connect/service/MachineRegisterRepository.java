/*
 * Declares getLink, which gives one String link through an RxJava Single.
 */
package de.miritra.melitta.connect.service;

import io.reactivex.Single;

public interface MachineRegisterRepository {

	Single<String> getLink();
}
