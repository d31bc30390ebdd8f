/*
 * Runs one sync request to completion on the calling thread and reduces it to a Result<Boolean>.
 * fetchSyncResult picks a SyncRepository fetch from the request's event type. It casts the event
 * to its subtype to read parameters such as entity, learner or series ids, and for some types it
 * derives full or incremental mode from the request tag. The chosen Observable is mapped to
 * Results and consumed with blockingSubscribe. Success items give success(true), while error items
 * and stream errors become a SyncException built through the ErrorMapper.
 */
package app.sync.fetch

import app.result.mapToResult
import app.sync.data.SyncRepository
import app.util2.ErrorMapper
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.entity.EntitySyncType
import com.caltavik.sync.service.beans.SyncRequest
import exceptions.SyncException
import timber.log.Timber
import io.reactivex.Observable
import arrow.core.Option
import io.reactivex.functions.Consumer

object SyncFetchRunner {

  fun fetchSyncResult(
      syncRepository: SyncRepository,
      syncRequest: SyncRequest,
      errorResponseParser: ErrorMapper
  ): Result<Boolean> {

    // The when has no else yet is used as an expression, so it must cover every
    // FetchEvent.EventType; a new event type needs a branch here.
    val sdkSyncObservable: Observable<Option<FetchObject>> = when (syncRequest.fetchEvent.type) {
      FetchEvent.EventType.WelbeTraAll -> TODO()
      FetchEvent.EventType.TagResourceRelationships -> syncRepository.fetchAllLatest()
      // Entity-wide fetches take their mode from the request tag: a full-sync tag gives FULL, and
      // any other tag, including null, gives INCREMENTAL.
      FetchEvent.EventType.EntitiesAll -> syncRepository.fetchByType(
          usingType(syncRequest.tag)
      )
      FetchEvent.EventType.EntitiesUserAll -> syncRepository.fetchLatestByType(
          usingType(syncRequest.tag)
      )
      FetchEvent.EventType.ActivityRecord -> TODO()
      FetchEvent.EventType.RLRDetails -> syncRepository.fetchAllSnapshot()
      FetchEvent.EventType.SessionsForEntityLearner -> TODO()
      FetchEvent.EventType.ActivityRecordAll -> TODO()

      FetchEvent.EventType.SeriesEntitiesAll -> {
        // The type field picks the branch, but the parameters live on the event's subtype, so the
        // event is cast; if type and subtype disagree, the cast throws ClassCastException before
        // any fetch starts.
        val event = syncRequest.fetchEvent as FetchEvent.SeriesEntitiesAll
        syncRepository.fetchSeriesByType(
            event.seriesId, event.includeParent,
            event.isAssigned, usingType(syncRequest.tag)
        )
      }

      FetchEvent.EventType.Tags -> syncRepository.fetchPending()
      FetchEvent.EventType.SeriesEntitiesUserAll -> {
        val event = syncRequest.fetchEvent as FetchEvent.SeriesEntitiesUserAll
        syncRepository.fetchSeriesLatest(
            event.seriesId, event.includeParent,
            event.isAssigned, usingType(syncRequest.tag)
        )
      }
      FetchEvent.EventType.EntityLatest -> {
        val event = syncRequest.fetchEvent as FetchEvent.EntityLatest
        syncRepository.fetchEntityLatest(event.entityId, event.entityType)
      }
      FetchEvent.EventType.SessionDetails -> {
        val event = syncRequest.fetchEvent as FetchEvent.SessionDetails
        syncRepository.fetchPageOfEntities(event.entityId, event.learnerId, event.sessionNo, event.oldMission)
      }
      FetchEvent.EventType.TorraNixAll -> syncRepository.fetchAll()

      FetchEvent.EventType.TorraNixTags ->
        syncRepository.fetchCategory((syncRequest.fetchEvent as FetchEvent.TorraNixTags).categoryId)

      FetchEvent.EventType.TorraNixTagSeries ->
        syncRepository.fetchByTag((syncRequest.fetchEvent as FetchEvent.TorraNixTagSeries).tagID)

      FetchEvent.EventType.FullSyncLearner -> TODO()

      FetchEvent.EventType.EntitySummaryAll -> {
        val event = syncRequest.fetchEvent as FetchEvent.EntitySummaryAll
        syncRepository.fetchEntitiesBatch(event.entityLearners, event.oldMission)
      }

      FetchEvent.EventType.EntitySummary -> {
        val fetchEvent = syncRequest.fetchEvent as FetchEvent.EntitySummary

        syncRepository.fetchLearnerEntity(
            fetchEvent.entityId, fetchEvent.learnerId,
            fetchEvent.oldMission
        )
      }

      FetchEvent.EventType.EntityLearningObjects -> {
        val fetchEvent = syncRequest.fetchEvent as FetchEvent.EntityLearningObjects

        syncRepository.fetchSeries(
            fetchEvent.entityId, fetchEvent.startEntity, fetchEvent.seriesId,
            fetchEvent.fetchParent, fetchEvent.mtAction?.value
        )
      }

      FetchEvent.EventType.EmbedWelbeTraAll -> {
        val fetchEvent = syncRequest.fetchEvent as FetchEvent.EmbedWelbeTraAll

        syncRepository.fetchWelbeTra(
            fetchEvent.welbeTraId, fetchEvent.entityId,
            fetchEvent.entityVersion
        )
      }
      FetchEvent.EventType.CoachingMissionEntitySingle -> {
        val fetchEvent = syncRequest.fetchEvent as FetchEvent.CoachingMissionEntitySingle
        syncRepository.fetchEntityLatest(fetchEvent.entityId, "")
      }
      FetchEvent.EventType.Nodes -> {
        val fetchEvent = syncRequest.fetchEvent as FetchEvent.Nodes

        syncRepository.fetchPlayableByPage(
            fetchEvent.entityId, fetchEvent.playableObjectId,
            fetchEvent.entityVersion, fetchEvent.oldMission
        )
      }
      FetchEvent.EventType.NodesAll -> {
        val fetchEvent = syncRequest.fetchEvent as FetchEvent.Nodes

        syncRepository.fetchPlayableByPage(
            fetchEvent.entityId, fetchEvent.playableObjectId,
            fetchEvent.entityVersion, fetchEvent.oldMission
        )
      }

      FetchEvent.EventType.ActivityRecordSingle -> {
        val fetchEvent = syncRequest.fetchEvent as FetchEvent.ActivityRecordSingle

        syncRepository.fetchLearnerActivity(
            fetchEvent.entityId, fetchEvent.learnerId,
            fetchEvent.activityRecordId, fetchEvent.playableObjectId, fetchEvent.oldMission
        )
      }
    }
    // Starts as success, so a stream that completes without emitting anything still reports
    // success(true).
    var workResult: Result<Boolean> = run { Result.success(true) }
    // blockingSubscribe runs the stream on the calling thread and returns only after completion or
    // error, so workResult is settled by the return below. Each emitted item overwrites
    // workResult, so when several items arrive the last one decides.
    sdkSyncObservable.mapToResult().blockingSubscribe(
        Consumer {
          workResult = when (it) {
            is Result.Success -> {
              Timber.d(" syncRequestTag Work about to complete for ${syncRequest.id}")
              Result.success(true)
            }
            is Result.Error -> {
              // An error item is converted into a SyncException through the ErrorMapper, but a
              // success emitted after it would replace it.
              Result.error(SyncException(errorResponseParser.toErrorResponse(it.throwable)))
            }
          }
        }, Consumer {
    // Terminal stream errors reach this consumer; they are logged and then mapped the same way.
    Timber.e(it)
    workResult = Result.error(SyncException(errorResponseParser.toErrorResponse(it)))
  })
    return workResult
  }

  /**
   * For example, the tag "fullSyncReviewerTag" gives FULL, while "otherTag" or null gives
   * INCREMENTAL.
   */
  private fun usingType(syncTag: String?): EntitySyncType {
    return if (isFullSyncTag(syncTag)) {
      EntitySyncType.FULL
    } else {
      EntitySyncType.INCREMENTAL
    }
  }

  /**
   * Exact, case-sensitive match against the two full-sync tags; null never matches.
   */
  private fun isFullSyncTag(syncTag: String?): Boolean {
    return syncTag == "fullSyncLearnerTag" || syncTag == "fullSyncReviewerTag"
  }
}
