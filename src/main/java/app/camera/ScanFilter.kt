package app.camera

/**
 * What a screen does with the connection errors that its connection view model reports: ERROR
 * sends the user on to the Bluetooth setup or the installation manual, IGNORE leaves them to the
 * screen itself (the Bluetooth setup does so).
 */
enum class ScanFilter {
    /**
     * NavigationIcon.of yields BACK for any value of this type, whichever constant it is.
     */
    ERROR,
    IGNORE,
}
