package sync.session

/** Data of the user's own that a sync run would upload. */
internal interface SyncModel
