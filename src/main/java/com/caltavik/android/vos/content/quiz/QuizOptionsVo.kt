package com.caltavik.android.vos.content.quiz

import com.caltavik.android.vos.SelectableRecyclerRowItem

/**
 * One option of a poll: its id and text, whether the learner chose it, and the vote counts shown
 * once the poll shows its results.
 */
class QuizOptionsVo(
    val option_id: Int,
    val option: String?,
    val welbeTraId: String
) : SelectableRecyclerRowItem<String> {
    override var isSelected: Boolean = false
    override var inSelectionMode: Boolean = true
    var attempted: Boolean = false
    var showResults: Boolean = false
    var count: Int = 0
    var totalCount: Int = 0

    val isAttempted: Boolean
        get() = attempted

    override val itemId: String
        get() = option_id.toString()

    override fun canSelect(): Boolean = true
}
