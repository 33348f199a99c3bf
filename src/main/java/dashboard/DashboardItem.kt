/*
 * Holds one dashboard entry's type, display values, optional favorite id and direct keys.
 */
package dashboard

import app.milarex.DirectKey
import java.util.UUID

data class Item(
    val id: DashboardItemType,
    val image: Int,
    val title: String,
    val description: Int,
    val even: Boolean,
    val itemId: UUID?,
    val directKeys: List<DirectKey>?
)
