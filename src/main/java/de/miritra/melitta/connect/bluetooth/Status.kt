/*
 * Decodes an eight-byte big-endian status payload into process, sub-process, info messages,
 * manipulation and progress. Unknown process or sub-process codes become null instead of failing.
 */
package de.miritra.melitta.connect.bluetooth

import java.nio.ByteBuffer

@ExperimentalUnsignedTypes
data class Status(
    val process: Process?,
    val subProcess: SubProcess?,
    val infoMessage: Set<InfoMessage>,
    val manipulation: Manipulation?,
    val progress: Short
) {
    companion object {
        fun fromPayload(payload: ByteArray): Status {
            // Field widths are fixed as short, short, byte, byte, short. A shorter payload throws
            // BufferUnderflowException.
            val buffer = ByteBuffer.wrap(payload)
            val process = Process.fromValue(buffer.short)
            val subProcess = SubProcess.fromValue(buffer.short)
            val infoMessage = InfoMessage.fromValue(buffer.get())
            val manipulation = Manipulation.fromValue(buffer.get())
            val progress = buffer.short

            return Status(process, subProcess, infoMessage, manipulation, progress)
        }
    }

    /**
     * True only in READY with manipulation NONE, so a null manipulation gives false.
     */
    val readyForProduct: Boolean
        get() = process == Process.READY && manipulation == Manipulation.NONE
}
