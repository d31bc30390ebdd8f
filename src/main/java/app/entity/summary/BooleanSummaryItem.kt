/*
 * Holds a summary row for a yes/no outcome: it adds the isCompleted flag and passes every other
 * field to SummaryItem, always with no passing cut-off and no entity type.
 */
package app.entity.summary

import com.caltavik.android.modules.hof.summary.SummaryEvent
import com.caltavik.android.vos.entity.SummaryVo

class BooleanSummaryItem(
    val isCompleted: Boolean,
    id: String,
    title: String,
    subTitle: String,
    body: String = "",
    actionType: SummaryEvent,
    actionName: String,
    actionLabel: String?,
    summaryVo: SummaryVo?,
) : SummaryItem(
                id,
                title,
                subTitle,
                body,
                actionName,
                actionLabel,
                actionType,
                null,
                null,
    summaryVo) {

    /**
     * Returns the same id that the base class already exposes as its item id.
     */
    override val itemId get() = this.id
}
