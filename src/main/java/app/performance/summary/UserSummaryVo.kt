/*
 * Sums up a user's score and time spent, with the change since last week.
 */
package app.performance.summary

import com.caltavik.android.vos.RecyclerRowItem

data class UserSummaryVo(
    val id: String,
    val totalScore: Int,
    val totalTimeSpent: Double,
    val diffFromLastWeek: Double,
    val isTimeReduced: Boolean,
    var completedPercentage: Int = 0,
) : RecyclerRowItem<String> {

    override val itemId get() = id
}
