/*
 * Holds one optional flag; JvmOverloads also gives Java a no-argument constructor.
 */
package com.caltavik.android.database.entities.coaching.activities

data class KeywordsToInclude @JvmOverloads constructor(
    val enableKeywordsToInclude: Boolean? = null
)
