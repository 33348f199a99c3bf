/*
 * Wraps a class reference as a zero-argument function that returns that class's JVM name when
 * invoked.
 */
package app.manual.viewer

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class ClassNameLambda(
    owner: ClassReference,
    val flag: Int
) : Lambda<String>(0), () -> String {
    val owner: KClass<*> = owner

    override fun invoke() =
        owner.java.name
}
