/*
 * Backs the course details screen by reading its arguments from the SavedStateHandle, loading a
 * course map, a gamification entity and the entity together, and publishing them as one
 * CourseViewState. Construction calls refresh(), which first fetches a count, stores it as
 * "entityVersion", then combines three streams that are debounced and filtered until both optional
 * parts are present. Page loading and errors go to the inherited viewStateLiveData, while the
 * reattempt action reports through uiState. nextWelbeTraIds() picks where to resume from learning
 * objects and topics, and the navigate methods emit events built from the saved arguments.
 */
package com.caltavik.android.modules.entity.details.course

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import arrow.core.Option
import com.harley_davidson.hdu.R
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.base.viewmodel.initialize
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.ui.fragments.ActionId
import com.caltavik.android.database.enums.TopicState
import com.caltavik.android.modules.entity.details.ensureBadgeThumbnail
import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.entity.EntityVoLite
import app.course.di.CourseViewState
import app.error.state.ContentError.UnableToChangeOptStatus
import app.error.state.DashboardNoData
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import di.ViewModelFactory
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import app.content.routing.WelbeTraApi
import app.navigation5.EntityPage
import app.navigation5.MapNav
import app.factory.notification.NotificationHelper
import error.reporting.reportResultError
import error.reporting.reportUserDatabaseError
import app.di.providers.EntityDataSource
import app.util2.ResourceProvider
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.result.toOptional
import app.contentplayer.PageType
import ui.state2.UiState
import java.util.concurrent.TimeUnit

class CourseFragmentViewModel(
    private val handle: SavedStateHandle,
    private val entityRepository: EntityDataSource,
    private val contentDataRepository: WelbeTraApi,
    private val resourceHelper: ResourceProvider,
    private val notificationHelper: NotificationHelper,
) : BaseNavigatorViewModel() {
    /**
     * Stays empty until refresh() delivers its first result, so isHallOfFame() and
     * getTrackingPageName() fall back to false until then.
     */
    private val courseViewStateLiveData = MutableLiveData<CourseViewState>()
    private val uiStateLiveData = MutableLiveData<UiState>()
    private val flagLiveData = MutableLiveData<Boolean>(false)

    /**
     * Loading starts as soon as the view model is constructed, before any observer attaches;
     * LiveData keeps the latest value, so late observers still receive it.
     */
    init {
        initialize()
        refresh()
    }

    val courseViewState: MutableLiveData<CourseViewState>
        get() = courseViewStateLiveData

    val uiState: MutableLiveData<UiState>
        get() = uiStateLiveData

    /**
     * A missing argument yields an empty string, and that empty id is then passed to every
     * repository call.
     */
    val entityId: String
        get() = handle.get<String>("entityId").orEmpty()

    /**
     * This is null when no ActionId was passed, and getEntityVo() forwards it unchanged as
     * fetchState.
     */
    val contentLoadActionId: String?
        get() = handle.get<ActionId>("content_load_action_id")?.value

    val entityVersion: Int
        get() = handle.get<Int>("entityVersion") ?: 1

    val entityVoLite: EntityVoLite?
        get() = handle.get<EntityVoLite?>("com.caltavik:ARG:Course:ENTITY_LITE")

    /**
     * This is false while no view state exists yet or while its gamificationEntity is null.
     */
    fun isHallOfFame() = courseViewStateLiveData.value?.gamificationEntity?.isHallOfFame ?: false

    val nextEntityId: String
        get() = handle.get<String>("com.caltavik:ARG:Entity:NEXT_ENTITY_ID").orEmpty()

    override fun getFromScreen(): String =
        handle.get<String>("fromScreen").orEmpty()

    override fun getTrackingPageData(): Map<String, String> =
        mapOf("redirected_from" to getFromScreen())

    /**
     * The name depends on the current view state, so error reports and navigation before the first
     * result use "module_overview_page".
     */
    override fun getTrackingPageName(): String =
        pageNameFor(courseViewStateLiveData.value?.showTopics ?: false)

    private fun pageNameFor(showTopics: Boolean) = if (showTopics) "module_topics_page" else "module_overview_page"

    val seriesId: String
        get() = handle.get<String>("seriesId").orEmpty()

    fun consumeNotificationAction(): Boolean {
        return notificationHelper.consumeNotificationAction(handle)
    }

    val viaDeeplink: Boolean
        get() = handle.get<Boolean>("viaDeeplink")!!

    /**
     * Re-fetches the entity with a second argument of false and shows a loading message on
     * subscribe. A non-success result and a stream error both end in
     * Error(UnableToChangeOptStatus), but they are reported through different helpers.
     */
    fun handleReattemptAction() {
        compositeDisposable.addAll(
            entityRepository.fetchObject(entityId, false)
                .subscribeIoObserveMain()
                .doOnSubscribe { uiState.value = UiState.Loading(resourceHelper.getString(R.string.message_entity_reattempt)) }
                .subscribe(
                    { result ->
                        if (result is Result.Success<*>) {
                            // Any Success counts as done, whatever its payload.
                            uiState.value = UiState.Idle
                        } else {
                            result.reportResultError(
                                getTrackingPageName(),
                                ErrorVisibility.USER_FACING,
                                ErrorSource.WORKFLOW,
                            )
                            uiState.value = UiState.Error(UnableToChangeOptStatus)
                        }
                    },
                    { throwable ->
                        throwable.reportUserDatabaseError(
                            getTrackingPageName(),
                            additionalInfo = "Error in Reattempt action",
                        )
                        uiState.value = UiState.Error(UnableToChangeOptStatus)
                    },
                ),
        )
    }

    val viaNotification: Boolean
        get() = handle.get<Boolean>("via_notification") ?: false

    val viaPushNotification: Boolean
        get() = (handle.get<Boolean>("via_push_notification") ?: false)

    override fun refresh() {
        viewStateLiveData.value = UiState.Loading()
        // cache() replays the fetched count to any later subscriber without fetching it again.
        val cachedLoId = contentDataRepository.fetchWelbeTraCount(entityId)
            .toObservable()
            .cache()

        val entityDetails = cachedLoId
            .flatMap {
                // The value from fetchWelbeTraCount is written back as "entityVersion", so
                // entityVersion, nextWelbeTraIds() and both navigation calls read it after
                // this point instead of the default of 1.
                handle["entityVersion"] = it
                // combineLatest waits until all three sources have emitted once, then emits again
                // whenever any one of them changes.
                Observables.combineLatest(
                    entityRepository.getCourseMap(entityId, it).toOptional(),
                    entityRepository.observeGamificationEntity(entityId)
                        .toObservable().flatMap { gamificationEntity ->
                            gamificationEntity.ensureBadgeThumbnail().toObservable()
                        },
                    getEntityVo().toObservable(),
                )
            }
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter { !it.first.isEmpty() && !it.second.isEmpty() }

        entityDetails
            .map { entityData ->
                Triple(entityData.first.orNull()!!, entityData.second.orNull()!!, entityData.third)
            }
            .subscribeIoObserveMain()
            .subscribe(
                { (courseMapVo, gamificationEntityVO, entityVO) ->
                    trackPageLeave()
                    viewStateLiveData.value = UiState.Idle
                    // Every emission replaces the whole view state, and the first argument falls
                    // back to false when the LEARNING_OBJECT_VIEW_TYPE argument is absent.
                    courseViewState.value = CourseViewState(
                        handle.get<Boolean>("com.caltavik:ARG:Course:LEARNING_OBJECT_VIEW_TYPE")
                            ?: false,
                        gamificationEntityVO,
                        courseMapVo,
                        entityVO,
                    )
                },
                { throwable ->
                    throwable.reportUserDatabaseError(
                        getTrackingPageName(),
                        ErrorSource.PAGE_VIEW,
                        "Error in init block",
                    )
                    // An error ends the subscription, so no further view states arrive until
                    // refresh() is called again.
                    viewStateLiveData.value = UiState.Error(DashboardNoData)
                },
            )
            .addTo(compositeDisposable)
    }

    /**
     * distinctUntilChanged stops an identical entity from re-triggering combineLatest and the
     * debounce.
     */
    private fun getEntityVo() = entityRepository.getEntity(entityId, seriesId, true, withDetails = true, fetchState = contentLoadActionId).distinctUntilChanged()

    /**
     * zip pairs the n-th emission of each source, so it emits only as many ids as the shorter
     * source supplies, and each call reads entityVersion at that moment.
     */
    fun nextWelbeTraIds(): Flowable<String> {
        return Flowable.zip(
            contentDataRepository.fetchLearningObjects(entityId, entityVersion),
            contentDataRepository.fetchTopics(entityId, entityVersion),
            NextWelbeTraCombiner<Option<List<WelbeTraVo>>, List<TopicVO>, String>(),
        )
    }

    // Yields the first unfinished learning object of the first unfinished topic, or "" when there is none.
    private class NextWelbeTraCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
        /**
         * Example: with topics [A completed, B open, C open] and learning objects [b1 completed in
         * B, b2 open in B, c1 open in C], the incomplete topics are B and C. B yields [b2], so the
         * result is "b2". Topic order comes from the topic list and learning-object order from the
         * option's list.
         */
        override fun apply(option: T1, topics: T2): R {
            // An empty topic list or a None option returns "" before any filtering.
            if ((topics as List<TopicVO>).isEmpty() || (option as Option<List<WelbeTraVo>>).isEmpty()) return "" as R
            val incompleteLos = option.orNull()
            // A Some holding null or an empty list also gives "".
            if (incompleteLos.isNullOrEmpty()) return "" as R

            // Any state other than COMPLETED counts as unfinished.
            val incompleteTopics = topics.filter { it.getState() != TopicState.COMPLETED }
                .map { it.id }

            incompleteTopics.forEach { topicId ->
                val learningObjectsOfIncompleteTopics = incompleteLos
                    .filter { it.topicId == topicId && !it.state.isCompleted() }
                    .map { it.id }

                if (learningObjectsOfIncompleteTopics.isNotEmpty()) {
                    return learningObjectsOfIncompleteTopics.first() as R
                }
            }

            // "" is also returned when every unfinished topic has no open learning object of its
            // own.
            return "" as R
        }
    }

    /**
     * isHallOfFame and fromScreen are read from the current view state, so calling this before the
     * first result sends false and "module_overview_page".
     */
    fun navigateToWelbeTra(welbeTraId: String) {
        navigationEvents.accept(
            EntityPage.ContentDetailPage(
                pageType = PageType.ENTITY_BASED_PAGE,
                entityId = entityId,
                nextEntityId = nextEntityId,
                welbeTraId = welbeTraId,
                entityVersion = entityVersion,
                isInFullScreen = false,
                isHallOfFame = isHallOfFame(),
                viaDeepLink = viaDeeplink,
                viaNotification = viaNotification,
                seriesId = seriesId,
                fromScreen = getTrackingPageName(),
            ),
        )
    }

    /**
     * Unlike navigateToWelbeTra, this always passes levelPosition 0 and isHallOfFame false, and it
     * sends no seriesId.
     */
    fun navigateToFullScreenMap() {
        navigationEvents.accept(
            MapNav.FULL_SCREEN_MAP(
                pageType = PageType.ENTITY_BASED_PAGE,
                levelPosition = 0,
                entityId = entityId,
                nextEntityId = nextEntityId,
                isHallOfFame = false,
                entityVoLite = entityVoLite,
                viaDeepLink = viaDeeplink,
                viaNotification = viaNotification,
                entityVersion = entityVersion,
                fromScreen = getTrackingPageName(),
            ),
        )
    }

    interface Factory : ViewModelFactory<CourseFragmentViewModel>
}
