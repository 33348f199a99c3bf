package app.ralvitec

/**
 * The machine's display languages. The ordinal picks the radio button languageOption<ordinal> of
 * the language screen; value is what register 15 holds.
 */
enum class MachineLanguage(val value: Int) {
    /**
     * Values equal the ordinals here, but reordering changes the radio-button mapping.
     */
    DE(0), EN(1), FR(2), NL(3), IT(4), ES(5), TR(6), SV(7), NO(8), DA(9),
    FI(10), PL(11), RU(12), UK(13), LT(14), ET(15), LV(16), KO(17), ZH(18)
}
