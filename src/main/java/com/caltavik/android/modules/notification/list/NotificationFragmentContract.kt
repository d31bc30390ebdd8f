/*
 * Declares the notification list's view-model contract: a stream of row lists, a read-state update
 * that emits an Int, a clear action and opening a notification.
 */
package com.caltavik.android.modules.notification.list

import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.vos.notification.NotificationRowItem
import com.caltavik.android.vos.notification.NotificationVo
import io.reactivex.Flowable
import io.reactivex.Single

interface NotificationFragmentContract {
    abstract class ViewModel : BaseNavigatorViewModel() {
        abstract fun observeNotifications(): Flowable<List<NotificationRowItem>>

        abstract fun markAsRead(notification: NotificationVo): Single<Int>

        abstract fun clearAllNotifications()

        abstract fun openNotification(notification: NotificationVo)
    }
}
