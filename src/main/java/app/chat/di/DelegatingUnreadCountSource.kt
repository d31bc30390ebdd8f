package app.chat.di

import t60.h_2

/**
 * Forwards every call unchanged to the wrapped source.
 */
class DelegatingUnreadCountSource(private val localDataSource : UnreadCountSource) : UnreadCountSource {
    override fun unreadCount(): h_2<Int> =  localDataSource.unreadCount()

}
