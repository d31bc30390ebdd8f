/*
 * Plain record of a named, described item with a sync time and an optional sorting order.
 */
package com.caltavik.android.vos.torranix

data class TorraNix(
    val id: String,
    val name: String,
    val description: String,
    val syncTime: Long,
    val sortingOrder: String?
)
