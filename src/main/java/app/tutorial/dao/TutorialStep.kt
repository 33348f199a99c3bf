/*
 * One tutorial step, linked to its tutorial by tutorialId; @JvmField exposes the properties as
 * plain Java fields.
 */
package app.tutorial.dao

import app.list.ListItem
import java.util.UUID

data class TutorialStep(
    @JvmField val id: UUID,
    @JvmField val tutorialId: UUID,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val image: String,
    @JvmField val sort: Int
) : ListItem
