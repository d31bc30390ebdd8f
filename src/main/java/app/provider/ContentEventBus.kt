/*
 * Two Rx relays act as an in-process event bus: one for content events and one for player input
 * updates; relays never emit errors or completion.
 */
package app.provider

import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.PlayerUpdate
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

open class ContentEventBus {
    /**
     * BehaviorRelay replays the latest content event to each new subscriber, so late subscribers
     * still see the current event.
     */
    private val contentEvents: BehaviorRelay<ContentEvent> = BehaviorRelay.create()
    /**
     * PublishRelay gives input updates only to those already subscribed; earlier updates aren't
     * kept.
     */
    private val contentInputEvents: PublishRelay<PlayerUpdate> = PublishRelay.create()

    fun contentEventStream(): Observable<ContentEvent> = contentEvents

    fun contentEventSubject(): BehaviorRelay<ContentEvent> = contentEvents

    fun postContentEvent(contentEvent: ContentEvent) {
        contentEvents.accept(contentEvent)
    }

    fun postContentInputEvent(contentInputEvent: PlayerUpdate) {
        contentInputEvents.accept(contentInputEvent)
    }

    fun contentInputEventStream(): Observable<PlayerUpdate> = contentInputEvents
}
