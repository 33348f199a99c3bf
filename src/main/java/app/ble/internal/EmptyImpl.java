/*
 * Final implementation of ViewModelStateFactory that declares no members of its own.
 */
package app.ble.internal;

public final class EmptyImpl implements ViewModelStateFactory {
}
