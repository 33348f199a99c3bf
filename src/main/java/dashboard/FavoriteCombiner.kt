/*
 * Function object that pairs a Boolean flag with a Favorite, in argument order.
 */
package dashboard

import de.miritra.melitta.connect.service.Favorite

object FavoriteCombiner : (Boolean, Favorite) -> Pair<Boolean, Favorite> {
    override fun invoke(t1: Boolean, t2: Favorite): Pair<Boolean, Favorite> {
        return t1 to t2
    }
}
