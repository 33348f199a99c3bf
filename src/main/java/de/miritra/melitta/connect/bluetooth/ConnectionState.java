package de.miritra.melitta.connect.bluetooth;

import collections.EntriesFactory;

/**
 * Represents the state of a connection.
 */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CONNECTION_LOST;

    /**
     * Returns one shared list built once from values() at class initialisation.
     */
    public static entries.EntryList getEntries() {
        return $ENTRIES;
    }

    private static final entries.EntryList $ENTRIES = EntriesFactory.create(values());
}
