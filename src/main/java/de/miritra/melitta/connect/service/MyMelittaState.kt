/*
 * Mavericks state that holds the registration request's online flag and optional link.
 */
package de.miritra.melitta.connect.service

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class MyMelittaState(
        val registration: Async<Pair<Boolean, String?>> = Uninitialized
) : MavericksState
