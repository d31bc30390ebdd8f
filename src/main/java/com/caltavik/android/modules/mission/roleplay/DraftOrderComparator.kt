package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.vos.mission.submission.AldeVanVo
import java.util.Comparator

// Sorts drafts by descending order.
class DraftOrderComparator<T> : Comparator<T> {
    /**
     * Both arguments must be AldeVanVo, or the casts throw ClassCastException.
     */
    override fun compare(lhs: T, rhs: T): Int {
       // Passing rhs first gives descending order, so orders 1, 3, 2 sort as 3, 2, 1.
       return compareValues((rhs as AldeVanVo).order, (lhs as AldeVanVo).order)
    }
}
