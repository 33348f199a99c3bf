/*
 * Recipe component byte size, numeric codes for ErrorCode values and a big-endian Short-to-bytes
 * helper.
 */
package de.miritra.melitta.connect.bluetooth

import net.melvilin.ErrorCode

internal const val RECIPE_COMPONENT_SIZE: Int = 8

@Suppress("MagicNumber")
fun ErrorCode.getCode(): Int = when (this) {
    ErrorCode.AUTHENTICATION_FAILED -> 0
    ErrorCode.AUTHENTICATION_TIMEOUT -> 1
    ErrorCode.ENCRYPTION_FAILED -> 2
    ErrorCode.ENCRYPTION_TIMEOUT -> 3
    ErrorCode.CONNECTION_LOST -> 4
    ErrorCode.CLIENT_CERT_UNAVAILABLE -> 5
    else -> 6
}

/**
 * For example, 300 gives [1, 44], because 300 shr 8 is 1 and the low byte is 44.
 */
fun Short.toByteArray(): ByteArray = byteArrayOf((this.toInt() shr 8).toByte(), this.toByte())
