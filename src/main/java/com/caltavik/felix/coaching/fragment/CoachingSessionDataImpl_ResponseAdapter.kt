/*
 * Converts the CoachingSessionData fragment between JSON and Kotlin objects, with one adapter
 * object per model class. The top adapter walks the session object key by key. It reads scalars
 * directly and hands each of its five nested objects to a nested adapter wrapped in
 * obj(true).nullable(). Each nested adapter reads __typename, rewinds the buffered reader to the
 * start of that same object, and lets a shared fragment adapter (CoachingUser, CoachingEntityMeta
 * or SessionDetails) read the remaining fields. Writing puts __typename and the fragment's fields
 * into the single object that obj opens and closes.
 */
package com.caltavik.felix.coaching.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the CoachingSessionData fragment. Each nested user, entity and session object
 * carries its __typename and the fields of its own fragment in the same JSON object.
 */
object CoachingSessionDataImpl_ResponseAdapter {
  /**
   * Top-level adapter for the fragment. fromJson collects up to thirteen values as the reader
   * walks the object's keys and builds the result only at the end, so the order of keys in the
   * JSON does not matter. toJson writes the same thirteen names back in list order.
   */
  object CoachingSessionData : Adapter<com.caltavik.felix.coaching.fragment.CoachingSessionData> {
    /**
     * Order matters here: selectName returns a position in this list, and the when below maps that
     * position to a field, so "entityState" at index 4 feeds branch 4. Adding or moving a name
     * shifts every later index, and the when branches must be changed to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("assignedOn", "completedSessionCount", "closedOn", "closingCriteriaSessionCount", "entityState", "lastActivityOn", "overdueAmountDays", "reviewerIndex", "learnerMeta", "reviewerMeta", "entityMeta", "currentSessionDetails", "lastCompletedSessionDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingSessionData {
      // Every local starts null and every field of the fragment is nullable, so a key missing from
      // the JSON simply stays null. Unlike the nested adapters, nothing here is forced with !!.
      var assignedOn: Int? = null
      var completedSessionCount: Int? = null
      var closedOn: Int? = null
      var closingCriteriaSessionCount: Int? = null
      var entityState: String? = null
      var lastActivityOn: Int? = null
      var overdueAmountDays: Int? = null
      var reviewerIndex: Int? = null
      var learnerMeta: com.caltavik.felix.coaching.fragment.CoachingSessionData.LearnerMeta? = null
      var reviewerMeta: com.caltavik.felix.coaching.fragment.CoachingSessionData.ReviewerMeta? = null
      var entityMeta: com.caltavik.felix.coaching.fragment.CoachingSessionData.EntityMeta? = null
      var currentSessionDetails: com.caltavik.felix.coaching.fragment.CoachingSessionData.CurrentSessionDetails? = null
      var lastCompletedSessionDetails: com.caltavik.felix.coaching.fragment.CoachingSessionData.LastCompletedSessionDetails? = null

      // Reads keys until selectName gives a value outside 0..12, which breaks the loop, as happens
      // once the object has no keys left. Example: {"closedOn":5,"learnerMeta":null} yields index
      // 2, setting closedOn to 5, then index 8, where nullable() turns the JSON null into null;
      // every other field stays null. A repeated key is assigned again, so its later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> assignedOn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> completedSessionCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> closedOn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> closingCriteriaSessionCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> entityState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> lastActivityOn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> overdueAmountDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> reviewerIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() gives null for a JSON null without calling the nested adapter. obj(true)
          // opens and closes the nested object and buffers it, which the nested adapter's rewind()
          // relies on to read the object a second time.
          8 -> learnerMeta = LearnerMeta.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> reviewerMeta = ReviewerMeta.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> entityMeta = EntityMeta.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> currentSessionDetails = CurrentSessionDetails.obj(true).nullable().fromJson(reader, customScalarAdapters)
          12 -> lastCompletedSessionDetails = LastCompletedSessionDetails.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingSessionData(
        assignedOn = assignedOn,
        completedSessionCount = completedSessionCount,
        closedOn = closedOn,
        closingCriteriaSessionCount = closingCriteriaSessionCount,
        entityState = entityState,
        lastActivityOn = lastActivityOn,
        overdueAmountDays = overdueAmountDays,
        reviewerIndex = reviewerIndex,
        learnerMeta = learnerMeta,
        reviewerMeta = reviewerMeta,
        entityMeta = entityMeta,
        currentSessionDetails = currentSessionDetails,
        lastCompletedSessionDetails = lastCompletedSessionDetails
      )
    }

    /**
     * Writes names and values only, so the caller must already have opened the enclosing object.
     * All thirteen keys are written every time in RESPONSE_NAMES order, so a null field appears as
     * an explicit JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingSessionData) {
      writer.name("assignedOn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.assignedOn)
      writer.name("completedSessionCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.completedSessionCount)
      writer.name("closedOn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.closedOn)
      writer.name("closingCriteriaSessionCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.closingCriteriaSessionCount)
      writer.name("entityState")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entityState)
      writer.name("lastActivityOn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lastActivityOn)
      writer.name("overdueAmountDays")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.overdueAmountDays)
      writer.name("reviewerIndex")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.reviewerIndex)
      writer.name("learnerMeta")
      // For a non-null value, obj wraps the nested adapter's writes in one JSON object, so
      // __typename and the user fields land side by side under learnerMeta.
      LearnerMeta.obj(true).nullable().toJson(writer, customScalarAdapters, value.learnerMeta)
      writer.name("reviewerMeta")
      ReviewerMeta.obj(true).nullable().toJson(writer, customScalarAdapters, value.reviewerMeta)
      writer.name("entityMeta")
      EntityMeta.obj(true).nullable().toJson(writer, customScalarAdapters, value.entityMeta)
      writer.name("currentSessionDetails")
      CurrentSessionDetails.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSessionDetails)
      writer.name("lastCompletedSessionDetails")
      LastCompletedSessionDetails.obj(true).nullable().toJson(writer, customScalarAdapters, value.lastCompletedSessionDetails)
    }
  }

  /**
   * Reads one learnerMeta object in two passes over the same JSON. The first pass looks only for
   * __typename; after rewind(), the CoachingUser adapter reads the user fields from the start of
   * the object. The result pairs the type name with the fragment value parsed from those same
   * keys.
   */
  object LearnerMeta : Adapter<com.caltavik.felix.coaching.fragment.CoachingSessionData.LearnerMeta> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingSessionData.LearnerMeta {
      var __typename: String? = null

      // With a one-name list, only __typename maps to branch 0, and the loop stops at the first
      // other result. Where the reader stands afterwards does not matter, because rewind()
      // follows.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the first key of this object, so the fragment adapter sees every
      // key, including any that came before __typename. This depends on the parent having read
      // learnerMeta through obj(true).
      reader.rewind()
      val coachingUser = CoachingUserImpl_ResponseAdapter.CoachingUser.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException when the object has no __typename key, and that
      // exception propagates out of the whole parse instead of producing a partial LearnerMeta.
      return com.caltavik.felix.coaching.fragment.CoachingSessionData.LearnerMeta(
        __typename = __typename!!,
        coachingUser = coachingUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingSessionData.LearnerMeta) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call: the CoachingUser adapter adds id, email, name, pic
      // and userName to the same object. The result looks like
      // {"__typename":"UserMeta","id":"u1","email":null,"name":null,"pic":null,"userName":null}.
      CoachingUserImpl_ResponseAdapter.CoachingUser.toJson(writer, customScalarAdapters, value.coachingUser)
    }
  }

  /**
   * Uses the same two-pass read and flat write as LearnerMeta, for the reviewerMeta object. Both
   * rely on the CoachingUser adapter, so a change to that fragment affects learner and reviewer
   * alike.
   */
  object ReviewerMeta : Adapter<com.caltavik.felix.coaching.fragment.CoachingSessionData.ReviewerMeta> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingSessionData.ReviewerMeta {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val coachingUser = CoachingUserImpl_ResponseAdapter.CoachingUser.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.coaching.fragment.CoachingSessionData.ReviewerMeta(
        __typename = __typename!!,
        coachingUser = coachingUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingSessionData.ReviewerMeta) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CoachingUserImpl_ResponseAdapter.CoachingUser.toJson(writer, customScalarAdapters, value.coachingUser)
    }
  }

  /**
   * Uses the same two-pass pattern for entityMeta, with the second pass done by the
   * CoachingEntityMeta fragment adapter, whose fields CoachingEntityMetaSelections lists.
   */
  object EntityMeta : Adapter<com.caltavik.felix.coaching.fragment.CoachingSessionData.EntityMeta> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingSessionData.EntityMeta {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val coachingEntityMeta = CoachingEntityMetaImpl_ResponseAdapter.CoachingEntityMeta.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.coaching.fragment.CoachingSessionData.EntityMeta(
        __typename = __typename!!,
        coachingEntityMeta = coachingEntityMeta
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingSessionData.EntityMeta) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CoachingEntityMetaImpl_ResponseAdapter.CoachingEntityMeta.toJson(writer, customScalarAdapters, value.coachingEntityMeta)
    }
  }

  /**
   * Uses the same two-pass pattern for currentSessionDetails, with the SessionDetails adapter
   * reading the session fields after rewind().
   */
  object CurrentSessionDetails : Adapter<com.caltavik.felix.coaching.fragment.CoachingSessionData.CurrentSessionDetails> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingSessionData.CurrentSessionDetails {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val sessionDetails = SessionDetailsImpl_ResponseAdapter.SessionDetails.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.coaching.fragment.CoachingSessionData.CurrentSessionDetails(
        __typename = __typename!!,
        sessionDetails = sessionDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingSessionData.CurrentSessionDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SessionDetailsImpl_ResponseAdapter.SessionDetails.toJson(writer, customScalarAdapters, value.sessionDetails)
    }
  }

  /**
   * Twin of CurrentSessionDetails for the lastCompletedSessionDetails key. It wraps an identical
   * SessionDetails value in its own model class, so the two are distinct Kotlin types even though
   * their JSON shape is the same.
   */
  object LastCompletedSessionDetails : Adapter<com.caltavik.felix.coaching.fragment.CoachingSessionData.LastCompletedSessionDetails> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingSessionData.LastCompletedSessionDetails {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val sessionDetails = SessionDetailsImpl_ResponseAdapter.SessionDetails.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.coaching.fragment.CoachingSessionData.LastCompletedSessionDetails(
        __typename = __typename!!,
        sessionDetails = sessionDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingSessionData.LastCompletedSessionDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SessionDetailsImpl_ResponseAdapter.SessionDetails.toJson(writer, customScalarAdapters, value.sessionDetails)
    }
  }
}
