/*
 * Converts a SyncRequest to and from a JSON string with Gson. Serialization is a plain Gson dump
 * of the data class. Deserialization reads the nested fetchEvent's type string first, maps it to
 * the matching FetchEvent subclass, and then has Gson build that subclass, because Gson on its own
 * cannot choose a concrete type for a polymorphic field.
 */
package com.caltavik.sync.service.beans

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.core.sync.FetchEvent
import app.sync.di.FetchPriority
import org.json.JSONObject

/**
 * Gson writes every field, and toSyncRequest reads back fetchEvent, id, tag, oldMission and syncPriority.
 */
fun SyncRequest.serialize(gson: Gson): String {
    return gson.toJson(this)
}

/**
 * Throws JSONException when the text is not valid JSON or lacks fetchEvent, its type or id; a type
 * name with no matching EventType constant makes valueOf throw IllegalArgumentException.
 */
fun String.toSyncRequest(gson: Gson): SyncRequest {
    val json = JSONObject(this)
    val eventType = FetchEvent.EventType.valueOf(
        json.getJSONObject("fetchEvent").getString("type")
    )
    val id = json.getString("id")
    // Gson omits null fields by default, so a request saved with a null tag has no tag key and is
    // read back as null here.
    val tag = if (json.has("tag")) json.getString("tag") else null

    // This when is an expression with no else branch, so every EventType constant must have a case
    // here or compilation fails.
    val fetchEventClass = when (eventType) {
        FetchEvent.EventType.EntityLatest -> FetchEvent.EntityLatest::class.java
        FetchEvent.EventType.NodesAll -> FetchEvent.NodesAll::class.java
        FetchEvent.EventType.SessionDetails -> FetchEvent.SessionDetails::class.java
        FetchEvent.EventType.RLRDetails -> FetchEvent.RLRDetails::class.java
        FetchEvent.EventType.EntitySummary -> FetchEvent.EntitySummary::class.java
        FetchEvent.EventType.Nodes -> FetchEvent.Nodes::class.java
        FetchEvent.EventType.EntitiesAll -> FetchEvent.EntitiesAll::class.java
        FetchEvent.EventType.EntitiesUserAll -> FetchEvent.EntitiesUserAll::class.java
        FetchEvent.EventType.SeriesEntitiesUserAll -> FetchEvent.SeriesEntitiesUserAll::class.java
        FetchEvent.EventType.EntitySummaryAll -> FetchEvent.EntitySummaryAll::class.java
        FetchEvent.EventType.SeriesEntitiesAll -> FetchEvent.SeriesEntitiesAll::class.java
        FetchEvent.EventType.EntityLearningObjects -> FetchEvent.EntityLearningObjects::class.java
        FetchEvent.EventType.SessionsForEntityLearner -> FetchEvent.SessionsForEntityLearner::class.java
        FetchEvent.EventType.WelbeTraAll -> FetchEvent.WelbeTraAll::class.java
        FetchEvent.EventType.EmbedWelbeTraAll -> FetchEvent.EmbedWelbeTraAll::class.java
        FetchEvent.EventType.FullSyncLearner -> FetchEvent.FullSyncLearner::class.java
        FetchEvent.EventType.CoachingMissionEntitySingle -> FetchEvent.CoachingMissionEntitySingle::class.java
        FetchEvent.EventType.ActivityRecord -> FetchEvent.ActivityRecord::class.java
        FetchEvent.EventType.ActivityRecordSingle -> FetchEvent.ActivityRecordSingle::class.java
        FetchEvent.EventType.ActivityRecordAll -> FetchEvent.ActivityRecordAll::class.java
        FetchEvent.EventType.TagResourceRelationships -> FetchEvent.TagResourceRelationships::class.java
        FetchEvent.EventType.Tags -> FetchEvent.Tags::class.java
        FetchEvent.EventType.TorraNixAll -> FetchEvent.TorraNixAll::class.java
        FetchEvent.EventType.TorraNixTags -> FetchEvent.TorraNixTags::class.java
        FetchEvent.EventType.TorraNixTagSeries -> FetchEvent.TorraNixTagSeries::class.java
    }

    // Only the nested fetchEvent object is turned back into a string and given to Gson, which
    // produces the concrete subclass chosen above.
    val fetchEvent = gson.fromJson(
        json.getJSONObject("fetchEvent").toString(),
        fetchEventClass
    ) as FetchEvent

    // The stored oldMission and syncPriority are restored; a missing value falls back to
    // oldMission false and LOW priority.
    val oldMission = json.optBoolean("oldMission", false)
    // The whole string is parsed a second time into a Gson JsonObject so that syncPriority can be
    // read as an enum; when the key is missing, get returns null, fromJson of a null element
    // returns null, and the Elvis operator supplies LOW.
    val syncPriority = gson.fromJson(
        gson.fromJson(this, JsonObject::class.java).get("syncPriority"),
        FetchPriority::class.java
    ) ?: FetchPriority.LOW
    // The id is passed explicitly, so the stored id takes precedence over the fetchEvent.uniqueId
    // default.
    return SyncRequest(
        fetchEvent = fetchEvent,
        id = id,
        oldMission = oldMission,
        syncPriority = syncPriority,
        tag = tag
    )
}
