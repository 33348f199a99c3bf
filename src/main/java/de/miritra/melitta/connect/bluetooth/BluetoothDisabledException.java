/*
 * Unchecked exception with no message or fields of its own; callers tell it apart by type alone.
 */
package de.miritra.melitta.connect.bluetooth;

public final class BluetoothDisabledException extends RuntimeException {
}
