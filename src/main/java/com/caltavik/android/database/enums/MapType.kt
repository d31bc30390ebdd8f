/*
 * Two map kinds, carrying the integer values 2 and 3.
 */
package com.caltavik.android.database.enums

enum class MapType(val value: Int) {
    CUSTOM_MAP(2),
    GREEN_BOARD(3)
}
