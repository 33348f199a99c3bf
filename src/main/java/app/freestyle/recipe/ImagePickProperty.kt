/*
 * Property reference that reads imagePick from a FreestyleRecipeSaveState, for APIs that take a
 * property selector.
 */
package app.freestyle.recipe

import kotlin.jvm.internal.PropertyReference1Impl

object ImagePickProperty : PropertyReference1Impl(FreestyleRecipeSaveState::class.java, "imagePick", "getImagePick()Lcom/airbnb/mvrx/Async;", 0) {
	override fun get(p1: Any?): Any? {
		return (p1 as FreestyleRecipeSaveState).imagePick
	}
}
