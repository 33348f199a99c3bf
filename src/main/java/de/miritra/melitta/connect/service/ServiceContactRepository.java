/*
 * Declares find, which streams ServiceContact values as an RxJava Observable rather than as a
 * single result.
 */
package de.miritra.melitta.connect.service;

import io.reactivex.Observable;

public interface ServiceContactRepository {

	Observable<ServiceContact> find();
}
