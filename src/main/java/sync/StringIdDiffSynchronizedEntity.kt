package sync

/**
 * A synced model whose server diffs name deleted rows by string id.
 */
interface StringIdDiffSynchronizedEntity
