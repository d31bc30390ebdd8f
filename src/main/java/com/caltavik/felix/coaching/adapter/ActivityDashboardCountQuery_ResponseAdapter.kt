/*
 * Converts the JSON of an ActivityDashboardCountQuery response to and from its Kotlin data
 * classes, with one adapter object per nesting level. Data reads the optional
 * coachingDashboardSession object through CoachingDashboardSession, which reads three required
 * count objects. Each count object is read by an adapter holding the nullable integers active and
 * closed. Every fromJson loops over the keys of the current object and stores each value by its
 * index in RESPONSE_NAMES, and every toJson writes the keys in that same fixed order. Nested
 * objects go through obj(), which opens and closes the JSON object around the inner adapter.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.ActivityDashboardCountQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ActivityDashboardCountQuery_ResponseAdapter {

  object Data : Adapter<ActivityDashboardCountQuery.Data> {
    /**
     * The position of each key in this list is the index selectName returns, so the when branches
     * below must follow this order.
     */
    val RESPONSE_NAMES = listOf("coachingDashboardSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDashboardCountQuery.Data {
      var coachingDashboardSession: ActivityDashboardCountQuery.CoachingDashboardSession? = null

      while (true) {
        // selectName gives the index of the current key within RESPONSE_NAMES, and any other
        // result ends the loop, so the object is treated as fully read.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null leave the session null, and obj() reads the nested object
          // otherwise.
          0 -> coachingDashboardSession = CoachingDashboardSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the key never appears, the session stays null, so an absent session and a JSON null
      // session give the same Data.
      return ActivityDashboardCountQuery.Data(
        coachingDashboardSession
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDashboardCountQuery.Data) {
      // Each value is written right after its name, which is the pairing JsonWriter expects inside
      // an object.
      writer.name("coachingDashboardSession")
      CoachingDashboardSession.obj().nullable().toJson(writer, customScalarAdapters, value.coachingDashboardSession)
    }
  }

  object CoachingDashboardSession : Adapter<ActivityDashboardCountQuery.CoachingDashboardSession> {
    /**
     * Branches 0, 1 and 2 below map to these three keys in this order.
     */
    val RESPONSE_NAMES = listOf("reviewerSessionCount", "selfReviewerSessionCount", "receiveFeedbackSessionCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDashboardCountQuery.CoachingDashboardSession {
      var reviewerSessionCount: ActivityDashboardCountQuery.ReviewerSessionCount? = null
      var selfReviewerSessionCount: ActivityDashboardCountQuery.SelfReviewerSessionCount? = null
      var receiveFeedbackSessionCount: ActivityDashboardCountQuery.ReceiveFeedbackSessionCount? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the session itself, these three objects are read without nullable(), so each
          // must be a JSON object.
          0 -> reviewerSessionCount = ReviewerSessionCount.obj().fromJson(reader, customScalarAdapters)

          1 -> selfReviewerSessionCount = SelfReviewerSessionCount.obj().fromJson(reader, customScalarAdapters)

          2 -> receiveFeedbackSessionCount = ReceiveFeedbackSessionCount.obj().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // The !! checks make all three keys required: if any was missing, building the session
      // throws NullPointerException instead of returning partial data.
      return ActivityDashboardCountQuery.CoachingDashboardSession(
        reviewerSessionCount!!,
        selfReviewerSessionCount!!,
        receiveFeedbackSessionCount!!
      )
    }

    /**
     * All three counts are written in RESPONSE_NAMES order, with no null handling because these
     * adapters are not wrapped in nullable().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDashboardCountQuery.CoachingDashboardSession) {
      writer.name("reviewerSessionCount")
      ReviewerSessionCount.obj().toJson(writer, customScalarAdapters, value.reviewerSessionCount)
      writer.name("selfReviewerSessionCount")
      SelfReviewerSessionCount.obj().toJson(writer, customScalarAdapters, value.selfReviewerSessionCount)
      writer.name("receiveFeedbackSessionCount")
      ReceiveFeedbackSessionCount.obj().toJson(writer, customScalarAdapters, value.receiveFeedbackSessionCount)
    }
  }

  object ReviewerSessionCount : Adapter<ActivityDashboardCountQuery.ReviewerSessionCount> {
    /**
     * These keys are the same in all three count adapters, which differ only in the data class
     * they build.
     */
    val RESPONSE_NAMES = listOf("active", "closed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDashboardCountQuery.ReviewerSessionCount {
      var active: Int? = null
      var closed: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter accepts a number or a JSON null, so {"active": 3, "closed": null}
          // gives active = 3 and closed = null.
          0 -> active = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          1 -> closed = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // A count whose key is absent stays null, the same result as an explicit JSON null.
      return ActivityDashboardCountQuery.ReviewerSessionCount(
        active,
        closed
      )
    }

    /**
     * A null count is written as JSON null rather than skipped, so both keys always appear in the
     * output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDashboardCountQuery.ReviewerSessionCount) {
      writer.name("active")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.active)
      writer.name("closed")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.closed)
    }
  }

  object SelfReviewerSessionCount : Adapter<ActivityDashboardCountQuery.SelfReviewerSessionCount> {
    val RESPONSE_NAMES = listOf("active", "closed")

    /**
     * Reads exactly as ReviewerSessionCount does, but builds a SelfReviewerSessionCount.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDashboardCountQuery.SelfReviewerSessionCount {
      var active: Int? = null
      var closed: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> active = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          1 -> closed = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // Missing keys leave their counts null here as well.
      return ActivityDashboardCountQuery.SelfReviewerSessionCount(
        active,
        closed
      )
    }

    /**
     * Both keys are written even when a count is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDashboardCountQuery.SelfReviewerSessionCount) {
      writer.name("active")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.active)
      writer.name("closed")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.closed)
    }
  }

  object ReceiveFeedbackSessionCount : Adapter<ActivityDashboardCountQuery.ReceiveFeedbackSessionCount> {
    val RESPONSE_NAMES = listOf("active", "closed")

    /**
     * Reads exactly as the other two count adapters do, building a ReceiveFeedbackSessionCount.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDashboardCountQuery.ReceiveFeedbackSessionCount {
      var active: Int? = null
      var closed: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> active = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          1 -> closed = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // Missing keys leave their counts null, with no error raised.
      return ActivityDashboardCountQuery.ReceiveFeedbackSessionCount(
        active,
        closed
      )
    }

    /**
     * The output order active then closed matches RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDashboardCountQuery.ReceiveFeedbackSessionCount) {
      writer.name("active")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.active)
      writer.name("closed")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.closed)
    }
  }
}
