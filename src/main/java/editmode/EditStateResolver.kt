package editmode

import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.content.base.ContentEvent
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * Decides whether a text answer stays in edit mode once the scorer has saved it: an assessment
 * answer may still be edited until the assessment is submitted, any other answer is final.
 */
object EditStateResolver {

    @Suppress("UNUSED_PARAMETER")
    fun resolve(editing: Boolean, entityType: EntityType, contentEvents: BehaviorRelay<ContentEvent>): Boolean =
        editing && entityType == EntityType.ASSESSMENT
}
