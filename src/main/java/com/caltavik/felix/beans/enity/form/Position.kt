/*
 * Enumerates the four placements TOP, MIDDLE, BOTTOM and SINGLE, with no extra data.
 */
package com.caltavik.felix.beans.enity.form

enum class Position {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE
}
