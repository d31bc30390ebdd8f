/*
 * Declares notification storage over BaseDao. The feed comes as a paging DataSource.Factory of
 * NotificationVo. Counts by NotificationState come through a Single and a Flowable. Marking read
 * answers as a Completable.
 */
package app.entity2

import androidx.paging.DataSource
import basedao.BaseDao
import com.caltavik.android.database.entities.notification.Notification
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.vos.notification.NotificationVo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface NotificationDao : BaseDao<Notification> {
    fun getNotificationFeedFactory(): DataSource.Factory<Int, NotificationVo>

    /**
     * The Single's Int is nullable, so a caller must handle a missing count.
     */
    fun countNotificationsByState(ids: List<String>, state: NotificationState): Single<Int?>

    fun findNotificationCountByState(state: NotificationState): Flowable<Int>

    fun getNotificationIds(): Single<List<String>>

    /** The ids getNotificationIds gives, under the name NotificationLocalDataSource calls. */
    fun getDirtyNotificationId(): Single<List<String>> = getNotificationIds()

    /**
     * currentState is a plain Int here, not a NotificationState as in the count calls.
     */
    fun markNotificationsRead(ids: List<String>, currentState: Int): Completable
}
