/*
 * Two sort orders, each with a fixed analytics label, restored from a stored ordinal with A_Z as
 * the fallback.
 */
package com.caltavik.android.database.enums

enum class SeriesSortType {
    A_Z, TOP_RATED;


        val analyticsName: String get() {
        return when(this){
            A_Z -> "A – Z"
            TOP_RATED -> "Top-Rated First"
        }
    }


    companion object {
        /**
         * of(1) gives TOP_RATED; any ordinal other than 0 or 1, e.g. -1 or 2, gives A_Z.
         */
        fun of(ordinal: Int) = values().firstOrNull { it.ordinal == ordinal } ?: A_Z
    }

}
