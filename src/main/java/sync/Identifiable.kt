package sync

import java.util.UUID

/**
 * A UUID-synced model that exposes its id.
 */
interface Identifiable : UuidDiffSynchronizedEntity {
    /**
     * This is the key that server diffs use when they list this row as deleted.
     */
    val id: UUID
}
