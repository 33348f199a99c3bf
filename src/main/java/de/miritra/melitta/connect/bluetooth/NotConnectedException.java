/*
 * Unchecked exception with no extra state; only its class identifies it.
 */
package de.miritra.melitta.connect.bluetooth;

public final class NotConnectedException extends RuntimeException {
}
