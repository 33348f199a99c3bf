package dashboard

import de.miritra.melitta.connect.main.MainActivity

/**
 * Observer of [MainState] for [MainActivity]: position 0 renders the state, any other position redraws.
 *
 * @param activity Main activity class
 */
internal class MainActivityCallback(private val activity: MainActivity, val position: Int) : Function1<MainState, Unit> {
    override fun invoke(state: MainState) {
        // Only position 0 renders (invalidate reads the state itself); every other value, negatives included, just redraws.
        when (position) {
            0 -> activity.invalidate()
            else -> activity.postInvalidate()
        }
    }
}
