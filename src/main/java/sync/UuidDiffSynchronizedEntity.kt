package sync

/**
 * A synced model whose server diffs name deleted rows by UUID.
 */
interface UuidDiffSynchronizedEntity
