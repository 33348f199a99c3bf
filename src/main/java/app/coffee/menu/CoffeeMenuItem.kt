package app.coffee.menu

import app.camera.Requirement
import app.camera.Some

/**
 * The entries of the coffee menu, in the order of the menu (DispatchingFunction 0 switches on the
 * ordinal).
 */
enum class CoffeeMenuItemType {
    /**
     * The menu switches on the ordinal, so reordering these constants changes which branch each
     * entry takes.
     */
    MY_COFFEE,
    RECIPES,
}

/**
 * One entry of the coffee menu: its image, title and description (resource ids).
 */
data class CoffeeMenuItem(val type: CoffeeMenuItemType, val image: Int, val title: Int, val description: Int)

/**
 * The coffee menu's value mappers. Kind 0, the only one, wraps the "was ever connected" flag, the
 * reason that My Coffee cannot open the profiles.
 */
class ResultMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * A null or non-Boolean value makes the cast throw.
     */
    override fun invoke(value: Any?): Requirement<Boolean> = Some(value as Boolean)
}

/**
 * The state property that the coffee menu watches for My Coffee's result.
 */
val MainDispatcher = PrepareCoffeeState::openMilaRex
