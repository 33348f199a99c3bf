package app.util

import app.camera.NoRequirement
import app.camera.Requirement
import app.camera.Some
import io.reactivex.Maybe
import io.reactivex.Observable

/** Some(this), or NoRequirement for null (the extension form of AppUtils.wrapNullable). */
fun <T : Any> T?.wrapNullable(): Requirement<T> = if (this != null) Some(this) else NoRequirement

/** The values of the satisfied requirements; the others are skipped (AppUtils.flatMapToMaybe, typed). */
fun <T : Any> Observable<out Requirement<T>>.flatMapToMaybe(): Observable<T> =
    flatMapMaybe { requirement -> if (requirement is Some<T>) Maybe.just(requirement.value) else Maybe.empty() }
