package app.util

import app.camera.Requirement
import io.reactivex.Observable

/** The extension form of [AppUtils.wrapNullable]: Some(this), or NoRequirement for null. */
fun <T : Any> T?.wrapNullable(): Requirement<T> = AppUtils.wrapNullable(this)

/** The extension form of [AppUtils.flatMapToMaybe]: the values of the satisfied requirements. */
fun <T : Any> Observable<out Requirement<T>>.flatMapToMaybe(): Observable<T> = AppUtils.flatMapToMaybe(this)

/** [valueOrNull] for a requirement that may itself be null. */
fun <T : Any> Requirement<T>?.getValueOrNull(): T? = this?.valueOrNull()

/** The typed extension form of [AppUtils.getValueOrNull]: the value of a Some, else null. */
@Suppress("UNCHECKED_CAST")
fun <T> Requirement<T>.valueOrNull(): T? = AppUtils.getValueOrNull(this) as T?
