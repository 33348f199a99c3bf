package app.camera

/**
 * The icon of a screen's up button: BACK keeps the arrow, CLOSE shows a cross.
 */
enum class NavigationIcon {
    BACK,
    CLOSE;

    /**
     * Any option that is neither a ScanFilter nor a NavigationIcon, with bit 0 clear, fails the
     * cast in of and throws.
     */
    companion object {
        /**
         * Reads the icon from the first argument of the screens' compiled default-argument form:
         * bit 0 of [defaults] set, or a ScanFilter in its place, keeps BACK; a given null means no
         * icon and no app bar.
         */
        @JvmStatic
        fun of(option: Any?, defaults: Int): NavigationIcon? =
            if (option is ScanFilter || defaults and 1 != 0) BACK else option as NavigationIcon?
    }
}
