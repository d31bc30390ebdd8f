/*
 * Assembles a full learner sync out of other requesters and sends no requests of its own.
 * getPrecursors returns entity, tag-relationship, tag and TorraNix fetches, and
 * getSessionRequesters returns learning-object, mission RLR and mission node requesters. Every
 * child shares the DAOs handed to this plan and is tagged "fullSyncLearnerTag". The two mission
 * requesters receive this plan's own fetchEvent, while the others get newly built events that
 * carry only its priority.
 */
package app.sync.tasks

import app.coaching.review.CoachingMissionReviewerSummaryDao
import app.data.coaching.CoachingSummaryRepository
import app.database.dao.CoachingUserRepository
import app.entity2.CoachingMissionDao
import app.entity2.EntityVersionedDataDao
import app.entity2.TorraNixDao
import app.entity2.LearnerAccountDao
import app.sync.data.ContentRepository
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest

/** Full sync of a learner's entities, tags, featured categories, learning objects and missions. */
internal class FullSyncPlan(
    syncRepository: ContentRepository,
    syncManager: SyncManager,
    fetchEvent: FetchEvent,
    private val entityDao: EntityVersionedDataDao,
    private val rlrDao: CoachingMissionDao,
    private val reviewerSummaryDao: CoachingMissionReviewerSummaryDao,
    private val entitySummaryDao: CoachingSummaryRepository,
    private val userDao: CoachingUserRepository,
    private val learnerDao: LearnerAccountDao,
    private val torraNixDao: TorraNixDao,
    requestTag: String
) : SyncRequester(syncRepository, syncManager, fetchEvent, requestTag) {

    /**
     * Every precursor reuses this plan's sync priority but is tagged "fullSyncLearnerTag" instead
     * of the requestTag this plan was built with. Only the entities fetch sets fetchChildren = true.
     */
    override fun getPrecursors(): List<SyncRequester> {
        // The list comes back as a mutable ArrayList in the order entities, tag-resource
        // relationships, tags, TorraNix. EntitiesSync receives every mission, summary, user and
        // learner DAO, the tag requesters receive no DAO, and TorraNixSync receives only
        // torraNixDao.
        return arrayListOf(
            EntitiesSync(
                syncRepository = syncRepository,
                syncManager = syncManager,
                fetchEvent = FetchEvent.EntitiesAll(
                    syncPriority = this.fetchEvent.syncPriority,
                    fetchChildren = true
                ),
                entityDao = entityDao,
                rlrDao = rlrDao,
                reviewerSummaryDao = reviewerSummaryDao,
                entitySummaryDao = entitySummaryDao,
                userDao = userDao,
                learnerDao = learnerDao,
                requestTag = "fullSyncLearnerTag"
            ),
            TagResourceRelationshipRequester(
                syncRepository,
                syncManager,
                FetchEvent.TagResourceRelationships(
                    fetchEventType = FetchEvent.EventType.TagResourceRelationships,
                    syncPriority = this.fetchEvent.syncPriority
                ),
                "fullSyncLearnerTag"
            ),
            TagRequester(
                syncRepository,
                syncManager,
                FetchEvent.Tags(
                    fetchEventType = FetchEvent.EventType.Tags,
                    syncPriority = this.fetchEvent.syncPriority
                ),
                "fullSyncLearnerTag"
            ),
            TorraNixSync(
                syncRepository = syncRepository,
                syncManager = syncManager,
                fetchEvent = FetchEvent.TorraNixAll(
                    syncPriority = this.fetchEvent.syncPriority
                ),
                requestTag = "fullSyncLearnerTag",
                torraNixDao = torraNixDao
            ),
        )
    }

    /**
     * These requesters read the priority from fetchEvent directly rather than through
     * this.fetchEvent, which is the same value. WelbeTraSyncTask is built with true as its
     * includeAll argument.
     */
    override fun getSessionRequesters(): List<SyncRequester> {
        // MissionRlrSyncRequester and MissionNodeSyncTask are handed this plan's own fetchEvent
        // unchanged, so they see its event type and fields as they are rather than a new event
        // made for them.
        return listOf(
            WelbeTraSyncTask(
                syncRepository,
                syncManager,
                FetchEvent.WelbeTraAll(
                    syncPriority = fetchEvent.syncPriority
                ),
                entityDao,
                true,
                requestTag = "fullSyncLearnerTag"
            ),
            MissionRlrSyncRequester(
                rlrDao = rlrDao,
                reviewerSummaryDao = reviewerSummaryDao,
                entitySummaryDao = entitySummaryDao,
                entityMetaDao = entityDao,
                UserDao = userDao,
                learnerDao = learnerDao,
                syncRepository = syncRepository,
                syncManager = syncManager,
                fetchEvent = fetchEvent,
                requestTag = "fullSyncLearnerTag"
            ),
            MissionNodeSyncTask(
                syncRepository,
                rlrDao,
                entityDao,
                syncManager,
                fetchEvent,
                requestTag = "fullSyncLearnerTag"
            )
        )
    }

    /**
     * All of the plan's work comes from the requesters listed above, so its own request list is
     * always empty.
     */
    override fun buildSyncRequests(): List<SyncRequest> {
        return arrayListOf()
    }
}
