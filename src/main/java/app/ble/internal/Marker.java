/*
 * Declares no members, so implementing it adds no methods.
 */
package app.ble.internal;

public interface Marker { }
