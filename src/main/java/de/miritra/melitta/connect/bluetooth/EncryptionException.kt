/*
 * Unchecked exception that carries an ErrorCode in its error property.
 */
package de.miritra.melitta.connect.bluetooth

import net.melvilin.ErrorCode

class EncryptionException(val error: ErrorCode) : RuntimeException()
