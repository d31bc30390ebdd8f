/*
 * Tracks progress and completion of a catalog learning object shown in a player. observeContent
 * builds a pipeline that joins progress payloads with fetched catalog content. publishProgress and
 * markInProgress feed payloads into the same tracker. When scoring is disabled, each state the
 * pipeline emits is copied onto the content object. observeGalriTia watches the entity's sync
 * status and fetches the catalog state again after each settled status until it reports
 * completion. loadContent needs setWelbeTraId to be called first, and saveContent writes the
 * content's score and state back through the repository.
 */
package com.caltavik.android.modules.content.media.syndicate

import androidx.lifecycle.SavedStateHandle
import app.content.CatalogContentState
import app.content.WelbeTraStatus
import app.content.routing.WelbeTraApi
import app.error.state.catalogScorer
import app.reviewer.di.observeOnIo
import app.session.AppSessionStore
import app.sync.SyncRepository
import app.util.LogUtils
import app.util2.ModuleType
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.vos.content.CatalogContentVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import viewmodel2.AssistedFactory
import app.sync.status.GalriTiaStatus
import app.content.view.WelbeTraContent
import io.reactivex.Observable
import io.reactivex.Single

class CatalogContentPlayerViewModel(
  private val handle: SavedStateHandle,
  galriTiaManager: SyncRepository,
  contentRepository: WelbeTraApi,
  private val userContext: AppSessionStore,
) : BaseContentViewModel<CatalogContentVo>(handle, galriTiaManager, contentRepository) {
  //for catalog
  private var welbeTraId: String? = null
  /**
   * The one tracker shared by observeContent and publishProgress, so published payloads reach the
   * tracker that observeContent builds its pipeline from.
   */
  private val progressTracker = ContentProgressProcessor<WelbeTraContent, CatalogContentVo, CatalogContentState>()

  fun observeContent(contentObject: ContentObject): Observable<ContentState<CatalogContentVo>> {
    return progressTracker.buildProgressPipeline(
        catalogScorer,
        { sourceId -> fetchCatalogCompletionState(sourceId) },
        getProgressUpdates(),
        contentObject
    ).doOnNext { contentState ->
      if(isScoringDisabled()) {
        // The content's state is updated only when scoring is disabled; when scoring is enabled
        // the emitted state is passed on without changing the content.
        onContentStateChanged(contentObject, contentState.vo.state)
      }
    }
  }

  fun isScoringDisabled() = !userScoringEnabled()

  fun isScoringEnabled() = userScoringEnabled()

  /**
   * Scoring counts as enabled exactly when this session method returns true; the two public checks
   * above are just this value and its negation.
   */
  private fun userScoringEnabled() = userContext.isLinkedinLearningApiIntegrationDisabled()

  /** Keeps the learning object's state in step with the polled catalog state. */
  private fun onContentStateChanged(content: ContentObject, state: WelbeTraState?) {
    // A null state is ignored, so the content keeps the state it had.
    if (content is WelbeTraDetailVo && state != null) content.state = state
  }

  fun markInProgress(content: ContentObject, catalogPollProgress: WelbeTraStatus) {
    if (content is WelbeTraDetailVo) {
      // A null poll state counts as not completed, so progress is still published unless either
      // side reports completion.
      if (!content.state.isCompleted() && catalogPollProgress.state?.isCompleted() != true) {
        LogUtils.log(ModuleType.PLAYER.getName(), content.catalogSourceId + " Marking LO in progress")
          // Publishes a payload whose first value is 0 for this entity and source; a null
          // catalogSourceId throws here.
          publishProgress(
              WelbeTraContent(
                  0L,
                  content.entityId,
                  content.catalogSourceId!!,
                  content.isScoringEnabled(),
                  isScoringEnabled(),
              )
          )
      } else {
        //if already completed then no need to mark in progress
        LogUtils.log(ModuleType.PLAYER.getName(), content.catalogSourceId + " LO is already completed")
      }
    }
  }

  /**
   * Returns null when scoring is enabled, when the content is not a WelbeTraDetailVo, or
   * when it is already completed.
   */
  fun observeGalriTia(content: ContentObject,
      catalogPollProgress: WelbeTraStatus): Observable<CatalogContentVo>? {
    // Only unscored content of type WelbeTraDetailVo is watched; every other case returns null.
    return if (isScoringDisabled() && content is WelbeTraDetailVo) {
      val welbeTra = content
      if (!welbeTra.state.isCompleted()) {
        LogUtils.log(ModuleType.PLAYER.getName(), welbeTra.catalogSourceId + " state:" + welbeTra.state + " Started listening dirty sync updates")
        galriTiaManager.observeEntity(welbeTra.entityId).
          observeOnIo().filter { galriTiaStatus ->
            LogUtils.log(ModuleType.PLAYER.getName(), welbeTra.catalogSourceId + " galriTiaStatus : " + galriTiaStatus)
            // While sync reports InProgress, the poll is marked active, and that status is dropped
            // by the next line.
            catalogPollProgress.active = galriTiaStatus is GalriTiaStatus.InProgress
            galriTiaStatus !is GalriTiaStatus.InProgress
          }.switchMapSingle { fetchCatalogCompletionState(welbeTra.catalogSourceId!!) }
          .takeUntil { it.state?.isCompleted() ?: false }
      }else {
        LogUtils.log(ModuleType.PLAYER.getName(), welbeTra.catalogSourceId + " state:" + welbeTra.state + " is already completed")
        null
      }
    } else null
  }

  /**
   * Uses the base class getContent, so polling goes through the same loading path as the first
   * load.
   */
  private fun fetchCatalogCompletionState(catalogSourceId: String): Single<CatalogContentVo> = getContent(catalogSourceId)

  fun publishProgress(mediaProgressPayload: WelbeTraContent) {
    progressTracker.emitPayload(mediaProgressPayload)
  }

  fun setWelbeTraId(welbeTraId: String) {
    this.welbeTraId = welbeTraId
  }

  /**
   * setWelbeTraId must be called first; otherwise welbeTraId!! throws
   * NullPointerException.
   */
  override fun loadContent(contentId: String, contentType: ContentObject.ContentType): Single<CatalogContentVo> =
      contentRepository.fetchCatalogContent(contentId, welbeTraId!!)


  interface Factory : AssistedFactory<CatalogContentPlayerViewModel>


  override fun saveContent(contentVo: CatalogContentVo, loId: String,
    entityId: String, position: Int) {
    // Saves the id, score and states taken from the content object itself; loId, entityId and
    // position are not used here.
    contentRepository.saveWelbeTraState(contentVo.welbeTraId,
        contentVo.scoreValue, contentVo.loState, contentVo.loCompletionState)
  }


}
