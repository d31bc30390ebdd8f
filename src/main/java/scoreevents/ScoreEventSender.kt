package scoreevents

import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.content.base.ContentEvent
import com.jakewharton.rxrelay2.BehaviorRelay

/** Tells the player once per answer that a quiz has been answered, by unlocking its drawer. */
object ScoreEventSender {

    /** Returns the new scored flag; nothing is sent when the answer was already scored. */
    fun send(isScored: Boolean, entityType: EntityType, events: BehaviorRelay<ContentEvent>): Boolean {
        if (!isScored && entityType != EntityType.ASSESSMENT) {
            events.accept(ContentEvent.LockDrawer(false))
        }
        return true
    }
}
