package app.util2

/**
 * The private constructor makes instance the only way to get a bus.
 */
class EventBus private constructor() {

    private val subject: ul.d_2<Any> = ul.c_2.m1<Any>().k1()

    fun post(event: Any) {
        subject.accept(event)
    }

    fun observe(): t60.o_2<Any> {
        return subject
    }

    fun <T> observeType(clazz: Class<T>): t60.o_2<T> {
        return observe().s0(clazz)
    }

    fun <T> subscribe(clazz: Class<T>, consumer: z60.f_2<T>): x60.c_2 {
        return observeType(clazz).G0(consumer)
    }

    companion object {
        @Volatile
        private var INSTANCE: EventBus? = null

        val instance: EventBus
            get() {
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
