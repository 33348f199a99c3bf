package app.melitta.sync

import app.milarex.MilaRexState
import java.io.File

/**
 * Kind 3: takes a picture copied into the cache as the profile's new picture; nothing is left
 * pending then.
 */
class FileStateMapper(private val file: File, private val kind: Int) : (MilaRexState) -> MilaRexState {
    /**
     * Both fields are set in one copy, so no state holds the new picture while still showing an
     * import as pending.
     */
    override fun invoke(state: MilaRexState): MilaRexState = state.copy(image = file, importImage = null)
}
