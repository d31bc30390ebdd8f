package com.caltavik.android.database.entities.content.course

/**
 * One stop of a course map: where it sits and the side (dir, -1 or 1) its label is drawn on.
 */
data class MapStop(
    val offset: Coordinate?,
    val dir: Int
)
