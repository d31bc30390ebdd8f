/*
 * Four filter kinds, NONE among them, with no lookups or other behavior.
 */
package com.caltavik.android.database.enums

enum class SeriesFilterType {

    STATUS, SORT, ONLY_SUBSCRIBED_SERIES_TOGGLE, NONE;

    companion object {

    }
}
