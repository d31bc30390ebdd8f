/*
 * Option of a text multiple-choice question that passes all its fields unchanged to MCOptionVO.
 */
package com.caltavik.android.vos.content.quiz.multiplechoice.mcq

import com.caltavik.android.vos.content.quiz.multiplechoice.MCOptionVO

class MCQOptionVO constructor(
    optionText: String?,
    isCorrect: Boolean?,
    isSelected: Boolean?,
    welbeTraId: String,
    position: Int,
    isHintUsed: Boolean?
) : MCOptionVO(optionText, isCorrect, isSelected, welbeTraId, position, isHintUsed) {

    /**
     * A null isCorrect counts as incorrect rather than throwing.
     */
    override fun isOptionCorrect() = isCorrect ?: false
}
