package com.caltavik.android.database.entities.content.course

/**
 * A point on a course map, in the map image's pixels.
 */
data class Coordinate(
    val x: Int,
    val y: Int
)
