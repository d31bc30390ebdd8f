package app.provider

import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.PlayerUpdate
import t60.o_2
import ul.b_2
import ul.c_2

open class ContentEventBus {
    private val contentEvents: b_2<ContentEvent> = b_2.m1()
    private val contentInputEvents: c_2<PlayerUpdate> = c_2.m1()

    fun contentEventStream(): o_2<ContentEvent> = contentEvents

    /**
     * Returns the same object as contentEventStream, typed as b_2, so holders of either share one
     * event channel with postContentEvent.
     */
    fun contentEventSubject(): b_2<ContentEvent> = contentEvents

    fun postContentEvent(contentEvent: ContentEvent) {
        contentEvents.accept(contentEvent)
    }

    fun postContentInputEvent(contentInputEvent: PlayerUpdate) {
        contentInputEvents.accept(contentInputEvent)
    }

    fun contentInputEventStream(): o_2<PlayerUpdate> = contentInputEvents
}
