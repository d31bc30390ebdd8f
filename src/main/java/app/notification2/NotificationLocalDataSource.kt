/*
 * Keeps notification rows in a Room-style DAO and the push token in RxSharedPreferences under a
 * single preference key. Reads and writes go straight to the DAO. saveNotifications first fetches
 * the dirty ids, so incoming data never replaces a row whose id is in that list. Submitting
 * requests and syncing belong to the remote side and are not handled here.
 */
package app.notification2

import androidx.paging.DataSource
import com.caltavik.android.beans.request.NotificationRequestData
import com.caltavik.android.database.entities.notification.Notification
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.vos.notification.NotificationVo
import app.serialization.CompanySettingSerializer
import app.entity2.NotificationDao
import app.reviewer.di.firstAsSingle
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Serves as the local half of NotificationRepository, which sends reads, saves and the token cache
 * here.
 */
class NotificationLocalDataSource(
    private val rxSharedPreferences: RxSharedPreferences,
    private val notificationDao: NotificationDao,
    private val companySettingConverter: CompanySettingSerializer
) : NotificationDataSource {
    override fun submitNotificationRequests(requestData: List<NotificationRequestData>): Single<List<String>> {
        TODO("not implemented")
    }

    override fun syncNotifications(): Single<List<Notification>> {
        TODO("not implemented")
    }

    /**
     * Stores the token when the Single is subscribed, not when this method is called, and then
     * emits the same token.
     */
    override fun registerPushToken(token: String): Single<String> {
        return Single.create { emitter ->
            rxSharedPreferences.getString("Pref:com.caltavik.GCM_TOKEN").set(token)
            emitter.onSuccess(token)
        }
    }

    /**
     * Takes the preference's current value as a one-shot Single through firstAsSingle, not as a
     * live stream of later changes.
     */
    override fun getFcmRegistrationToken(): Single<String> {
        val tokenSource = rxSharedPreferences.getString("Pref:com.caltavik.GCM_TOKEN").asObservable()
            .firstAsSingle()

        return tokenSource
    }

    /**
     * Overwrites the stored token with an empty string and emits the token that was passed in, not
     * the one that was stored.
     */
    override fun deregisterPushToken(token: String): Single<String> {
        return Single.create { emitter ->
            rxSharedPreferences.getString("Pref:com.caltavik.GCM_TOKEN").set("")
            emitter.onSuccess(token)
        }
    }

    override fun getDirtyNotificationIds(): Single<List<String>> {
        return notificationDao.getDirtyNotificationId()
    }

    /**
     * Loads the dirty ids, keeps only incoming notifications whose id is not among them, and
     * inserts the rest; for example, incoming a, b, c with dirty [b] inserts a and c, and the
     * Single emits the DAO's returned row ids.
     */
    override fun saveNotifications(notifications: List<Notification>): Single<List<Long>> {
        return notificationDao.getDirtyNotificationId().map { dirtyNotifications ->
            val notificationsToInsert = mutableListOf<Notification>()
            for (notification in notifications) {
                if (dirtyNotifications.contains(notification.id)) continue

                notificationsToInsert.add(notification)
            }

            notificationDao.insertListIds(notificationsToInsert)
        }
    }

    /**
     * Emits the DAO's countNotificationsByState result for these ids and state, with a null result
     * reported as 0.
     */
    override fun updateNotificationState(
        id: List<String>,
        state: NotificationState
    ): Single<Int> {
        return notificationDao.countNotificationsByState(id, state).map { it ?: 0 }
    }

    /**
     * Emits the DAO's unread count, which the DAO supplies as a Flowable stream.
     */
    override fun getUnreadCountFlow(): Flowable<Int> {
        return notificationDao.findNotificationCountByState(NotificationState.UNREAD)
    }

    override fun getNotificationPagingSource(): DataSource.Factory<Int, NotificationVo> {
        return notificationDao.getNotificationFeedFactory()
    }

    /**
     * Blocks the calling thread until the dirty-id query finishes, and returns true when at least
     * one id comes back.
     */
    override fun hasDirtyNotifications(): Boolean {
        return !notificationDao.getDirtyNotificationId().blockingGet().isEmpty()
    }

    /**
     * Not part of NotificationDataSource, so it can only be reached through this concrete type;
     * the state is passed to the DAO as a raw Int.
     */
    fun queryNotificationsByIds(
        ids: List<String>,
        state: Int
    ): Completable {
        return notificationDao.markNotificationsRead(ids, state)
    }

    companion object {
        private val REVIEW_NOTIFICATION_TYPES = listOf(
            "REVIEW_ASSIGNMENT", "LEARNER_APPROVE_FEEDBACK", "LEARNER_DISAPPROVE_FEEDBACK",
            "LEARNER_SUBMISSION_FEEDBACK", "REVIEW_REMINDER"
        )
        private val ENTITY_NOTIFICATION_TYPES = listOf(
            "BROADCAST_ANNOUNCEMENT", "ENTITY_UPDATE", "ENTITY_INVITATION", "SERIES_INVITATION",
            "ENTITY_REMINDER", "EXPIRY_REMINDER", "CLUBBED_REMINDER", "COACHING_SCHEDULE",
            "REVIEWER_SUBMIT_FEEDBACK", "REVIEWER_EDIT_FEEDBACK", "NO_SESSION_ENROLLED_REMINDER",
            "SESSION_ENROLMENT_UPDATE", "SESSION_ATTENDANCE_UPDATE", "SESSION_DETAIL_UPDATE",
            "SESSION_REMINDER", "DELETE_NOTIFICATION_SILENT", "SCHEDULE_EVENT_SILENT", "BULK_MODULE_INVITATION"
        )
    }
}
