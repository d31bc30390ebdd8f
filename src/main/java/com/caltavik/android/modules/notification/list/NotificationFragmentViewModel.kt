/*
 * Backs the notification list screen. At construction it records a page view and starts a
 * background sync. observeNotifications turns the repository's paging source into a flowable and
 * regroups each emitted list under date headers through headerFor and buildRows. Marking a
 * notification read updates its stored state first, and only after that succeeds tells the sync
 * repository about the id. Opening a notification emits a navigation event instead of navigating
 * directly.
 */
package com.caltavik.android.modules.notification.list

import androidx.lifecycle.SavedStateHandle
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.vos.notification.NotificationHeaderItem
import com.caltavik.android.vos.notification.NotificationRowItem
import com.caltavik.android.vos.notification.NotificationVo
import com.caltavik.readiness.notification.R
import app.error.state.DeeplinkUrlBuilder
import factory.BaseViewModelFactory
import io.reactivex.Flowable
import app.navigation5.AnnouncementEvent
import app.notification2.NotificationDataSource
import app.factory.notification.NotificationHandler
import app.paging.toBufferedFlowable
import app.util2.ResourceProvider
import app.session.AppSessionStore
import app.sync.SyncRepository
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.util.handleThrowable
import java.util.Calendar

class NotificationFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val notificationRepository: NotificationDataSource,
    private val galriTiaManager: SyncRepository,
    private val resourceHelper: ResourceProvider,
    private val mtNotificationManager: NotificationHandler,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val userContext: AppSessionStore,
) : NotificationFragmentContract.ViewModel() {

    override fun getTrackingPageName(): String = "do_not_track_me"
    /**
     * An absent fromScreen key yields an empty string, which also becomes the redirected_from
     * tracking value.
     */
    override fun getFromScreen(): String = savedStateHandle["fromScreen"] ?: ""
    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "redirected_from" to getFromScreen()
    )

    override fun clearAllNotifications() {
        mtNotificationManager.subscribe()
    }

    override fun observeNotifications(): Flowable<List<NotificationRowItem>> {
        // Each emitted list is rebuilt into rows from scratch, so the headers are recomputed for
        // the full list on every emission.
        return notificationRepository.getNotificationPagingSource()
            .toBufferedFlowable()
            .map(this::buildRows)
    }

    private fun headerFor(vo: NotificationVo): NotificationHeaderItem {
        val now: Calendar = Calendar.getInstance()
        val weekNumberOfMonth: Int = now[Calendar.WEEK_OF_MONTH]
        val monthNow: Int = now[Calendar.MONTH]
        val dayNow: Int = now[Calendar.DAY_OF_WEEK]

        //created calender
        val date: Calendar = Calendar.getInstance()
        // createdAt is treated as seconds and scaled to milliseconds, so 1_000 becomes 1_000_000
        // ms.
        date.timeInMillis = vo.createdAt * 1000
        val weekNumberCreated: Int = date[Calendar.WEEK_OF_MONTH]
        val monthCreated: Int = date[Calendar.MONTH]
        val dayCreated: Int = date[Calendar.DAY_OF_WEEK]
        // The first matching branch wins. An earlier year or month gives "older", an earlier week of the
        // month gives "month", an earlier weekday gives "week", and anything else gives "today".
        return when {
            now[Calendar.YEAR] > date[Calendar.YEAR] || monthNow > monthCreated -> NotificationHeaderItem(
                "1",
                resourceHelper.getString(R.string.notification_title_older),
            )

            weekNumberOfMonth > weekNumberCreated -> NotificationHeaderItem(
                "1",
                resourceHelper.getString(R.string.notification_title_month),
            )

            // Example: same month and week, now a Wednesday (DAY_OF_WEEK 4) and created on a
            // Monday (2), gives 4 - 2 = 2 > 0, which picks the week header; created today gives 0
            // and falls through to today.
            dayNow - dayCreated > 0 -> NotificationHeaderItem(
                "3",
                resourceHelper.getString(R.string.notification_title_week),
            )

            else -> NotificationHeaderItem(
                "2",
                resourceHelper.getString(R.string.notification_title_today),
            )
        }
    }

    private fun buildRows(list: List<NotificationVo>): List<NotificationRowItem> {
        val rows = arrayListOf<NotificationRowItem>()
        list.forEach {
            // The header is inserted just before the first item that maps to it, matched by equals
            // through contains. Later items with that header are appended without one, so an empty
            // list gives no rows and an unsorted list can place an item after another group's
            // rows.
            val row = headerFor(it)

            if (!rows.contains(row))
                rows.apply {
                    add(row)
                    add(it)
                }
            else
                rows.apply {
                    add(it)
                }
        }

        return rows
    }

    override fun markAsRead(notification: NotificationVo): Single<Int> {
        return notificationRepository.updateNotificationState(
            listOf(notification.id),
            NotificationState.READ,
        )
            .doAfterSuccess {
                galriTiaManager.markSynced(notification.id)
            }
    }

    override fun openNotification(notification: NotificationVo) {
        // Pushes onto navigationEvents an announcement event carrying the notification and this
        // screen's tracking page name.
        navigationEvents.accept(AnnouncementEvent.Announcement(notification, getTrackingPageName()))
    }

    interface NotificationViewModelFactory :
        BaseViewModelFactory<NotificationFragmentViewModel>

    init {
        trackPageView()
        // The learner's notifications on the server join the stored ones (the pushed) that the list shows.
        notificationRepository.syncNotifications()
            .subscribeOn(Schedulers.io())
            .subscribe({ }, ::handleThrowable)
            .addTo(disposables)
    }
}
