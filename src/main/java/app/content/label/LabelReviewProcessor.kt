/*
 * Builds the review display of a label from its correctAttempts and wrongAttempts, unlike the
 * attempt processor, which uses allAttempts. Options become parallel left and right lists, indexed
 * by attempt ids. For completed labels the pairs stay in option order with every item CORRECT, and
 * right items record their outcome. Otherwise correct pairs are marked, and aligned through a copy
 * of shuffleList, and the first wrong attempt may be highlighted. The right column is then
 * reordered by shuffleByOrder and zipped with the left one. The items are mutated in place, and a
 * copy of the label is returned.
 */
package app.content.label

import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.android.vos.content.quiz.label.LabelVo

class LabelReviewProcessor : LabelProcessor {

    /**
     * This function returns LabelOptionType based on [WelbeTraType] and [isLeftItem]
     * If [WelbeTraType] is TEXT based, then left and right item will always be TEXT
     */
    fun getOptionType(loType: WelbeTraType, isLeftItem: Boolean): LabelOptionType =
        resolveOptionType(loType, isLeftItem)

    /**
     * This method returns the list of [LabelItem] reordered by [shuffleOrder]
     */
    fun shuffleItems(
        items: List<LabelItem>,
        shuffleOrder: List<Int>
    ): List<LabelItem> = shuffleByOrder(items, shuffleOrder)

    /**
     * Create a pair of [LabelItem],
     * Pair.first is left matching items
     * Pair.second is right matching items
     */
    private fun LabelVo.toItems(): Pair<List<LabelItem>, List<LabelItem>> {
        val startList = arrayListOf<LabelItem>()
        val endList = arrayListOf<LabelItem>()
        // A null options list yields two empty lists, rather than a failure.
        if (options != null) {
            for (opt in options) {
                val start = LabelItem(
                    text = opt.que.orEmpty(),
                    type = getOptionType(type, true),
                    optionId = opt.optionId,
                    mediaId = opt.imgId,
                    isQuestion = true
                )
                val end = LabelItem(
                    text = opt.ans.orEmpty(),
                    type = getOptionType(type, false),
                    optionId = opt.optionId,
                    mediaId = opt.imgId,
                    isQuestion = false
                )
                startList.add(start)
                endList.add(end)
            }
        }

        return startList to endList
    }

    /**
     * Completed labels show every item as correct and mark the right items with the
     * outcome of their attempts; otherwise correct attempts are marked and the first
     * wrong attempt is shown when requested.
     */
    override fun process(label: LabelVo, shuffleItem: Boolean): LabelVo {
        val (startNode, endNode) = label.toItems()

        return if (label.loState == WelbeTraState.COMPLETED) {

            // start node
            startNode.forEach { s ->
                s.setState(QuizOptionState.CORRECT)
                s.setCompleted(true)
            }

            endNode.forEach { e ->
                e.setState(QuizOptionState.CORRECT)
                e.setCompleted(true)
            }

            label.correctAttempts?.forEach {
                // For the correct list the matchId indexes the right item, while for the wrong
                // list below the optionId does.
                endNode[it.matchId].setCorrectAttempt(QuizOptionState.CORRECT)
            }

            label.wrongAttempts?.forEach {
                val startId = it.matchId
                val endId = it.optionId
                // This runs after the correct attempts, so a right item named by both ends up
                // WRONG.
                endNode[endId].setCorrectAttempt(QuizOptionState.WRONG)
            }

            val newList = arrayListOf<LabelItem>()

            // No shuffling for completed labels: left i is followed by right i.
            startNode.forEachIndexed { index, labelItem ->
                newList.add(labelItem)
                newList.add(endNode[index])
            }

            label.copy().apply { labelItems = newList }
        } else {

            val shuffleOrder = label.shuffleList?.toMutableList()

            // These are the same lists under new names, so setState changes the items returned by
            // toItems.
            val newStartNode = startNode
            val newEndNode = endNode

            label.correctAttempts?.forEach {

                val correctNode = it.matchId

                val correctMatchEndNode = newEndNode[correctNode]

                newStartNode[correctNode].setState(QuizOptionState.CORRECT)
                correctMatchEndNode.setState(QuizOptionState.CORRECT)

                if (!shuffleOrder.isNullOrEmpty()) {
                    // Same swap as in the attempt processor: the slot correctNode ends up holding
                    // correctNode, e.g. [2,0,1] with correctNode 0 becomes [0,2,1].
                    val newIndex = shuffleOrder[correctNode]
                    val oldIndex = shuffleOrder.indexOf(correctNode)
                    shuffleOrder[correctNode] = correctNode
                    shuffleOrder[oldIndex] = newIndex
                }
            }

            // Only the first wrong attempt is considered, and only when both shuffleItem and
            // isCurrentAttemptWrong are true.
            if(!label.wrongAttempts.isNullOrEmpty()) {
                val match = label.wrongAttempts?.firstOrNull()
                if (match != null) {
                    val startId = match.matchId
                    val endId = match.optionId

                    val wrongStartState = QuizOptionState.WRONG

                    val correctStartState = QuizOptionState.CORRECT

                    if (shuffleItem && label.isCurrentAttemptWrong) {
                        //handle wrong
                        val wrongStartNode = newStartNode[startId]
                        val wrongEndNode = newEndNode[endId]

                        // A wrong pick never downgrades an item that a correct attempt already
                        // marked.
                        if (wrongStartNode.getState() != correctStartState) {
                            wrongStartNode.setState(wrongStartState)
                        }
                        if (wrongEndNode.getState() != correctStartState)
                            wrongEndNode.setState(wrongStartState)
                    }
                }

            }

            // shuffleItems places right item i at the rank of shuffleOrder[i], and the result is
            // zipped with the left items by position; a null or empty shuffleList makes the !!
            // below throw.
            val withCorrectChoice = if (!shuffleOrder.isNullOrEmpty()) {
                shuffleItems(newEndNode, shuffleOrder).mapIndexed { index, endItem ->
                    listOf(newStartNode[index], endItem)
                }.flatten()
            } else {
                null
            }

            label.copy().apply {
                // The returned copy clears the flag, so processing it again won't re-mark the
                // wrong pair.
                isCurrentAttemptWrong = false
                labelItems = withCorrectChoice!!
            }

        }
    }
}
