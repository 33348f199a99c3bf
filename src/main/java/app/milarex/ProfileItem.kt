package app.milarex

import android.net.Uri

/**
 * One user profile of the machine. Profile 0 is the machine's own, [primary] profile; 1 to 8 are
 * the users' profiles, each with a name and an active flag kept on the machine. [image] is the
 * profile's picture in the app's files, or null while none was picked.
 */
data class ProfileItem(
    val profileNumber: Short,
    val name: String,
    val active: Boolean,
    val primary: Boolean,
    val image: Uri?,
) {
    /**
     * Switching an active profile off asks first; switching one on does not.
     */
    val needsConfirmation: Boolean
        get() = active

    /**
     * The profile spinner of the main screen shows each profile by its name.
     */
    override fun toString(): String = name
}
