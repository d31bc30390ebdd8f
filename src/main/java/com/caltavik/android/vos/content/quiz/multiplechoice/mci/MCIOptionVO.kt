/*
 * An image option that adds an expiry, a processed path, text and a media id, and passes the
 * shared option fields straight to MCOptionVO.
 */
package com.caltavik.android.vos.content.quiz.multiplechoice.mci

import com.caltavik.android.vos.content.quiz.multiplechoice.MCOptionVO

class MCIOptionVO(
    private val expiry: Long?,
    val processedPath: String?,
    option: String?,
    isCorrect: Boolean?,
    isSelected: Boolean?,
    val text: String?,
    welbeTraId: String,
    optionId: Int,
    val mediaId: String,
    isCompleted: Boolean?,
) : MCOptionVO(
    option = option,
    isCorrect = isCorrect,
    isSelected = isSelected,
    welbeTraId = welbeTraId,
    optionId = optionId,
    isCompleted = isCompleted,

    ) {
    /**
     * Same result as the base: the selection flag, or false when null.
     */
    override fun isOptionCorrect(): Boolean {
        return isSelected ?: false
    }
}
