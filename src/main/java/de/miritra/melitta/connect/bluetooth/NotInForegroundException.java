/*
 * Unchecked exception without fields or message, distinguished solely by its type.
 */
package de.miritra.melitta.connect.bluetooth;

public final class NotInForegroundException extends RuntimeException {
}
