package model

import io.reactivex.Observable
import kotlin.reflect.KClass

/** The synced single models (service contact, manual) as the settings store keeps them. */
interface SyncSettings {
    /** The stored model of [type], then each new one; [default] while none is stored. */
    fun <T : Any> observe(type: KClass<T>, default: T): Observable<T>
}
