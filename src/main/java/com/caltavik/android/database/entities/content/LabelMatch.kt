/*
 * Pairs option and match ids; -1 means unset.
 */
package com.caltavik.android.database.entities.content

data class LabelMatch(val optionId: Int = -1, val matchId: Int = -1) {
    /**
     * (-1,-1) is empty, not correct.
     */
    val isCorrect: Boolean get() = !isEmpty && optionId == matchId

    val isEmpty: Boolean get() = optionId == -1 || matchId == -1
}
