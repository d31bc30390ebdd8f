package app.entity.summary

import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.hof.summary.SummaryEvent
import com.caltavik.android.vos.PassingCutOffVo
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.entity.SummaryVo

/**
 * Base summary row shared by the entity summary adapters, which tell the subclasses apart by type.
 * Its id doubles as the RecyclerView item id, and the nullable fields stay empty when a kind of
 * row has no such data.
 */
open class SummaryItem(
    val id: String,
    val title: String,
    val subTitle: String,
    val body: String,
    val actionName: String,
    val actionLabel: String?,
    val actionType: SummaryEvent,
    val passingCutOff: PassingCutOffVo?,
    val entityType: EntityType?,
    val summaryVo: SummaryVo?,
) : RecyclerRowItem<String> {
    override val itemId get() = this.id
}
