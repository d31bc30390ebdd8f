/*
 * Holds a series string and a display order, both assignable only inside the class, and compares,
 * hashes and prints by both.
 */
package com.caltavik.android.parser.dwo.module

class Parent {
    lateinit var series: String
        private set

    var displayOrder: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Parent) return false

        if (series != other.series) return false
        if (displayOrder != other.displayOrder) return false

        return true
    }

    override fun hashCode(): Int {
        // Reading series before it is assigned throws UninitializedPropertyAccessException, so
        // equals, hashCode and toString all need it to be set first.
        var result = series.hashCode()
        result = 31 * result + displayOrder.hashCode()
        return result
    }

    override fun toString(): String {
        return "Parent(series=$series, displayOrder=$displayOrder)"
    }
}
