/*
 * Predicate that keeps only RevealAnswerHiddenVo rows; any other RecyclerRowItem type yields
 * false.
 */
package com.caltavik.android.modules.entity.details.assessment

import assessment2.RevealAnswerHiddenVo
import com.caltavik.android.vos.RecyclerRowItem

object SecondRowItemTypeFilter : (RecyclerRowItem<String>) -> Boolean {
    override fun invoke(item: RecyclerRowItem<String>): Boolean =
        item is RevealAnswerHiddenVo
}
