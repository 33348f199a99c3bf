package app.freestyle.recipe

/**
 * The screen that holds the freestyle recipe list; its adapter's rows open the editor from it.
 */
interface ComponentContainer
