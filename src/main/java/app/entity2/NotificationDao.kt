package app.entity2

import androidx.paging.DataSource
import basedao.BaseDao
import com.caltavik.android.database.entities.notification.Notification
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.vos.notification.NotificationVo
import t60.b_2
import t60.h_2
import t60.v_2

interface NotificationDao : BaseDao<Notification> {
    fun getNotificationFeedFactory(): DataSource.Factory<Int, NotificationVo>

    /**
     * The count is Int? here but Int in findNotificationCountByState, so callers of this one must
     * handle null.
     */
    fun countNotificationsByState(ids: List<String>, state: NotificationState): v_2<Int?>

    fun findNotificationCountByState(state: NotificationState): h_2<Int>

    fun getNotificationIds(): v_2<List<String>>

    fun markNotificationsRead(ids: List<String>, currentState: Int): b_2
}
