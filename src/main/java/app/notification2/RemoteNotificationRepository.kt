/*
 * Calls the remote notification endpoints and builds each URL from the host stored in the saved
 * company settings. Each remote call starts from getCompanySettings, switch-maps that preference
 * stream into one API request, maps the response, and takes the first result as a Single.
 * getFcmRegistrationToken wraps the Firebase Messaging token task in a Single, which the register
 * and deregister flows in NotificationDeregistrar consume. submitNotificationRequests also passes
 * the ids the server accepted to the local data source before returning them.
 */
package app.notification2

import androidx.paging.DataSource
import app.api.NotificationApi
import app.reviewer.di.firstAsSingle
import app.serialization.CompanySettingSerializer
import app.util2.DeviceIdProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.caltavik.android.beans.request.NotificationRequestData
import com.caltavik.android.beans.request.NotificationUpdateRequest
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.database.entities.notification.Notification
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.vos.notification.NotificationVo
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class RemoteNotificationRepository(
    private val deviceUtils: DeviceIdProvider,
    private val notificationApi: NotificationApi,
    private val rxSharedPreferences: RxSharedPreferences,
    private val companySettingConverter: CompanySettingSerializer,
    private val notificationLocalDataSource: NotificationLocalDataSource
) : NotificationDataSource {

    override fun saveNotifications(notifications: List<Notification>): Single<List<Long>> =
        TODO("not implemented")

    override fun getDirtyNotificationIds(): Single<List<String>> =
        TODO("not implemented")

    override fun updateNotificationState(
        id: List<String>,
        state: NotificationState
    ): Single<Int> =
        TODO("not implemented")

    override fun getUnreadCountFlow(): Flowable<Int> =
        TODO("not implemented")

    override fun getNotificationPagingSource(): DataSource.Factory<Int, NotificationVo> =
        TODO("Not yet implemented")

    override fun hasDirtyNotifications(): Boolean =
        TODO("not implemented")

    /**
     * The URL host comes from the stored settings, and the result is the notifications list from
     * the first response only.
     */
    override fun syncNotifications(): Single<List<Notification>> {
        return getCompanySettings()
            .switchMapSingle { companySettings ->
                notificationApi.getNotifications(
                    "https://${companySettings.url}/mapi/v24/getLearnerNotifications"
                )
            }.map { response -> response.notifications }
            .firstAsSingle()
    }

    /**
     * The token and the device id are appended as path segments, e.g. token abc and device dev1
     * give .../snsRegister/ANDROID/abc/dev1. The emitted value is the status field of the
     * response.
     */
    override fun registerPushToken(token: String): Single<String> {
        return getCompanySettings()
            .switchMapSingle { companySettings ->
                notificationApi.getNotificationRegistration(
                    "https://${companySettings.url}/mapi/v24/snsRegister/ANDROID/${token}/" + deviceUtils.getDeviceId()
                )
            }.map { response -> response.status }.firstAsSingle()
    }

    /**
     * Bridges the Firebase task callback into a Single. On failure the exception from the task is
     * forwarded as the error.
     */
    override fun getFcmRegistrationToken(): Single<String> =
        Single.create { e ->
            FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful()) {
                        e.onError(task.getException()!!)
                        return@addOnCompleteListener
                    }
                    // A successful task with a null result emits nothing, so the Single does not
                    // complete in that case.
                    task.getResult()?.let { e.onSuccess(it) }
                }
        }

    /**
     * Reads the stored CompanySetting under a fixed preference key and falls back to a default
     * CompanySetting() when nothing is stored. The Observable emits again whenever the preference
     * changes, so callers take only the first item through firstAsSingle.
     */
    fun getCompanySettings(): Observable<CompanySetting> =
        rxSharedPreferences.getObject(
            "Pref:com.caltavik.COMPANY_SETTINGS",
            CompanySetting(),
            companySettingConverter
        ).asObservable()

    /**
     * All entries are wrapped into one bulk update request body that is sent in a single call.
     */
    override fun submitNotificationRequests(requestData: List<NotificationRequestData>): Single<List<String>> {
        val request = NotificationUpdateRequest(requestData)

        return getCompanySettings()
            .switchMapSingle { companySettings ->
                notificationApi.updateNotificationRegistration(
                    "https://${companySettings.url}/mapi/v24/bulkUpdateNotificationState",
                    request
                )
            }
            .map { response ->
                if (response.status == "success") {
                    // Only a "success" status confirms every submitted id. For example, three
                    // entries with status "success" yield those three ids, while any other status
                    // yields an empty list.
                    requestData.map { it.notificationId }
                } else {
                    emptyList()
                }
            }
            .map { notificationIdsList ->
                // Save success notification ids
                notificationLocalDataSource.queryNotificationsByIds(
                    notificationIdsList,
                    0
                )
                // The list is returned unchanged after the local call, so the caller gets the same
                // ids that were handed to the local data source.
                notificationIdsList
            }
            .map { notificationIdsList -> notificationIdsList }
            .firstAsSingle()
    }

    /**
     * The server reply is discarded. On success the Single always emits an empty string, and
     * errors from the settings or the request propagate.
     */
    override fun deregisterPushToken(token: String): Single<String> =
        getCompanySettings()
            .switchMapSingle { companySettings ->
                notificationApi.deleteNotification("https://${companySettings.url}/mapi/v24/snsDeregister/$token")
            }
            .map { "" }
            .firstAsSingle()
}
