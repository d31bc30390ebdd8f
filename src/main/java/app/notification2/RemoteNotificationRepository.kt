package app.notification2

import androidx.paging.p_2
import app.api.NotificationApi
import app.result.firstAsSingle
import app.serialization.CompanySettingSerializer
import app.util2.DeviceIdProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.caltavik.android.beans.request.NotificationRequestData
import com.caltavik.android.beans.request.NotificationUpdateRequest
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.database.entities.notification.Notification
import com.caltavik.android.database.enums.NotificationState
import com.caltavik.android.vos.notification.NotificationVo
import ie.j_2
import t60.h_2
import t60.o_2
import t60.v_2

class RemoteNotificationRepository(
    private val deviceUtils: DeviceIdProvider,
    private val notificationApi: NotificationApi,
    private val rxSharedPreferences: j_2,
    private val companySettingConverter: CompanySettingSerializer,
    private val notificationLocalDataSource: NotificationLocalDataSource
) : NotificationDataSource {

    override fun saveNotifications(notifications: List<Notification>): v_2<List<Long>> =
        TODO("not implemented")

    override fun getDirtyNotificationIds(): v_2<List<String>> =
        TODO("not implemented")

    override fun updateNotificationState(
        id: List<String>,
        state: NotificationState
    ): v_2<Int> =
        TODO("not implemented")

    override fun getUnreadCountFlow(): h_2<Int> =
        TODO("not implemented")

    override fun getNotificationPagingSource(): p_2.c_2<Int, NotificationVo> =
        TODO("Not yet implemented")

    override fun hasDirtyNotifications(): Boolean =
        TODO("not implemented")

    override fun syncNotifications(): v_2<List<Notification>> {
        // Every request here goes to the host in the saved company settings, under the fixed
        // "/mapi/v24/" path.
        return getCompanySettings()
            .P0 { companySettings ->
                notificationApi.getNotifications(
                    "https://${companySettings.url}/mapi/v24/getLearnerNotifications"
                )
            }.k0 { response -> response.notifications }
            .firstAsSingle()
    }

    override fun registerPushToken(token: String): v_2<String> {
        return getCompanySettings()
            .P0 { companySettings ->
                notificationApi.getNotificationRegistration(
                    "https://${companySettings.url}/mapi/v24/snsRegister/ANDROID/${token}/" + deviceUtils.getDeviceId()
                )
            }.k0 { response -> response.status }.firstAsSingle()
    }

    override fun getFcmRegistrationToken(): v_2<String> =
        v_2.e { e ->
            FirebaseMessaging.m()
                .p()
                .d { task ->
                    if (!task.r()) {
                        // A failed task passes its exception to onError and returns here, so it
                        // never reaches the success branch.
                        e.onError(task.m()!!)
                        return@d
                    }
                    // A successful task with a null token emits nothing.
                    task.n()?.let { e.a(it) }
                }
        }

    /**
     * Company settings are read from the preference stored under this key, using
     * companySettingConverter.
     */
    fun getCompanySettings(): o_2<CompanySetting> =
        rxSharedPreferences.l(
            "Pref:com.caltavik.COMPANY_SETTINGS",
            CompanySetting(),
            companySettingConverter
        ).b()

    override fun submitNotificationRequests(requestData: List<NotificationRequestData>): v_2<List<String>> {
        val request = NotificationUpdateRequest(requestData)

        return getCompanySettings()
            .P0 { companySettings ->
                notificationApi.updateNotificationRegistration(
                    "https://${companySettings.url}/mapi/v24/bulkUpdateNotificationState",
                    request
                )
            }
            .k0 { response ->
                if (response.status == "success") {
                    // Only a "success" status marks every submitted id as updated.
                    requestData.map { it.notificationId }
                } else {
                    // Any other status yields an empty list, so no id is treated as updated.
                    emptyList()
                }
            }
            .k0 { notificationIdsList ->
                // Save success notification ids
                notificationLocalDataSource.queryNotificationsByIds(
                    notificationIdsList,
                    0
                )
                // The id list passes on unchanged, whatever the local query returns.
                notificationIdsList
            }
            .k0 { notificationIdsList -> notificationIdsList }
            .firstAsSingle()
    }

    /**
     * The server's delete response is dropped, and callers always get an empty string.
     */
    override fun deregisterPushToken(token: String): v_2<String> =
        getCompanySettings()
            .P0 { companySettings ->
                notificationApi.deleteNotification("https://${companySettings.url}/mapi/v24/snsDeregister/$token")
            }
            .k0 { "" }
            .firstAsSingle()
}
