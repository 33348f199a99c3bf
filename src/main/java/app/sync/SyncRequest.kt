package app.sync

/** A sync that can be started (app.sync.extensions.startPersonalSync). */
interface SyncRequest
