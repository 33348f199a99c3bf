package app.milarex

/**
 * The kinds of a profile's direct keys, in the order of the keys on the machine.
 */
enum class DirectKeyType {
    /**
     * directKeys numbers the keys by their position in this order, so reordering changes the ids
     * sent to the machine.
     */
    COFFEE,
    COFFEE_DOUBLE,
    MILK,
    ESPRESSO,
    STEAM,
    HOT_WATER,
    EMPTY_KEY,
}
