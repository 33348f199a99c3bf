package app.staticcontent.ui

import io.reactivex.Observable

/**
 * The synced static contents (imprint, shop and partner URLs, …), read by their ids.
 */
interface StaticContentRepository {
    /** The content stored under [id] passed through [mapper], again whenever it changes. */
    fun <T> observeFetchContent(id: String, mapper: (String) -> T?): Observable<T>

    /** Whether any of [ids] has content. */
    fun isContentAvailable(ids: List<String>): Observable<Boolean>
}
