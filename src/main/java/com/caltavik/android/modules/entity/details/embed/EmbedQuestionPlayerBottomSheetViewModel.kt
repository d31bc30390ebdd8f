/*
 * Loads the embedded questions of a parent learning object and tracks which of them the user has
 * visited. loadLearningObjects first fetches the parent and puts its embedded-question data on the
 * shared ContentPlayerState, then fetches the question ids from saved state. The result is cached
 * in learningObjects, which every lookup and visited check reads, so they see an empty list until
 * the Flowable emits. The loading helpers only toggle fields on the shared player state.
 */
package com.caltavik.android.modules.entity.details.embed

import androidx.lifecycle.SavedStateHandle

import analytics.QuizEvents

import app.content.routing.WelbeTraApi
import app.contentplayer.ContentPlayerState

import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo

import io.reactivex.Flowable

import viewmodel2.AssistedFactory

class EmbedQuestionPlayerBottomSheetViewModel(
    private val handle: SavedStateHandle,
    private var contentDataRepository: WelbeTraApi,
    val contentDataProvider: ContentPlayerState
) : BaseViewModel() {


    private var learningObjects: List<WelbeTraDetailVo> = listOf()
    private val visitedLoIds = mutableSetOf<String>()

    /**
     * The id list is read from saved state when this method is called. Each emission of the parent
     * fetch starts a fresh fetch of the questions, and equal consecutive lists are dropped.
     */
    fun loadLearningObjects(): Flowable<List<WelbeTraDetailVo>> {
        return Flowable.just(handle.get<List<String>>("embedQuestionIds"))
            .switchMap { loIds ->
                contentDataRepository
                    .fetchLearningObjectsByIds(
                        listOf(handle.get<String>("embedQuestionParentId").orEmpty())
                    ).flatMap {
                        val parent = it.firstOrNull()
                        contentDataProvider.embedQuestion = parent?.embedQuestionBasicVo
                        contentDataRepository.fetchLearningObjectsByIds(loIds)
                    }.distinctUntilChanged()
            }.map {
                // This map step caches the list that position-based and id-based lookups rely on.
                learningObjects = it
                it
            }
    }

    /**
     * Keeps optional visited ids and mandatory ones that are completed, and drops ids not in the
     * cache. For example, visited {a, b} where a is mandatory and incomplete and b is optional
     * yields [b].
     */
    fun getVisitedLoIds(): List<String> {
        return visitedLoIds.filter { id ->
            val lo = learningObjects.find { it.id == id }
            (lo?.isMandatory == true && lo.state.isCompleted) || lo?.isMandatory == false
        }
    }

    fun isContentCompleted(contentObject: ContentObject?): Boolean {
        val lo = learningObjects.find {
            it.id == contentObject?.contentId
        }
        // A null content object or an id missing from the cache counts as completed, as does any
        // optional item.
        return lo == null || !lo.isMandatory || (lo.isMandatory && lo.state.isCompleted)
    }

    fun findWelbeTra(id: String): WelbeTraDetailVo? {
        return learningObjects.find { it.id == id }
    }

    fun trackSkipClicked(contentObject: ContentObject?) {
        // Skip tracking happens only for WelbeTraDetailVo content, and other content is ignored.
        if (contentObject is WelbeTraDetailVo) {
            QuizEvents.trackQuizSkipClicked(
                contentDataProvider,
                contentObject
            )
        }
    }

    fun hasContent(): Boolean {
        // Reports the shared isFinished flag, which showLoading2 sets to true.
        return contentDataProvider.isFinished
    }

    fun markLoVisited(position: Int) {
        // An out-of-range position is ignored, and the set keeps each id once.
        learningObjects.getOrNull(position)?.id?.let { visitedLoIds.add(it) }
    }

    fun showLoading2() {
        contentDataProvider.isFinished = true
    }

    fun hideLoading2() {
        // Clears the embedded-question data that loadLearningObjects stored on the shared state.
        contentDataProvider.embedQuestion = null
    }

    override fun getScreenName(): String {
        return handle.get<String>("fromScreen") ?: ""
    }

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to getScreenName()
        )
    }

    interface Factory : AssistedFactory<EmbedQuestionPlayerBottomSheetViewModel>

}
