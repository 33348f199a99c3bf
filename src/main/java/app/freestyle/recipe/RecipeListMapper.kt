/*
 * Mapping function over the repository, with kind choosing the behaviour. Kind 0 turns a recipe
 * list into a stream that emits the list and then runs FreestyleRecipeAction on all of their ids.
 * Any other kind returns the repository's shared recipesById map.
 */
package app.freestyle.recipe

import app.camera.Requirement
import io.reactivex.Completable
import io.reactivex.Observable

class RecipeListMapper(val owner: FreestyleRecipeRepository, val kind: Int) : Function1<Any?, Any?> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? {
		return when (kind) {
		0 -> { val recipes = p1 as List<FreestyleRecipe>
		val source = Observable.just(recipes)
		val completable = Completable.fromAction(FreestyleRecipeAction(recipes.map { it.id }, 0, owner))
		// just emits the list during subscription, before merge subscribes the completable, so the
		// list arrives before the action runs; an empty list runs the action with no ids.
		Observable.merge<Any>(source, completable.toObservable<Any>()) }
		
		else -> { p1 as Requirement<*>
		owner.recipesById }
		}
	}
}
