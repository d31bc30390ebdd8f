/*
 * Wraps an optional map image, and the no-argument constructor leaves it null.
 */
package com.caltavik.android.database.entities.content.course

data class MapBackground(
    val obj: MapImage?
) {
    constructor() : this(null)
}
