/*
 * Pairs a media id with the id of its parent.
 */
package com.caltavik.android.database.entities.content

data class MediaParentRelationShip(
    val mediaId: String,
    val parentId: String
)
