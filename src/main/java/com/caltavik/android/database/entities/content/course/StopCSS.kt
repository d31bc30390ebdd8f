/*
 * Holds a map stop's size, background and position, which default to zeros and empty strings.
 */
package com.caltavik.android.database.entities.content.course

class StopCSS(var width: Int, var height: Int, var background: String, var position: String) {
    constructor() : this(0, 0, "", "")
}
