package app.coffeemachine.data

/**
 * The machine settings the settings list offers, each opening its own screen.
 */
enum class MachineSetting {
    /**
     * Adding an entry means adding the screen it opens.
     */
    BASE,
    TEMPERATURE,
    LANGUAGE,
    WATER_HARDNESS,
    AUTO_OFF_AFTER,
    AUTO_OFF_WHEN,
    CLOCK,
    AUTO_BEAN_SELECTION,
    ENERGY_SAVING
}
