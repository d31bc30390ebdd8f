/*
 * Turns a LabelVo into one flat list of LabelItems that alternates a left item with the right item
 * shown beside it, with states taken from the recorded attempts. process builds parallel left and
 * right lists from the options, then branches on loState into an in-progress or a completed
 * builder. Both builders replay allAttempts over a mutable copy of shuffleList, so that each
 * attempted right item moves beside the left item it was matched to. The completed builder also
 * inserts a correct-answer item after each pair whose left item isn't correct. The items are
 * mutated in place, and the result is a copy of the input with labelItems replaced.
 */
package app.content.label

import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.android.vos.content.quiz.label.LabelVo

class LabelAttemptProcessor : LabelProcessor {

    /**
     * This function returns LabelOptionType based on [WelbeTraType] and [isLeftItem]
     * If [WelbeTraType] is TEXT based, then left and right item will always be TEXT
     */
    fun getOptionType(loType: WelbeTraType, isLeftItem: Boolean): LabelOptionType =
        resolveOptionType(loType, isLeftItem)

    /**
     * Create a pair of [LabelItem],
     * Pair.first is left matching items
     * Pair.second is right matching items
     */

    private fun LabelVo.toItems(): Pair<List<LabelItem>, List<LabelItem>> {
        // Both lists are filled in option order, so index i in each belongs to options[i]; the
        // builders below use attempt ids directly as indexes into them.
        val startList = arrayListOf<LabelItem>()
        val endList = arrayListOf<LabelItem>()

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

        return startList to endList
    }

    /**
     * Shuffling here comes only from shuffleList; shuffleItem is used only by the in-progress
     * builder.
     */
    override fun process(label: LabelVo, shuffleItem: Boolean): LabelVo {
        val (startNode, endNode) = label.toItems()

        return if (label.loState == WelbeTraState.COMPLETED) {
            buildCompletedLabel(label, startNode to endNode)
        } else {
            buildInProgressLabel(label, startNode to endNode, shuffleItem)
        }
    }

    /**
     * Every attempted item, correct or not, ends in MATCH state; the right column keeps
     * shuffleList order except where attempts moved items.
     */
    private fun buildInProgressLabel(
        vo: LabelVo,
        nodes: Pair<List<LabelItem>, List<LabelItem>>,
        shuffleItem: Boolean
    ): LabelVo {
        val (startNode, endNode) = nodes
        // shuffleOrder[i] is the index of the right item shown beside left item i, as the pairing
        // below reads it; the copy keeps the vo's own list untouched.
        val shuffleOrder = vo.shuffleList?.toMutableList()

        vo.allAttempts?.forEach {
            val startId = it.matchId
            val endId = it.optionId
            // Correct attempt: swap so that slot endId holds endId, e.g. [2,0,1] with optionId 0
            // gives newIndex 2 and oldIndex 1, so the list becomes [0,2,1].
            if (it.isCorrect) {
                if (!shuffleOrder.isNullOrEmpty()) {
                    val newIndex = shuffleOrder[endId]
                    val oldIndex = shuffleOrder.indexOf(endId)
                    shuffleOrder[endId] = endId
                    shuffleOrder[oldIndex] = newIndex
                }
                startNode[endId].setState(QuizOptionState.MATCH)
                endNode[endId].setState(QuizOptionState.MATCH)
            } else {
                if (!shuffleOrder.isNullOrEmpty()) {
                    // Wrong attempt: put endId in slot startId and move the displaced value to
                    // where endId was, e.g. [2,0,1] with matchId 0 and optionId 1 becomes [1,0,2];
                    // indexOf must run before either write.
                    val oldIndex = shuffleOrder.indexOf(endId)
                    val newIndex = shuffleOrder[startId]
                    shuffleOrder[startId] = endId
                    shuffleOrder[oldIndex] = newIndex

                }
            }
            //call for both cases
            startNode[startId].setState(QuizOptionState.MATCH)
            endNode[endId].setState(QuizOptionState.MATCH)
        }

        // Each left item is followed by the right item its slot names, giving [left0,
        // right(order[0]), left1, ...].
        val finalNode = if (!shuffleOrder.isNullOrEmpty()) {
            startNode.mapIndexed { index, _ ->
                val i = shuffleOrder[index]
                listOf(startNode[index], endNode[i])
            }.flatten()
        } else {
            null
        }

        // This needs a non-empty shuffleList, because a null finalNode makes the !! throw a
        // NullPointerException.
        return vo.copy().apply { labelItems = finalNode!! }
    }

    /**
     * Marks every item as completed, sets CORRECT or WRONG from the attempts, then inserts answer
     * items for the pairs that weren't solved.
     */
    private fun buildCompletedLabel(
        vo: LabelVo,
        nodes: Pair<List<LabelItem>, List<LabelItem>>
    ): LabelVo {
        val (startNode, endNode) = nodes

        val shuffleOrder = vo.shuffleList?.toMutableList()

        startNode.forEach { s ->
            s.setCompleted(true)
        }

        endNode.forEach { e ->
            e.setCompleted(true)
        }

        vo.allAttempts?.forEach {
            val startId = it.matchId
            val endId = it.optionId

            if (it.isCorrect) {
                if (!shuffleOrder.isNullOrEmpty()) {
                    val newIndex = shuffleOrder[endId]
                    val oldIndex = shuffleOrder.indexOf(endId)
                    shuffleOrder[endId] = endId
                    shuffleOrder[oldIndex] = newIndex
                }
                // A correct attempt marks both sides of pair endId as CORRECT, both as state and
                // as correct attempt.
                startNode[endId].setCorrectAttempt(QuizOptionState.CORRECT)
                startNode[endId].setState(QuizOptionState.CORRECT)
                endNode[endId].setCorrectAttempt(QuizOptionState.CORRECT)
                endNode[endId].setState(QuizOptionState.CORRECT)
            } else {
                if (!shuffleOrder.isNullOrEmpty()) {
                    val oldIndex = shuffleOrder.indexOf(endId)
                    val newIndex = shuffleOrder[startId]
                    shuffleOrder[startId] = endId
                    shuffleOrder[oldIndex] = newIndex

                }
                // The guard keeps an item marked CORRECT by an earlier attempt from turning WRONG;
                // a later correct attempt overwrites WRONG anyway, so CORRECT wins whatever the
                // order of attempts.
                if (startNode[startId].getState() != QuizOptionState.CORRECT) {
                    startNode[startId].setState(QuizOptionState.WRONG)
                }
                if (endNode[endId].getState() != QuizOptionState.CORRECT) {
                    endNode[endId].setState(QuizOptionState.WRONG)
                }
            }

        }

        val finalNode = if (!shuffleOrder.isNullOrEmpty()) {
            startNode.mapIndexed { index, _ ->
                val i = shuffleOrder[index]
                listOf(startNode[index], endNode[i])
            }.flatten()
        } else {
            null
        }

        // a correct choice item goes after each pair whose left item is not correct
        val correctChoice = mutableMapOf<Int, LabelItem>()
        // Left items sit at even positions; for one at position 2 that isn't correct, the answer
        // is keyed at 4, right after its partner at 3.
        finalNode?.forEachIndexed { index, item ->
            if (finalNode!!.indexOf(item) % 2 == 0 && item.getState() != QuizOptionState.CORRECT) {
                //find item in option and get answer
                val correctOption = vo.options.find { optionVo ->
                    optionVo.optionId == item.getOptionId()
                }
                val correctAnswer = correctOption?.ans

                // The answer text comes from the option with the same id; if none is found, it
                // falls back to an empty text and id -1.
                val correctChoiceItem = LabelItem(
                    correctAnswer ?: "",
                    LabelOptionType.CORRECT_MATCH,
                    correctOption?.optionId ?: -1,
                    QuizOptionState.DEFAULT,
                    null,
                    false
                )

                correctChoice[index + 2] = correctChoiceItem
            }
        }
        val withCorrectChoice = finalNode?.toMutableList()

        // Inserting from the highest key down keeps lower keys valid: with keys 2 and 6 in a list
        // of 6, 6 is appended first, and then 2 is inserted without shifting it.
        correctChoice.toSortedMap(DescendingIndexComparator()).forEach {
            // The last pair's key equals the list size, so it is appended.
            if (it.key >= withCorrectChoice!!.size) {
                withCorrectChoice.add(it.value)
            } else {
                withCorrectChoice.add(it.key, it.value)
            }
        }

        return vo.copy().apply { labelItems = withCorrectChoice!! }
    }

    /**
     * This class is used to insert correct choice items
     * into the paired labels, highest index first
     */

    class DescendingIndexComparator : Comparator<Int> {
        /**
         * The arguments are swapped, so larger integers sort first.
         */
        override fun compare(a: Int, b: Int): Int = b.compareTo(a)
    }

}
