package app.util

/**
 * Parts of the advertised names by which a machine's type is told (CoffeeMachineRepository2).
 * No Barista T name contains a Barista TS one or the reverse, since the first match wins.
 */
object DeviceNames {
    /**
     * The trailing dash keeps BARISTA_T- from matching a BARISTA_TS- name.
     */
    val baristaTNames = listOf("BARISTA_T-")
    val baristaTsNames = listOf("BARISTA_TS-")
}
