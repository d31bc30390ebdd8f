package app.performance.summary

import chart.PieDataItem
import com.caltavik.android.vos.RecyclerRowItem

/**
 * Module progress row: counts by status, a completion percentage and pie chart data.
 */
data class ModuleSummaryVo(
    val id: String,
    val notStarted: Int,
    val inProgress: Int,
    val completed: Int,
    val completedPercentage: Int,
    var pieDataList: List<PieDataItem>,
) : RecyclerRowItem<String> {

    override val itemId get() = id
}
