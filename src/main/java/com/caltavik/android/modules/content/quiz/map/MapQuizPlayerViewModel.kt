/*
 * Backs a map quiz screen by fetching map quiz content from the routing content repository and
 * saving it back by row id. Location answers go through a single progress processor. Payloads
 * passed to submitProgress are emitted into the same processor that loadLearningObjects wires up
 * with the map quiz scorer and the content lookup.
 */
package com.caltavik.android.modules.content.quiz.map

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.quiz.QuizViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.quiz.MapQuizVO
import map.quiz.LocationMapQuizWrapper
import map.quiz.MapPositionOption
import app.content.routing.RoutingContentRepository
import app.error.state.mapQuizScorer
import app.sync.SyncRepository
import viewmodel2.AssistedFactory

class MapQuizPlayerViewModel(
    private val handle: SavedStateHandle,
    contentDataRepository: RoutingContentRepository,
    galriTiaManager: SyncRepository
) :
    QuizViewModel<MapQuizVO >(handle, contentDataRepository, galriTiaManager) {

    /**
     * There is one processor per view model, so the pipeline built in loadLearningObjects and the
     * payloads from submitProgress share its state.
     */
    private val mapProgressTracker: ContentProgressProcessor<MapPositionOption, MapQuizVO, LocationMapQuizWrapper> =
        ContentProgressProcessor()

    override fun loadContent(contentId: String, contentType: ContentObject.ContentType) =
        contentRepository.fetchMapQuiz(contentId)

    /**
     * Builds the pipeline from the scorer, a lookup that resolves an id through the inherited
     * getContent, the inherited progress update stream and the given content object.
     */
    fun loadLearningObjects(contentObject: ContentObject) = mapProgressTracker.buildProgressPipeline(
        mapQuizScorer,
        { welbeTraId -> getContent(welbeTraId) },
        getProgressUpdates(),
        contentObject
    )

    interface Factory : AssistedFactory<MapQuizPlayerViewModel>

    /**
     * Only rowId reaches the repository; loId and entityId are part of the override's signature
     * but are not used here.
     */
    override fun saveContent(
        contentVo: MapQuizVO,
        loId: String,
        entityId: String,
        rowId: Int
    ) {
        contentRepository.saveMapQuiz(contentVo, rowId)
    }

    fun submitProgress(locationMapProgressPayload: MapPositionOption) {
        mapProgressTracker.emitPayload(locationMapProgressPayload)
    }
}
