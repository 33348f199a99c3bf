/*
 * Refers to DashboardState.connect so DashboardFragment can observe that async value.
 */
package dashboard

val ConnectPropertyReference = DashboardState::connect
