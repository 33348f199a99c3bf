/*
 * Refers to DashboardState.openFavorite, whose Success drives FavoriteNavigationCoroutine in the
 * fragment.
 */
package dashboard

val OpenFavoritePropertyReference = DashboardState::openFavorite
