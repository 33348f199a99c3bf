package app.tutorial.dao

import app.list.ListItem
import java.util.UUID

/**
 * sort is kept as given; ordering by it is left to callers.
 */
data class TutorialStep(
    val id: UUID,
    val tutorialId: UUID,
    val title: String,
    val description: String,
    val image: String,
    val sort: Int
) : ListItem
