/*
 * Record holding an id and a name alongside a tag identifier.
 */
package com.caltavik.android.vos.torranix

data class TorraNixTagSeriesDetail(
    val id: String,
    val tagID: String,
    val name: String
)
