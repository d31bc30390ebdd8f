/*
 * Holds one optional words-to-avoid switch, which is null unless given.
 */
package com.caltavik.android.database.entities.coaching.activities

data class WordsToAvoid(
    val enableWordsToAvoid: Boolean? = null
)
