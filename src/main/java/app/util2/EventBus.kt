/*
 * A process-wide event bus on a serialized PublishRelay: posts from any thread reach current
 * subscribers, who can filter events by class.
 */
package app.util2

class EventBus private constructor() {

    /**
     * A PublishRelay replays nothing, so a subscriber sees only events posted after it subscribes;
     * toSerialized lets several threads call accept at once.
     */
    private val subject: com.jakewharton.rxrelay2.Relay<Any> = com.jakewharton.rxrelay2.PublishRelay.create<Any>().toSerialized()

    fun postEvent(event: Any) = post(event)

    fun post(event: Any) {
        subject.accept(event)
    }

    fun observe(): io.reactivex.Observable<Any> {
        return subject
    }

    fun <T> observeType(clazz: Class<T>): io.reactivex.Observable<T> {
        // ofType also passes subclasses and implementations of clazz.
        return observe().ofType(clazz)
    }

    fun <T> subscribe(clazz: Class<T>, consumer: io.reactivex.functions.Consumer<T>): io.reactivex.disposables.Disposable {
        return observeType(clazz).subscribe(consumer)
    }

    companion object {
        @Volatile
        private var INSTANCE: EventBus? = null

        val instance: EventBus
            get() {
                // Double-checked locking: @Volatile makes the instance written inside the lock
                // visible to threads that skip the lock.
                if (INSTANCE == null) {
                    synchronized(EventBus::class.java) {
                        if (INSTANCE == null) {
                            INSTANCE = EventBus()
                        }
                    }
                }
                return INSTANCE!!
            }
    }
}
