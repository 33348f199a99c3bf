/*
 * Turns a byte array into uppercase hex, two characters per byte with the high nibble first; bytes
 * 0x0A and 0xFF give "0AFF".
 */
package de.miritra.melitta.connect.bluetooth

import okhttp3.internal.and

private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()

fun ByteArray.toHexString(): String {
    val hexChars = CharArray(this.size * 2)
    for (j in this.indices) {
        val v = this[j] and 0xFF
        hexChars[j * 2] = HEX_ARRAY[v ushr 4]
        hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F]
    }
    return String(hexChars)
}
