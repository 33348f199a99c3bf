package app.optional

import app.camera.NoRequirement
import app.camera.Requirement
import app.camera.Some

/** The value as a Requirement: Some for a value, NoRequirement for null. */
fun <T : Any> T?.toOptional(): Requirement<T> = if (this != null) Some(this) else NoRequirement

/** The value the Requirement holds, or null. */
fun <T> Requirement<T>.toNullable(): T? = (this as? Some<T>)?.value
