/*
 * Refers to FragmentListBinding's list property, which DashboardFragment passes to its base class.
 */
package dashboard

import de.miritra.melitta.connect.databinding.FragmentListBinding

val DashboardListProperty = FragmentListBinding::list
