/*
 * Describes each kind of data fetch as one subclass of a sealed hierarchy, and each subclass hands
 * an EventType and a FetchPriority to the base constructor. Each subclass builds a uniqueId string
 * from its runtime class name and only the fields that pick out its target. That lets callers
 * match requests by key even when the data-class equality of the objects differs. The eight
 * subclasses that target one entity also implement CoachingMissionEntityProvider and expose their
 * entityId through that shared property.
 */
package com.caltavik.android.core.sync

import com.caltavik.android.core.ui.fragments.ActionId
import app.sync.di.FetchPriority

/**
 * Subclasses redeclare syncPriority as an overriding constructor property, so it takes part in
 * their generated equals, hashCode, copy and toString, even though no uniqueId uses it.
 */
sealed class FetchEvent(val type: EventType, @Transient open val syncPriority: FetchPriority) {
    /**
     * Identity key built from javaClass.name plus key fields only. Events with the same key
     * collide even when other fields or syncPriority differ, while data-class equals still
     * compares every property. For example, EntitySummary("e1", "l1") gives
     * "com.caltavik.android.core.sync.FetchEvent$EntitySummary_e1_l1".
     */
    abstract val uniqueId: String

    data class RLRDetails(
        val fetchEventType: EventType = EventType.RLRDetails,
        override val syncPriority: FetchPriority,
    ) : FetchEvent(fetchEventType, syncPriority){
        /**
         * Each instance of this class shares the same key, so any two RLRDetails requests count as
         * one.
         */
        override val uniqueId: String get() = javaClass.name
    }

    /**
     * entityType has a default and stays out of uniqueId, so two requests for the same entityId
     * with different entityType values share a key.
     */
    data class EntityLatest(
        val entityId: String,
        val entityType: String = "ONE_TO_ONE_COACHING",
        override val syncPriority: FetchPriority
    ) : FetchEvent(EventType.EntityLatest, syncPriority), CoachingMissionEntityProvider {
        override val coachingMissionEntityId: String get() = entityId
        /**
         * For example, entityId "e1" gives the class name followed by "_e1".
         */
        override val uniqueId: String get() = javaClass.name + "_" + entityId
    }

    /**
     * Subclasses that take a fetchEventType parameter pass it to the base type, so a caller can
     * set a type other than the default. Those without that parameter fix their type in the
     * superclass call.
     */
    data class EntitySummary(
        val entityId: String,
        val learnerId: String,
        val oldMission: Boolean = false,
        override val syncPriority: FetchPriority
    ) : FetchEvent(EventType.EntitySummary, syncPriority), CoachingMissionEntityProvider {
        override val coachingMissionEntityId: String get() = entityId
        override val uniqueId: String get() = javaClass.name + "_" + entityId + "_" + learnerId
    }

    data class EntitySummaryAll(
        val fetchEventType: EventType = EventType.EntitySummaryAll,
        val entityLearners: MutableList<Any> = mutableListOf(),
        val oldMission: Boolean = false,
        override val syncPriority: FetchPriority
    ) : FetchEvent(fetchEventType, syncPriority) {
        /**
         * Key is the class name alone, so requests with different learner lists or oldMission
         * values collide.
         */
        override val uniqueId: String get() = javaClass.name
    }

    data class EntitiesAll(
        val fetchEventType: EventType = EventType.EntitiesAll,
        override val syncPriority: FetchPriority,
        val fetchChildren : Boolean,
    ) : FetchEvent(fetchEventType, syncPriority){
        /**
         * fetchChildren is not in the key, so a true and a false request share one uniqueId.
         */
        override val uniqueId: String get() = javaClass.name
    }

    data class EntitiesUserAll(
        val fetchEventType: EventType = EventType.EntitiesUserAll,
        override val syncPriority: FetchPriority,
        val fetchChildren : Boolean
    ) : FetchEvent(fetchEventType, syncPriority){
        /**
         * The key is again the class name alone, and it differs from EntitiesAll only because the
         * runtime class differs.
         */
        override val uniqueId: String get() = javaClass.name
    }

    data class SeriesEntitiesAll(
        val seriesId: String,
        val includeParent: Boolean,
        val isAssigned: Boolean,
        override val syncPriority: FetchPriority
    ) : FetchEvent(EventType.SeriesEntitiesAll,syncPriority) {
        /**
         * includeParent and isAssigned are left out of the key, so only seriesId tells these
         * requests apart.
         */
        override val uniqueId: String get() = javaClass.name + "_" + seriesId
    }

    data class SeriesEntitiesUserAll(
        val seriesId: String,
        val includeParent: Boolean,
        val isAssigned: Boolean,
        override val syncPriority: FetchPriority
    ) : FetchEvent(EventType.SeriesEntitiesUserAll,syncPriority) {
        /**
         * This class has the same fields as SeriesEntitiesAll, and the keys differ only by class
         * name. For example, seriesId "s1" gives keys ending "SeriesEntitiesAll_s1" and
         * "SeriesEntitiesUserAll_s1".
         */
        override val uniqueId: String get() = javaClass.name + "_" + seriesId
    }

    data class CoachingMissionEntitySingle(
        val entityId: String,
        val fetchEventType: EventType = EventType.CoachingMissionEntitySingle,
        val oldMission: Boolean = false,
        override val syncPriority: FetchPriority
    ) : FetchEvent(fetchEventType, syncPriority), CoachingMissionEntityProvider {
        override val coachingMissionEntityId: String get() = entityId
        /**
         * The key has the same shape as EntityLatest, and the two stay apart only through their
         * different class names.
         */
        override val uniqueId: String get() = javaClass.name + "_" + entityId
    }

    data class SessionDetails(
        val entityId: String,
        val learnerId: String,
        val sessionNo: Int,
        val oldMission: Boolean = false,
        override val syncPriority: FetchPriority
    ) : FetchEvent(EventType.SessionDetails,syncPriority), CoachingMissionEntityProvider {
        override val coachingMissionEntityId: String get() = entityId
        /**
         * sessionNo is part of the key, so entity "e1", learner "l1" and session 3 give a key
         * ending "_e1_l1_3". Each session number then has a distinct key.
         */
        override val uniqueId: String get() = javaClass.name + "_" + entityId + "_" + learnerId + "_" + sessionNo
    }

    data class SessionsForEntityLearner(
        val entityId: String,
        val learnerId: String,
        val oldMission: Boolean = false,
        override val syncPriority: FetchPriority
    ) : FetchEvent(EventType.SessionsForEntityLearner,syncPriority), CoachingMissionEntityProvider {
        override val coachingMissionEntityId: String get() = entityId
        /**
         * Like EntitySummary and ActivityRecord, this keys on entityId and learnerId. The three
         * classes still differ by class name.
         */
        override val uniqueId: String get() = javaClass.name + "_" + entityId + "_" + learnerId
    }

    data class Nodes(
        val entityId: String,
        val playableObjectId: String,
        val oldMission: Boolean = false,
        val entityVersion : Int,
        override val syncPriority: FetchPriority
    ) : FetchEvent(EventType.Nodes,syncPriority), CoachingMissionEntityProvider {
        override val coachingMissionEntityId: String get() = entityId
        /**
         * entityVersion is in the key, so a Nodes request for version 2 does not collide with one
         * for version 1 of the same entity and playable object.
         */
        override val uniqueId: String get() = javaClass.name + "_" + entityId + "_" + playableObjectId +"_"+entityVersion
    }

    data class NodesAll(
        val fetchEventType: EventType = EventType.NodesAll,
        val oldMission: Boolean = false,
        override val syncPriority: FetchPriority
    ) : FetchEvent(fetchEventType, syncPriority) {
        override val uniqueId: String get() = javaClass.name
    }

    data class EntityLearningObjects(
        val entityId: String,
        val startEntity : Boolean,
        val fetchParent : Boolean,
        val seriesId : String,
        override val syncPriority: FetchPriority,
        val tag: String = "",
        val welbeTraId: String? = null,
        val mtAction: ActionId? = null
    ) : FetchEvent(EventType.EntityLearningObjects,syncPriority) {
        /**
         * Only entityId and tag form the key. startEntity, fetchParent, seriesId, welbeTraId and
         * mtAction can differ between requests that still share a uniqueId.
         */
        override val uniqueId: String get() = javaClass.name + "_" + entityId + "_" + tag
    }

    data class EmbedWelbeTraAll(
        val welbeTraId: String,
        val entityId: String,
        val entityVersion: Int,
        override val syncPriority: FetchPriority,
        val time: Long
    ) : FetchEvent(EventType.EmbedWelbeTraAll, syncPriority){
        /**
         * This key joins its parts with "-" rather than "_", and it includes time rather than
         * entityId or entityVersion. For example, welbeTraId "w1" with time 1000 gives a key
         * ending "-w1-1000", so requests made at different times never collide.
         */
        override val uniqueId: String get() = javaClass.name + "-" + welbeTraId + "-" + time
    }

    /**
     * The base type is fixed to WelbeTraAll, so fetchEventType only feeds equals, hashCode
     * and copy.
     */
    data class WelbeTraAll(
        val fetchEventType: EventType = EventType.WelbeTraAll,
        override val syncPriority: FetchPriority
    ) : FetchEvent(EventType.WelbeTraAll, syncPriority){
        override val uniqueId: String get() = javaClass.name
    }

    data class ActivityRecord(
        val entityId: String,
        val learnerId: String,
        val fetchEventType: EventType = EventType.ActivityRecord,
        val oldMission: Boolean = false,
        override val syncPriority: FetchPriority
    ) : FetchEvent(fetchEventType, syncPriority), CoachingMissionEntityProvider {
        override val coachingMissionEntityId: String get() = entityId
        override val uniqueId: String get() = javaClass.name + "_" + entityId + "_" + learnerId
    }

    data class TorraNixAll(
        override val syncPriority: FetchPriority
    ) : FetchEvent(EventType.TorraNixAll, syncPriority){
        /**
         * Class name only, so all TorraNixAll requests share one key.
         */
        override val uniqueId: String get() = javaClass.name
    }

    data class TorraNixTags(val categoryId: String, override val syncPriority: FetchPriority) :
            FetchEvent(EventType.TorraNixTags, syncPriority) {
        /**
         * For example, categoryId "c1" gives a key ending "TorraNixTags_c1".
         */
        override val uniqueId: String get() = javaClass.name + "_" + categoryId
    }

    data class TorraNixTagSeries(val tagID: String, override val syncPriority: FetchPriority) :
            FetchEvent(EventType.TorraNixTagSeries, syncPriority) {
        /**
         * No separator is added here, so tagID "t1" gives a key ending "TorraNixTagSeriest1".
         */
        override val uniqueId: String get() = javaClass.name + tagID
    }

    data class FullSyncLearner(val fetchEventType: EventType = EventType.FullSyncLearner,
                               override val syncPriority: FetchPriority):
            FetchEvent(fetchEventType, syncPriority) {
        /**
         * Every FullSyncLearner request maps to one key whatever fetchEventType holds.
         */
        override val uniqueId: String get() = javaClass.name
    }
    data class ActivityRecordSingle(
        val entityId: String,
        val learnerId: String,
        val activityRecordId : String,
        val playableObjectId : String,
        val fetchEventType: EventType = EventType.ActivityRecordSingle,
        val oldMission: Boolean = false,
        override val syncPriority: FetchPriority
    ) : FetchEvent(fetchEventType, syncPriority), CoachingMissionEntityProvider {
        override val coachingMissionEntityId: String get() = entityId
        /**
         * Four fields form the key. For example, "e1", "l1", "a1", "p1" give a key ending
         * "_e1_l1_a1_p1".
         */
        override val uniqueId: String get() = javaClass.name + "_" + entityId + "_" + learnerId+"_"+activityRecordId+"_"+playableObjectId
    }

    data class ActivityRecordAll(
        val fetchEventType: EventType = EventType.ActivityRecordAll,
        val oldMission: Boolean = false,
        override val syncPriority: FetchPriority
    ) : FetchEvent(fetchEventType,syncPriority){
        /**
         * oldMission is not in the key, so all ActivityRecordAll requests share one uniqueId.
         */
        override val uniqueId: String get() = javaClass.name
    }

    data class TagResourceRelationships(
        val fetchEventType: EventType = EventType.TagResourceRelationships,
        override val syncPriority: FetchPriority
    ): FetchEvent(fetchEventType, syncPriority){
        override val uniqueId: String get() = javaClass.name
    }

    data class Tags(
        val fetchEventType: EventType = EventType.Tags,
        override val syncPriority: FetchPriority
    ): FetchEvent(fetchEventType,syncPriority){
        override val uniqueId: String get() = javaClass.name
    }

    /**
     * Implemented by EntityLatest, EntitySummary, CoachingMissionEntitySingle, SessionDetails,
     * SessionsForEntityLearner, Nodes, ActivityRecord and ActivityRecordSingle, and each returns
     * its entityId. Code can therefore read the entity from any of them without checking the
     * concrete class.
     */
    interface CoachingMissionEntityProvider {
        val coachingMissionEntityId: String
    }

    /**
     * There are 25 constants, one per subclass with a matching name. Their declaration order does
     * not follow the order of the subclasses above, so ordinal values do not line up with that
     * order.
     */
    enum class EventType {
        FullSyncLearner,
        RLRDetails,
        EntityLatest,
        EntitySummary,
        EntitySummaryAll,
        EntitiesAll,
        EntitiesUserAll,
        SeriesEntitiesAll,
        SeriesEntitiesUserAll,
        CoachingMissionEntitySingle,
        SessionDetails,
        SessionsForEntityLearner,
        NodesAll,
        Nodes,
        EntityLearningObjects,
        EmbedWelbeTraAll,
        WelbeTraAll,
        ActivityRecord,
        ActivityRecordSingle,
        ActivityRecordAll,
        TagResourceRelationships,
        Tags,
        TorraNixAll,
        TorraNixTags,
        TorraNixTagSeries
    }
}
