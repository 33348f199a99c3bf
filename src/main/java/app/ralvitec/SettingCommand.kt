package app.ralvitec

import de.miritra.melitta.connect.bluetooth.RalviTecConstants

/**
 * A setting read from one machine register (ids in RalviTecConstants); mapResult turns the raw
 * register value into the setting's value.
 */
sealed class SettingCommand<T>(val id: Short) {
    abstract fun mapResult(value: Int): T

    /** The switch as read: 1 is on, 0 off. */
    object AutoBeanSelect : SettingCommand<Int?>(RalviTecConstants.AUTO_BEAN_SELECT) {
        /**
         * Passes every value through, not only 0 and 1.
         */
        override fun mapResult(value: Int): Int? = value
    }

    /** An unknown value reads as the machine's default language, DE. */
    object Language : SettingCommand<MachineLanguage>(RalviTecConstants.LANGUAGE) {
        /**
         * A value of 19 matches no language and reads as DE.
         */
        override fun mapResult(value: Int): MachineLanguage =
            MachineLanguage.values().firstOrNull { it.value == value } ?: MachineLanguage.DE
    }
}
