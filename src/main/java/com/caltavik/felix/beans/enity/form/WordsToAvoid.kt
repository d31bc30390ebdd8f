/*
 * Holds one optional flag, read with kotlinx.serialization; an absent key leaves it null.
 */
package com.caltavik.felix.beans.enity.form

import kotlinx.serialization.Serializable

@Serializable
data class WordsToAvoid(
    val enableWordsToAvoid: Boolean? = null
)
