package com.caltavik.android.database.entities.base

/**
 * An entity's place in a series (program), one row of mt_entity_parent keyed by seriesId and
 * entityId. exist starts true, as the 60 to 61 migration gives existing rows.
 */
data class EntityParent(
    val seriesId: String,
    val entityId: String,
    val isLocked: Boolean,
    val displayOrder: Long,
    val dueOn: Long?,
    val invitedOn: Long?,
    val exist: Boolean = true
)
