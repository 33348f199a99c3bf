/*
 * Holds the state for editing one profile. The profile id is required, and the profile, machine
 * type, direct keys, image pick and save result each start as Uninitialized. The pending import
 * image and the cached image are kept across process death through PersistState.
 */
package app.milarex

import android.net.Uri
import app.coffeemachine.data.MachineType
import base.CaptureIntentResult
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import java.io.File

data class MilaRexState(
    val profileId: Short,
    val profile: Async<ProfileItem> = Uninitialized,
    val coffeeMachineType: Async<MachineType> = Uninitialized,
    val directKeys: Async<List<DirectKey>> = Uninitialized,
    @PersistState val importImage: Uri? = null,
    @PersistState val image: File? = null,
    val imagePick: Async<CaptureIntentResult> = Uninitialized,
    val profileUpdate: Async<Unit> = Uninitialized
) : MavericksState {

    /**
     * Builds the initial state from the id alone, leaving every other field at its default.
     */
    constructor(profileId: Short) : this(profileId, Uninitialized, Uninitialized, Uninitialized)
}
