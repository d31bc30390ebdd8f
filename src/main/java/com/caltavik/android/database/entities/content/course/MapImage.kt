package com.caltavik.android.database.entities.content.course

/**
 * The background image of a course map, by the path of its processed file.
 */
data class MapImage(
    val processed_path: String?
)
