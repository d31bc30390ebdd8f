package app.chat.di

import io.reactivex.Flowable

/**
 * Supplies the unread count wrapped in h_2.
 */
interface UnreadCountSource {
    fun unreadCount() : Flowable<Int>
}
