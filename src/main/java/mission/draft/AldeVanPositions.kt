/*
 * Renumbers items in place from 1 in list order; null or empty lists are ignored.
 */
package mission.draft

import com.caltavik.android.vos.mission.submission.AldeVanVo

fun renumberPositions(list: MutableList<AldeVanVo>?) {
    if (list.isNullOrEmpty()) return
    var position = 1
    for (element in list) {
        element.position = position++
    }
}
