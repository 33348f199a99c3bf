package app.preparation

import de.miritra.melitta.connect.bluetooth.InfoMessage
import de.miritra.melitta.connect.bluetooth.Process
import de.miritra.melitta.connect.bluetooth.Status
import de.miritra.melitta.connect.bluetooth.SubProcess

/**
 * One machine status as the preparation shows it: the progress in percent, the step, whether the
 * machine cancelled the preparation and whether the product process is over.
 */
data class PreparationProgress(
    val percent: Int,
    val subProcess: SubProcess?,
    val failed: Boolean,
    val finished: Boolean
) {
    /**
     * A status with no process, or with any process other than PRODUCT, counts as finished. failed
     * only reflects the cancel message.
     */
    constructor(status: Status) : this(
        status.progress.toInt(),
        status.subProcess,
        status.infoMessage.contains(InfoMessage.PREPARATION_CANCELLED),
        status.process != Process.PRODUCT
    )
}
