/*
 * A reducer that copies the detail state with twoCups set to the given flag.
 */
package app.freestyle.recipe

class SetConnectedState(val connected: Boolean): Function1<FreestyleRecipeDetailState, FreestyleRecipeDetailState> {
    override fun invoke(state: FreestyleRecipeDetailState) = state.copy(twoCups = connected)
}
