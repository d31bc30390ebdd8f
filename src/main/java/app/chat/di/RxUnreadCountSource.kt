package app.chat.di

import app.notification2.NotificationDataSource
import app.serialization.CompanySettingSerializer
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Flowable

/**
 * The count comes solely from the notification data source's unread-count flow.
 */
class RxUnreadCountSource(private val rxSharedPreferences: RxSharedPreferences, private val companySettingConverter : CompanySettingSerializer,
                          private val localDataSource : NotificationDataSource) : UnreadCountSource {

    override fun unreadCount(): Flowable<Int> =  localDataSource.getUnreadCountFlow()

}
