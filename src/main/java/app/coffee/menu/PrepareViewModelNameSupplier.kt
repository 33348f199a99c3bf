package app.coffee.menu

import kotlin.reflect.KClass

/**
 * Supplies the view model key: the Java class name of [viewModelClass]
 */
class PrepareViewModelNameSupplier(
        private val viewModelClass: KClass<*>,
        private val caseIndex: Int
) : () -> String {
    /**
     * caseIndex is ignored, so every instance returns the view model class name whatever index it
     * was given.
     */
    override fun invoke(): String {
        // Returns the same string that PrepareViewModelFactory uses as its key when keyClass
        // equals viewModelClass, which keeps the lazy delegate and the factory pointing at one
        // view model.
        return viewModelClass.java.name
    }

}
