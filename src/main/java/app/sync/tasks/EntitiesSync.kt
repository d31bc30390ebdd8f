/*
 * Issues one sync request that forwards its own fetch event unchanged, and chains follow-up
 * requesters by event type. A whole-catalog event spawns a user-scoped EntitiesSync, a user-scoped
 * event may spawn a WelbeTraSyncTask, and a series event spawns a series user-scoped EntitiesSync.
 * All DAOs and repositories are passed to each new EntitiesSync unchanged, so the whole chain
 * shares the same data sources.
 */
package app.sync.tasks

import app.entity2.CoachingMissionDao
import app.entity2.EntityVersionedDataDao
import app.entity2.LearnerAccountDao
import app.coaching.review.CoachingMissionReviewerSummaryDao
import app.data.coaching.CoachingSummaryRepository
import app.database.dao.CoachingUserRepository
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

class EntitiesSync(syncRepository: ContentRepository, syncManager: SyncManager, fetchEvent: FetchEvent,
                   private val entityDao: EntityVersionedDataDao, private val rlrDao: CoachingMissionDao,
                   private val reviewerSummaryDao: CoachingMissionReviewerSummaryDao,
                   private val entitySummaryDao: CoachingSummaryRepository,
                   private val userDao: CoachingUserRepository,
                   private val learnerDao: LearnerAccountDao,
                   requestTag: String?): SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    override fun getSessionRequesters(): List<SyncRequester> {
        // Each requester maps only one step. EntitiesAll leads to EntitiesUserAll, whose own
        // requester then decides on WelbeTraAll, so a full chain takes two hops.
        val nextRequesters: List<SyncRequester> = when (fetchEvent) {
            is FetchEvent.EntitiesAll -> listOf(EntitiesSync(syncRepository, syncManager, FetchEvent.EntitiesUserAll(fetchChildren = (fetchEvent as FetchEvent.EntitiesAll).fetchChildren, syncPriority = fetchEvent.syncPriority), entityDao, rlrDao, reviewerSummaryDao, entitySummaryDao, userDao, learnerDao, requestTag))
            is FetchEvent.EntitiesUserAll -> {
                // With fetchChildren false, or for any event type not listed, no follow-up
                // requesters are returned.
                if ((fetchEvent as FetchEvent.EntitiesUserAll).fetchChildren)
                    listOf(WelbeTraSyncTask(syncRepository, syncManager, FetchEvent.WelbeTraAll(syncPriority = fetchEvent.syncPriority), entityDao, (fetchEvent as FetchEvent.EntitiesUserAll).fetchChildren, requestTag))
                else emptyList()
            }
            is FetchEvent.SeriesEntitiesAll -> listOf(EntitiesSync(syncRepository, syncManager, FetchEvent.SeriesEntitiesUserAll(seriesId = (fetchEvent as FetchEvent.SeriesEntitiesAll).seriesId, includeParent = (fetchEvent as FetchEvent.SeriesEntitiesAll).includeParent, isAssigned = (fetchEvent as FetchEvent.SeriesEntitiesAll).isAssigned, syncPriority = fetchEvent.syncPriority), entityDao, rlrDao, reviewerSummaryDao, entitySummaryDao, userDao, learnerDao, requestTag))
            else -> { emptyList() }
        }
        return nextRequesters
    }

    override fun buildSyncRequests(): List<SyncRequest> {
        return arrayListOf(SyncRequest(fetchEvent, oldMission = false, syncPriority = fetchEvent.syncPriority, tag = requestTag))
    }

}
