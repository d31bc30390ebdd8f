package ids

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out a fresh id on each call, e.g. a request code that keeps each PendingIntent apart.
 */
object IdGenerator {
    private val lastId = AtomicInteger(0)

    fun nextId(): Int = lastId.incrementAndGet()
}
