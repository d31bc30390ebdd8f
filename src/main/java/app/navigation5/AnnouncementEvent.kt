package app.navigation5

import com.caltavik.android.vos.notification.NotificationVo

/**
 * The name property defaults independently of the label passed to the superclass.
 */
sealed class AnnouncementEvent(name: String) : NavigationEvent(name) {

  /**
   * @param notificationVo - annoucement notificaiton details
   * @param fromScreen - who is requesting the announcement open
   */
  data class Announcement(val notificationVo: NotificationVo,val fromScreen : String, val name: String = "EntityDetail") : AnnouncementEvent("AnnouncementNotification ")


}
