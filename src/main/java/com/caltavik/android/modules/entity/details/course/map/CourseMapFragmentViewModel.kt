/*
 * Loads the course map for the entity id held in saved state and turns it into screen state for
 * observers of uiState. The value emitted by fetchWelbeTraCount is written back to saved state as
 * entityVersion and used as the version for getCourseMap. Each loaded map is grouped into sections
 * per topic by buildUiState and published on the main thread. Navigation goes out through
 * navigationEvents, either back or to a content detail page that reuses the saved arguments and
 * the stored entityVersion.
 */
package com.caltavik.android.modules.entity.details.course.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.contentplayer.PageType
import app.content.map.CourseMapData
import app.navigation5.AppNavEvent
import app.navigation5.EntityPage
import app.di.providers.EntityDataSource
import app.content.routing.WelbeTraApi
import app.reviewer.di.subscribeOnIoObserveOnIo
import app.reviewer.di.subscribeIoObserveMain
import app.util.logThrowable

import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.entities.content.course.Section
import com.caltavik.android.vos.entity.CourseMapVo
import com.caltavik.android.vos.entity.EntityVoLite

import error.reporting.reportUserDatabaseError

import app.tracking.error.ErrorSource

import io.reactivex.rxkotlin.addTo

import viewmodel2.AssistedFactory

class CourseMapFragmentViewModel(
    private val handle: SavedStateHandle,
    private val entityDataSource: EntityDataSource,
    private val contentDataRepository: WelbeTraApi,
) : BaseNavigatorViewModel() {


    val uiState: MutableLiveData<CourseMapData> = MutableLiveData()

    /**
     * Defaults to 1 until init stores the fetched value under the same key, so openContent passes
     * 1 if it runs before the first load.
     */
    private val entityVersion: Int get() = handle.get<Int>("entityVersion") ?: 1

    /**
     * A missing id becomes an empty string, which is still passed to the repository and data
     * source.
     */
    private val entityId: String get() = handle.get<String>("entityId").orEmpty()

    private val nextEntityId: String
        get() = handle.get<String>("com.caltavik:ARG:Entity:NEXT_ENTITY_ID").orEmpty()

    val isFullScreen: Boolean
        get() = handle.get<Boolean>("com.caltavik:ARG:EntityMap:FULL_SCREEN") ?: false

    val entityLite: EntityVoLite?  get() = handle.get<EntityVoLite>("com.caltavik:ARG:Course:ENTITY_LITE")

    /**
     * Expects the viaDeeplink argument to be present, because reading it without one throws a
     * NullPointerException.
     */
    val isViaDeeplink: Boolean get() = handle.get<Boolean>("viaDeeplink")!!

    val isViaNotification: Boolean get() = handle.get<Boolean>("via_notification") ?: false

    /**
     * Kept in the SavedStateHandle, so the selected level survives recreation and starts at 0 when
     * unset.
     */
    var levelPosition: Int
        get() = handle.get<Int>("com.caltavik:ARGS:CourseMap:LEVEL_POSITION") ?: 0
        set(value) = handle.set("com.caltavik:ARGS:CourseMap:LEVEL_POSITION", value)

    init {

        trackPageView()

        // distinctUntilChanged drops repeated values, and switchMap drops the previous map load
        // whenever a new value arrives.
        contentDataRepository.fetchWelbeTraCount(entityId)
            .toObservable()
            .distinctUntilChanged()
            .switchMap {
                // Stored before the map is requested, so entityVersion always matches the map
                // currently being loaded.
                handle.set("entityVersion", it)
                entityDataSource.getCourseMap(entityId, it)
            }.map(::buildUiState)
            .distinctUntilChanged().subscribeIoObserveMain()
            .subscribe({
                // The page-leave event fires for every published state while an entityLite
                // argument exists.
                if (entityLite != null) {
                    trackPageLeave()
                }
                uiState.value = it
            }) {
                // An error ends the Rx stream, so no further map updates arrive after it is
                // reported and logged.
                it.reportUserDatabaseError(
                    getTrackingPageName(),
                    ErrorSource.PAGE_VIEW,
                    "Error in init block"
                )
                logThrowable(it)
            }
            .addTo(disposables)
    }

    /**
     * Every section gets a running offset across all topics, and the offset is not reset per
     * topic. For example, if topic 0 has levels with 3 and 2 items and topic 1 has a level with 4
     * items, the offsets are 0, 3 and 5.
     */
    private fun buildUiState(
        vo: CourseMapVo,
    ): CourseMapData {
        val sectionsList = arrayListOf<Section>()
        vo.list.onEachIndexed { index, topic ->
            topic.topicList.forEach { level ->
                // Each section starts after the items of the section before it
                sectionsList += Section(
                    index,
                    (if (sectionsList.size == 0) 0 else
                        sectionsList.last().prevTotalCount + sectionsList.last().items.size),
                    level,
                    level.welbeTraList
                )
            }
        }

        // Each topic id maps to the sections whose topicVo.levelId matches it, in their original
        // order. A topic with no match gets an empty list, and a repeated topic id overwrites the
        // earlier entry.
        val sectionsMap = HashMap<String, ArrayList<Section>>()
        vo.list.forEach {
            val list = ArrayList<Section>()
            sectionsList.forEach { section ->
                if (it.id == section.topicVo.levelId)
                    list.add(section)
            }
            sectionsMap[it.id] = list
        }

        return CourseMapData(
            vo.list,
            sectionsMap,
            isFullScreen
        )
    }

    fun onBackPressed() {
        navigationEvents.accept(AppNavEvent.GoBack())
    }

    override fun getScreenName(): String {
        return handle.get<String>("fromScreen") ?: ""
    }

    /**
     * This name is also passed as fromScreen when opening content.
     */
    override fun getTrackingPageName(): String {
        return "module_overview_page"
    }

    /**
     * Without an entityLite argument, no page data is attached to tracking.
     */
    override fun getTrackingPageData(): Map<String, String> {
        val lite = entityLite
        return if (lite == null) mapOf() else mapOf(
            "module_id" to lite.id,
            "module_name" to lite.entityName,
            "module_type" to lite.entityType.name,
            "module_status" to lite.status.name,
            "redirected_from" to getScreenName()
        )
    }


    /**
     * The detail page receives the entity and next-entity ids, the stored version and the entry
     * flags, so it opens in the same context as this map.
     */
    fun openContent(contentId: String) {

        navigationEvents.accept(
            EntityPage.ContentDetailPage(
                PageType.ENTITY_BASED_PAGE,
                entityId,
                nextEntityId,
                contentId,
                entityVersion,
                isFullScreen,
                false,
                viaNotification = isViaNotification,
                viaDeepLink = isViaDeeplink,
                fromScreen = getTrackingPageName()
            )
        )
    }

    interface Factory : AssistedFactory<CourseMapFragmentViewModel>
}
