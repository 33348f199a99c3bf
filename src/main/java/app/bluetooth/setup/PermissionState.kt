package app.bluetooth.setup

/**
 * Where a runtime permission of the setup stands: granted, not yet asked for (the explanation
 * flag is still set), or refused.
 */
enum class PermissionState {
    GRANTED,
    /**
     * FIRST makes the fragment ask; DENIED makes it close the screen.
     */
    FIRST,
    DENIED,
}
