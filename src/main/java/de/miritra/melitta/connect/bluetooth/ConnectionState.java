/*
 * Four connection states; getEntries returns one list, built from values() when the enum class
 * initializes, so every call shares it.
 */
package de.miritra.melitta.connect.bluetooth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Represents the state of a connection.
 */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CONNECTION_LOST;

    public static EnumEntries<ConnectionState> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<ConnectionState> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
