/*
 * Passes the DAO's contact and flag streams through, each subscribed on the RxJava IO scheduler so
 * database reads leave the caller's thread.
 */
package de.miritra.melitta.connect.service

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ExportContactRepositoryImpl(private val dao: ExportContactDao) : ExportContactRepository {
    override fun findAll(): Observable<List<ExportContact>> = dao.selectAll().subscribeOn(Schedulers.io())

    override fun findAllFlags(): Observable<List<String>> = dao.selectAllFlags().subscribeOn(Schedulers.io())
}
