package sync.session

/** Sends the user's own data of type [T] to the server before a sync run; none is registered. */
internal interface SyncDataUploader<T : SyncModel>
