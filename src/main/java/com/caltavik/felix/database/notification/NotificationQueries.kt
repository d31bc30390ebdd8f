/*
 * Declares the notification reads and writes over NotificationDBO rows. These cover lookups by
 * state and type or by user, a count per state, row ids by state and dirty flag, an insert and a
 * bulk state update. Each row read has a default form and a mapper form that takes the eight
 * columns in order.
 */
package com.caltavik.felix.database.notification

import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.felix.beans.notification.NotificationSubType
import com.caltavik.felix.beans.notification.NotificationType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface NotificationQueries : Transacter {
  public fun firstUnReadNotification(
    notificationState: NotificationState,
    type: NotificationType,
  ): Query<NotificationDBO>

  public fun <T : Any> firstUnReadNotification(
    notificationState: NotificationState,
    type: NotificationType,
    mapper: (
      id: String,
      alert: String,
      type: NotificationType,
      subType: NotificationSubType,
      createdAt: Long?,
      notificationState: NotificationState,
      customData: String?,
      isDirty: Boolean?,
    ) -> T,
  ): Query<T>

  public fun notificationCountByState(notificationState: NotificationState): Query<Long>

  public fun userNotification(userId: Long): Query<NotificationDBO>

  public fun <T : Any> userNotification(userId: Long, mapper: (
    id: String,
    alert: String,
    type: NotificationType,
    subType: NotificationSubType,
    createdAt: Long?,
    notificationState: NotificationState,
    customData: String?,
    isDirty: Boolean?,
  ) -> T): Query<T>

  /**
   * Returns bare String ids, which can be passed straight to notificationState's id collection to
   * set state and dirty flag for all of them in one call.
   */
  public fun dirtyNotificationIDS(notificationState: NotificationState, isDirty: Boolean?):
      Query<String>

  public fun insert(notificationDBO: NotificationDBO)

  public fun notificationState(
    notificationState: NotificationState,
    isDirty: Boolean?,
    id: Collection<String>,
  )
}
