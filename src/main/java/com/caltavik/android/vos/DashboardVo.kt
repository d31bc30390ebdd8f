package com.caltavik.android.vos

/**
 * A row of the dashboard lists (entities, programs, TorraNix categories and tags). Rows are ordered
 * newest first by the time they were added.
 */
interface DashboardVo : RecyclerRowItem<String> {
    val addedOn: Long
}
