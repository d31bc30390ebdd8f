/*
 * Picks form items and sections out of mixed row lists by type, then derives scores, completeness
 * and each item's drawing position within its section. getNormalFormItems and getAllFormItems
 * flatten sections into their rows and keep only the FormItemVO ones, which the scoring and
 * completeness checks take.
 */
package app.util

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.coaching.FormData
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.android.vos.coaching.Position
import com.caltavik.android.vos.coaching.SectionType
import com.caltavik.android.vos.coaching.SectionVo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormDataUtils {
    /**
     * Only items that are filled, not N/A and scored add to the sum; filterScored runs last, so
     * score!! sees only items whose score was non-null when filtered. An empty list gives 0.
     */
    @JvmStatic
    fun totalScore(items: List<FormItemVO>): Int = filterScored(filterFilled(items)).fold(0) { sum, it -> sum + it.score!! }

    @JvmStatic
    fun applyPositions(sections: List<Expandable<String>>): List<Expandable<String>> =
        filterSections(sections).map {
            // Every item starts as MIDDLE and is changed in place, so the returned sections hold
            // the same item objects. Each section must hold at least one item, since first() and
            // last() throw on an empty list, and every item must be a FormItemVO or the cast
            // throws.
            val middleItems = it.items
                .map { item -> item as FormItemVO }
                .map { item ->
                    item.position = Position.MIDDLE
                    item
                }
            // With the header hidden, a lone item becomes SINGLE and several get TOP and BOTTOM
            // ends; with the header shown, only the last item becomes BOTTOM and the first stays
            // MIDDLE.
            if (!it.showSection) {
                if (middleItems.size == 1) {
                    middleItems.first().position = Position.SINGLE
                } else {
                    middleItems.first().position = Position.TOP
                    middleItems.last().position = Position.BOTTOM
                }
            } else {
                middleItems.last().position = Position.BOTTOM
            }
            it.copy(items = middleItems)
        }

    @JvmStatic
    fun getNormalSections(data: FormData): List<SectionVo> = data.items.filter { it.sectionType == SectionType.NORMAL }

    @JvmStatic
    fun getNormalFormItems(data: FormData): List<FormItemVO> =
        filterFormItems(getNormalSections(data).flatMap { it.items })

    @JvmStatic
    fun getAllFormItems(data: FormData): List<FormItemVO> = filterFormItems(data.items.flatMap { it.items })

    @JvmStatic
    fun filterFormItems(list: List<RecyclerRowItem<String>>): List<FormItemVO> = list.filterIsInstance<FormItemVO>()

    @JvmStatic
    fun filterSections(list: List<RecyclerRowItem<String>>): List<SectionVo> = list.filterIsInstance<SectionVo>()

    @JvmStatic
    fun getVisibleSections(list: List<RecyclerRowItem<String>>): List<SectionVo> =
        list
            .asSequence()
            .filter { it is SectionVo }
            .map { it as SectionVo }
            .filter { it.showSection }
            .toList()

    @JvmStatic
    fun filterFilled(items: List<FormItemVO>): List<FormItemVO> = items.filter { it.isFilled && !it.na }

    @JvmStatic
    fun filterScored(items: List<FormItemVO>): List<FormItemVO> = items.filter { it.score != null }

    @JvmStatic
    fun filterCompulsory(items: List<FormItemVO>): List<FormItemVO> = items.filter { it.compulsory }

    /**
     * N/A counts as done, and a list with no compulsory items gives true.
     */
    @JvmStatic
    fun allRequiredFilled(items: List<FormItemVO>): Boolean = filterCompulsory(items).all { it.isFilled || it.na }

    @JvmStatic
    fun formatDateShort(date: Date): String = SimpleDateFormat("MMM dd, yy", Locale.getDefault()).format(date)
}

/** Whether every compulsory item of the list is filled or marked N/A. */
fun List<FormItemVO>.allRequiredFilled(): Boolean = FormDataUtils.allRequiredFilled(this)
