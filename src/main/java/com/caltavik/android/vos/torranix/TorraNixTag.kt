/*
 * Tag record linked to a category, with an optional image, URL and display order.
 */
package com.caltavik.android.vos.torranix

data class TorraNixTag(
    val id: String,
    val categoryId: String,
    val tagName: String,
    val image: String?,
    val url: String?,
    val syncTime: Long,
    val displayOrder: Int?
)
