/*
 * Position of a form item, looked up by exact constant name.
 */
package com.caltavik.android.vos.coaching

import java.util.NoSuchElementException

enum class Position {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE;

    companion object {
        /**
         * Match is case-sensitive; an unknown string throws NoSuchElementException instead of
         * returning a default.
         */
        fun from(valueString: String): Position {
            enumValues<Position>().forEach {
                if (it.name ==  valueString) {
                    return it
                }
            }

            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
