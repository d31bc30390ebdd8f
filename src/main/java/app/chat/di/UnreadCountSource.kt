package app.chat.di

import t60.h_2

/**
 * Supplies the unread count wrapped in h_2.
 */
interface UnreadCountSource {
    fun unreadCount() : h_2<Int>
}
