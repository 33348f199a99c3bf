/*
 * Unchecked exception carrying nothing but its type.
 */
package de.miritra.melitta.connect.bluetooth;

public final class NotAcknowledgedException extends RuntimeException {
}
