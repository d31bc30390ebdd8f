package app.entity.summary

import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.hof.summary.SummaryEvent
import com.caltavik.android.vos.PassingCutOffVo
import com.caltavik.android.vos.entity.SummaryVo

/**
 * Summary row for entity progress: it carries a score, completed and in-progress counts and an
 * optional image URL, and passes the shared fields to SummaryItem. Unlike BooleanSummaryItem, it
 * forwards a passing cut-off and an entity type.
 */
class EntityProgressSummaryItem(
    val score: Int,
    val completed: Int,
    val inProgress: Int,
    val imageUrl: String?,
    id: String,
    title: String,
    subTitle: String,
    body: String = "",
    actionName: String = "",
    actionLabel: String? = "",
    actionType: SummaryEvent,
    passingCutOff: PassingCutOffVo?,
    entityType: EntityType,
    summaryVo: SummaryVo?,
) : SummaryItem(
    id,
    title,
    subTitle,
    body,
    actionName,
    actionLabel,
    actionType,
    passingCutOff,
    entityType,
    summaryVo) {
    override val itemId get() = id
}
