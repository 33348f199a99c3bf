/*
 * Read-only source of export contacts and their flags, each as a stream.
 */
package de.miritra.melitta.connect.service;

import io.reactivex.Observable;

import java.util.List;

public interface ExportContactRepository {
    Observable<List<ExportContact>> findAll();

    Observable<List<String>> findAllFlags();
}
