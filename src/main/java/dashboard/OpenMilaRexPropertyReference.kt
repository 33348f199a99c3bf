/*
 * Refers to DashboardState.openMilaRex, whose Success triggers OpenMilaRexCoroutine in the
 * fragment.
 */
package dashboard

val OpenMilaRexPropertyReference = DashboardState::openMilaRex
