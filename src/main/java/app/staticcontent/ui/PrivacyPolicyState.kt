/*
 * Holds the two Async results the privacy policy screen waits for; both stay Uninitialized until
 * their requests start.
 */
package app.staticcontent.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class PrivacyPolicyState(
    val online: Async<Boolean> = Uninitialized,
    val country: Async<String?> = Uninitialized) : MavericksState
