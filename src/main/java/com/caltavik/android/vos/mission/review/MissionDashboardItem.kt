package com.caltavik.android.vos.mission.review

import com.caltavik.android.vos.RecyclerRowItem

/**
 * A row of the reviewer's mission dashboard; its type picks the presenter that shows it.
 */
interface MissionDashboardItem : RecyclerRowItem<String?> {
    val type: MissionViewType
}
