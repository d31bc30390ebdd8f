/*
 * When to show top missions; from needs an exact name match and returns NONE, not NEVER, for any
 * other string.
 */
package com.caltavik.felix.beans.enums

enum class DisplayTopMissionsType {
    AFTER_SUBMISSION,
    ALWAYS,
    NEVER,
    NONE;

    companion object {
        fun from(rawString: String): DisplayTopMissionsType {
            return values().find { displayTopMissionsType ->
                displayTopMissionsType.name == rawString
            } ?: NONE
        }
    }
}
