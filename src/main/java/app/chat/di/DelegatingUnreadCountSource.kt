package app.chat.di

import io.reactivex.Flowable

/**
 * Forwards every call unchanged to the wrapped source.
 */
class DelegatingUnreadCountSource(private val localDataSource : UnreadCountSource) : UnreadCountSource {
    override fun unreadCount(): Flowable<Int> =  localDataSource.unreadCount()

}
