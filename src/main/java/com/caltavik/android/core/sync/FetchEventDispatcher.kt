/*
 * Implements EntityFetchApi by turning each fetch request into a FetchEvent and posting it on the
 * shared EventBus, so the work is done by whatever handles those events, not here. Each method
 * builds exactly one event and posts it. None returns a result or waits for the fetch, and the
 * class keeps no state besides the bus. Callers therefore cannot tell from this class when, or
 * whether, a fetch finished.
 */
package com.caltavik.android.core.sync

import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import app.util2.EventBus

class FetchEventDispatcher(private val rxBus: EventBus) :
    EntityFetchApi {

    override fun fetchEntityPage(
        welbeTraId: String,
        entityId: String,
        page: Int,
        timeSpent: Long,
        syncPriority: FetchPriority
    ) {

        // The arguments are positional and timeSpent goes last, after syncPriority, so it follows
        // the event's parameter order, not this method's.
        rxBus.postEvent(
            FetchEvent.EmbedWelbeTraAll(
                welbeTraId,
                entityId,
                page,
                syncPriority,
                timeSpent
            )
        )
    }

    override fun fetchActivityList(syncPriority: FetchPriority) {
        rxBus.postEvent(FetchEvent.TorraNixAll(syncPriority))
    }

    override fun fetchEntitySummaries(
        seriesId: String,
        fromServer: Boolean,
        shallowFetch: Boolean,
        syncPriority: FetchPriority
    ) {
        // Positional order here is fromServer then shallowFetch, while fetchEntityLearningObjects
        // passes the same two flags the other way round.
        rxBus.postEvent(
            FetchEvent.SeriesEntitiesAll(
                seriesId,
                fromServer,
                shallowFetch,
                syncPriority
            )
        )
    }

    override fun fetchRLRDetails(syncPriority: FetchPriority) {
        // Naming syncPriority lets any earlier parameters of RLRDetails keep their defaults.
        rxBus.postEvent(FetchEvent.RLRDetails(syncPriority = syncPriority))
    }

    override fun fetchEntityProgress(
        entityId: String,
        learnerId: String,
        syncPriority: FetchPriority
    ) {
        // Passing syncPriority by name lets any parameters of SessionsForEntityLearner declared
        // between learnerId and it fall back to their defaults.
        rxBus.postEvent(FetchEvent.SessionsForEntityLearner(entityId, learnerId, syncPriority = syncPriority))
    }

    override fun fetchTagRelationship(syncPriority: FetchPriority) {
        rxBus.postEvent(
            FetchEvent.TagResourceRelationships(
                FetchEvent.EventType.TagResourceRelationships,
                FetchPriority.LOW
            )
        )
    }

    override fun fetchEntityLearningObjects(
        entityId: String,
        shallowFetch: Boolean,
        fromServer: Boolean,
        seriesId: String,
        syncPriority: FetchPriority,
        tag: String,
        welbeTraId: String?
    ) {
        // Eight positional arguments in the event's declared order; the last slot always receives
        // null from this method.
        rxBus.postEvent(
            FetchEvent.EntityLearningObjects(
                entityId,
                shallowFetch,
                fromServer,
                seriesId,
                syncPriority,
                tag,
                welbeTraId,
                null
            )
        )
    }

    override fun fetchTagByName(tagId: String, syncPriority: FetchPriority) {
        rxBus.postEvent(FetchEvent.TorraNixTagSeries(tagId, syncPriority))
    }

    override fun fetchActivityRecord(
        entityId: String,
        learnerId: String,
        syncPriority: FetchPriority
    ) {
        rxBus.postEvent(
            FetchEvent.ActivityRecord(
                entityId,
                learnerId,
                syncPriority = syncPriority
            )
        )
    }

    override fun fetchUserProfile(syncPriority: FetchPriority) {
        // A profile request is sent as a FullSyncLearner event, so its handling is whatever that
        // event triggers.
        rxBus.postEvent(FetchEvent.FullSyncLearner(syncPriority = syncPriority))
    }

    override fun fetchNodes(
        entityId: String,
        playableObjectId: String,
        maxDepth: Int,
        syncPriority: FetchPriority
    ) {
        // Debug log tagged syncTag with the wall-clock millis and the priority name, written just
        // before the event is posted.
        timber.log.Timber.d("syncTag: ${System.currentTimeMillis()} sent for Nodes:  ${syncPriority.name}")
        rxBus.postEvent(
            FetchEvent.Nodes(
                entityId,
                playableObjectId,
                entityVersion = maxDepth,
                syncPriority = syncPriority
            )
        )
    }

    override fun fetchEntityLatest(
        entityId: String,
        entityType: String,
        syncPriority: FetchPriority
    ) {
        timber.log.Timber.d("syncTag: ${System.currentTimeMillis()} sent for EntityLatest: ${syncPriority.name}")
        rxBus.postEvent(
            FetchEvent.EntityLatest(
                entityId,
                entityType,
                syncPriority = syncPriority
            )
        )
    }

    override fun fetchTags(syncPriority: FetchPriority) {
        rxBus.postEvent(FetchEvent.Tags(FetchEvent.EventType.Tags, FetchPriority.LOW))
    }

    override fun fetchEntityDetails(
        entityId: String,
        learnerId: String,
        syncPriority: FetchPriority
    ) {
        // A details request goes out as an EntitySummary event carrying both ids.
        rxBus.postEvent(FetchEvent.EntitySummary(entityId, learnerId, syncPriority = syncPriority))
    }

    override fun fetchAllEntities(syncPriority: FetchPriority, fetchDeleted: Boolean) {
        rxBus.postEvent(FetchEvent.EntitiesAll(syncPriority = syncPriority, fetchChildren = fetchDeleted))
    }
}
