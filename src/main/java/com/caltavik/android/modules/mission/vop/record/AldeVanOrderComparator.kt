/*
 * Ranks AldeVanVo items by order, highest first, by passing second before first to compareValues;
 * orders 1 and 3 sort as 3, 1.
 */
package com.caltavik.android.modules.mission.vop.record

import com.caltavik.android.vos.mission.submission.AldeVanVo

// Sorts drafts by descending order.
class AldeVanOrderComparator<T> : Comparator<AldeVanVo> {
    override fun compare(first: AldeVanVo, second: AldeVanVo): Int =
        compareValues(second.order, first.order)
}
