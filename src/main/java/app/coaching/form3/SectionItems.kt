/*
 * Keeps only SectionVo rows and concatenates their items; every section item must be a FormItemVO
 * or the cast throws.
 */
package app.coaching.form3

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.android.vos.coaching.SectionVo

fun List<RecyclerRowItem<String>>.flattenItems(): List<FormItemVO> {
    return filterIsInstance<SectionVo>()
        .flatMap { it.items }
        .map { it as FormItemVO }
}
