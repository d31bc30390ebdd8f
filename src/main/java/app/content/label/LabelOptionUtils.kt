/*
 * Helpers shared by the label processors: one picks the display type of a label item, and the
 * other reorders items by a shuffle order.
 */
package app.content.label

import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType

internal fun LabelProcessor.resolveOptionType(
    loType: WelbeTraType,
    isLeftItem: Boolean
): LabelOptionType {
    // Only the left items of QUIZ_IMAGE_MIXMATCH are images; every other case is TEXT.
    return if (loType == WelbeTraType.QUIZ_IMAGE_MIXMATCH && isLeftItem)
        LabelOptionType.IMAGE
    else
        LabelOptionType.TEXT
}

internal fun LabelProcessor.shuffleByOrder(
    items: List<LabelItem>,
    shuffleOrder: List<Int>
): List<LabelItem> {
    val shuffledList = mutableListOf<LabelItem>()
    // Item i lands at the rank of shuffleOrder[i], e.g. [2,0,1] sorts to the pairs
    // (1,0),(2,1),(0,2), so the output is [items1, items2, items0].
    shuffleOrder.mapIndexed { index, i -> index to i }
        .sortedBy { it.second }
        .forEach {
            shuffledList.add(items[it.first])
        }

    return shuffledList.toList()
}
