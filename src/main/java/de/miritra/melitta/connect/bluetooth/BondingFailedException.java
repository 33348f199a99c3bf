/*
 * Unchecked, fieldless exception type, told apart from the others only by its class.
 */
package de.miritra.melitta.connect.bluetooth;

public final class BondingFailedException extends RuntimeException {
}
