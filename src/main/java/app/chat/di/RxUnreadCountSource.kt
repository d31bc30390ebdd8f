package app.chat.di

import app.notification2.NotificationDataSource
import app.serialization.CompanySettingSerializer
import ie.j_2
import t60.h_2

/**
 * The count comes solely from the notification data source's unread-count flow.
 */
class RxUnreadCountSource(private val rxSharedPreferences: j_2, private val companySettingConverter : CompanySettingSerializer,
                          private val localDataSource : NotificationDataSource) : UnreadCountSource {

    override fun unreadCount(): h_2<Int> =  localDataSource.getUnreadCountFlow()

}
