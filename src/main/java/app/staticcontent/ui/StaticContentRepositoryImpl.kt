/*
 * Reads stored content through the DAO on the io scheduler, turns each raw string into a type the
 * caller chooses, and reports whether a list of ids is available.
 */
package app.staticcontent.ui

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class StaticContentRepositoryImpl constructor(
    private val dao: ContentDao
) : StaticContentRepository {

    // Each stored content is passed through the mapper; null results are dropped.
    override fun <T> observeFetchContent(id: String, mapper: (String) -> T?): io.reactivex.Observable<T> =
        dao.observeFetchContent(id)
            .subscribeOn(Schedulers.io())
            .flatMapMaybe { content -> Maybe.fromCallable { mapper(content) } }

    override fun isContentAvailable(ids: List<String>): Observable<Boolean> =
        dao.isContentAvailable(ids).subscribeOn(Schedulers.io())
}
