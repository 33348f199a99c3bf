package app.util

import app.camera.Requirement

/** The value a Requirement holds, or null for NoRequirement. */
@Suppress("UNCHECKED_CAST")
fun <T> Requirement<T>.valueOrNull(): T? = AppUtils.getValueOrNull(this) as T?
