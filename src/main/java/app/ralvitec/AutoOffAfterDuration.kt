package app.ralvitec

/**
 * The switch-off delays of register 13, in the order of the auto-off-after screen's radio buttons;
 * code is the register's value, in minutes (0: never).
 */
enum class AutoOffAfterDuration(val code: Int) {
    /**
     * Reordering moves the delays to other radio buttons. Codes are minutes.
     */
    MINUTES_9(9),
    MINUTES_30(30),
    HOUR_1(60),
    HOURS_4(240),
    HOURS_8(480),
    HOURS_OFF(0)
}
