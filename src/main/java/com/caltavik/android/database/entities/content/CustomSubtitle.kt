/*
 * Pairs a subtitle path with its language; neither has a default.
 */
package com.caltavik.android.database.entities.content

data class CustomSubtitle(
    val path: String,
    val language: String
)
