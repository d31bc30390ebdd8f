/*
 * Loads an entity and its gamification data for a quick-update screen, using navigation arguments
 * read from a SavedStateHandle. On creation it records a page view, sets the view state to loading
 * and calls refresh. refresh pairs the latest gamification value, after ensureBadgeThumbnail, with
 * the latest entity. A present value sets the view state to idle and publishes both through
 * stateLiveData, which resultLiveData also returns. An absent value shows an empty state, and an
 * error is reported and shown.
 */
package com.caltavik.android.modules.entity.details.quickupdate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.harley_davidson.hdu.R
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.ui.fragments.ActionId
import com.caltavik.android.exceptions.toError
import com.caltavik.android.modules.entity.details.ensureBadgeThumbnail
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.EntityVoLite
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import viewmodel2.AssistedFactory
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import app.factory.notification.NotificationHelper
import arrow.core.None
import arrow.core.Some
import error.reporting.reportUserDatabaseError
import app.di.providers.EntityDataSource
import app.util2.ResourceProvider
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.tracking.error.ErrorSource
import gamification.viewdata.ViewData
import ui.state2.UiState

class QuickUpdateFragmentViewModel @AssistedInject constructor(
    @Assisted private val handle: SavedStateHandle,
    private val entityRepository: EntityDataSource,
    private val resourceHelper: ResourceProvider,
    private val notificationHelper: NotificationHelper,
) : BaseNavigatorViewModel() {
    /**
     * Read from the handle on every access with no cached copy; a missing argument yields an empty
     * string, which is still passed to the repository.
     */
    val entityId: String
        get() = handle["entityId"] ?: ""

    private fun observeEntity(): Flowable<EntityVo> {
        // The entity is fetched unless it is locked, because the fourth argument is the negation
        // of isEntityLocked. distinctUntilChanged drops consecutive equal entities, so
        // combineLatest does not re-emit for an unchanged entity.
        return entityRepository.getEntity(entityId, seriesId, true, !isEntityLocked, fetchState = contentLoadActionId).distinctUntilChanged()
    }

    /**
     * Declared above the init block so it is already assigned when refresh runs from init, since
     * initializers and init blocks run in declaration order.
     */
    val stateLiveData: MutableLiveData<ViewData> = MutableLiveData<ViewData>()

    init {
        trackPageView()
        viewStateLiveData.value = UiState.Loading()
        refresh()
    }

    val resultLiveData: MutableLiveData<ViewData>
        get() = stateLiveData

    val seriesId: String
        get() = handle["seriesId"] ?: ""

    val nextEntityId: String
        get() = handle["com.caltavik:ARG:Entity:NEXT_ENTITY_ID"] ?: ""

    val entityLite: EntityVoLite?
        get() = handle["com.caltavik:ARG:Course:ENTITY_LITE"]

    val isViaNotification: Boolean
        get() = handle["via_notification"] ?: false
    val isViaPushNotification: Boolean
        get() = handle["via_push_notification"] ?: false

    val entityVersion: Int
        get() = handle["entityVersion"] ?: 1

    private val isEntityLocked: Boolean
        get() = handle["com.caltavik:ARG:IS_ENTITY_LOCKED"] ?: false

    // Combines the gamification data with the entity and publishes either the overview data or an empty state.
    override fun refresh() {
        // combineLatest emits nothing until both sources have emitted once. After that, each new
        // value from either source is paired with the most recent value of the other.
        Flowables.combineLatest(
            entityRepository.observeGamificationEntity(entityId)
                .flatMap { gamificationEntityVoOption ->
                    gamificationEntityVoOption.ensureBadgeThumbnail()
                },
            observeEntity(),
        )
            .subscribeIoObserveMain()
            .subscribe(
                { (gamificationEntityVoOption, entity) ->
                    trackPageLeave()
                    // trackPageLeave runs on every emission, so it repeats each time either source
                    // changes, before the branch is chosen.
                    when (gamificationEntityVoOption) {
                        is Some -> {
                            viewStateLiveData.value = UiState.Idle
                            stateLiveData.value = ViewData(gamificationEntityVoOption.value, entity)
                        }
                        is None -> {
                            viewStateLiveData.value = UiState.Empty(emptyImage = R.drawable.ic_empty_offline, emptyMessage = "", emptyTitle = resourceHelper.getString(R.string.empty_dashboard))
                        }
                    }
                },
                {
                    // Both outcomes record a page leave, matching the page view tracked in init.
                    trackPageLeave()
                    it.reportUserDatabaseError(getTrackingPageName(), ErrorSource.PAGE_VIEW, "Error in init block")
                    viewStateLiveData.value = UiState.Error(it.toError())
                },
            ).addTo(compositeDisposable)
    }

    /**
     * Unlike the other flags this has no default, so reading it requires the viaDeeplink argument
     * to be present.
     */
    val isViaDeeplink: Boolean
        get() = handle["viaDeeplink"]!!

    val shouldShowNotification: Boolean
        get() = notificationHelper.consumeNotificationAction(handle)

    /**
     * Yields null when no ActionId was passed; observeEntity forwards this value as fetchState.
     */
    val contentLoadActionId: String?
        get() = handle.get<ActionId>("content_load_action_id")?.value

    override fun getTrackingPageName(): String =
        "module_overview_page"

    override fun getFromScreen(): String =
        handle["fromScreen"] ?: ""

    /**
     * redirected_from takes the fromScreen argument, or an empty string when it is absent.
     */
    override fun getTrackingPageData(): Map<String, String> =
        mapOf(
            "redirected_from" to getFromScreen(),
        )

    interface Factory : AssistedFactory<QuickUpdateFragmentViewModel>
}
