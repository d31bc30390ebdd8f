/*
 * Describes a course map through its background, path coordinates, stops, map type and stop
 * styling.
 */
package com.caltavik.android.database.entities.content.course

data class MapConfig(
    val id: String,
    val background: MapBackground?,
    val path: List<Coordinate>?,
    val stops: List<MapStop>?,
    val mapType: Int,
    val stopCSS: StopCSS?
) {
    /**
     * The default has an empty id, empty path and stop lists, type 0 and no background or styling.
     */
    constructor() : this("", null, ArrayList(), ArrayList(), 0, null)
}
