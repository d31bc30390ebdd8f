/*
 * Converts the JSON of a reviewer session summary to and from its Kotlin model, with one adapter
 * object per nested selection. The outer adapter reads the type name and entity id. Only when the
 * type name matches MissionAttemptOutcome does it rewind the reader and pass the same object to
 * OnMissionAttemptOutcome, which hands the nested reviewerSession object to ReviewerSession and
 * that object's reviewerState to ReviewerState. Each fromJson pulls keys through selectName
 * against its RESPONSE_NAMES list, so a name's list position must match its when branch. Each
 * toJson writes only field names and values, leaving the enclosing object braces to obj() or to
 * the caller.
 */
package com.caltavik.felix.basecoaching.fragment

import com.caltavik.felix.basecoaching.type.ReviewState
import com.caltavik.felix.basecoaching.type.adapter.ReviewState_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.nullable

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ReviewerSessionSummaryGQLImpl_ResponseAdapter {
  object ReviewerSessionSummaryGQL : Adapter<com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL> {
    /**
     * A name's index here is its branch number in fromJson: __typename is 0 and entityId is 1.
     * Reordering this list without renumbering the branches would store values in the wrong
     * variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "entityId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL {
      var __typename: String? = null
      var entityId: String? = null
      var onMissionAttemptOutcome: com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.OnMissionAttemptOutcome? = null
      // The loop ends when selectName returns an index outside the listed ones. reviewerSession is
      // not in this list, so this loop never stores it, which is why the fragment needs a second
      // pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> entityId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename must be known before the type condition below can be tested, so a response
      // without it fails here with IllegalStateException and this message.
      check(__typename != null) {
        "__typename was not found"
      }
      // The inline fragment is read from the start of the object again when the type matches
      if (possibleTypes("MissionAttemptOutcome").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first pass has already moved the reader past the keys. Going back to the start lets
        // OnMissionAttemptOutcome run its own selectName loop over the same keys and pick out
        // reviewerSession this time.
        reader.rewind()
        onMissionAttemptOutcome = OnMissionAttemptOutcome.fromJson(reader, customScalarAdapters)
      }
      // entityId is required, so a response without it throws NullPointerException at the !!. A
      // __typename other than MissionAttemptOutcome fails the single-type condition and leaves
      // onMissionAttemptOutcome null.
      return com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL(
          __typename = __typename,
          entityId = entityId!!,
          onMissionAttemptOutcome = onMissionAttemptOutcome
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("entityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.entityId)

      // The fragment's fields go into the same object as the outer fields, with no key of their
      // own, matching the flat shape that fromJson reads. A null fragment writes nothing extra.
      if (value.onMissionAttemptOutcome != null) {
        OnMissionAttemptOutcome.toJson(writer, customScalarAdapters, value.onMissionAttemptOutcome)
      }
    }
  }

  object OnMissionAttemptOutcome : Adapter<com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.OnMissionAttemptOutcome> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "reviewerSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.OnMissionAttemptOutcome {
      var __typename: String? = null
      var reviewerSession: com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.ReviewerSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // reviewerSession is a nested JSON object, so obj() handles entering and leaving that
          // object, and nullable() lets a JSON null leave the field null.
          1 -> reviewerSession = ReviewerSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required and throws NullPointerException when absent, while reviewerSession
      // may be missing or null.
      return com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.OnMissionAttemptOutcome(
          __typename = __typename!!,
          reviewerSession = reviewerSession
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.OnMissionAttemptOutcome) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("reviewerSession")
      ReviewerSession.obj().nullable().toJson(writer, customScalarAdapters, value.reviewerSession)
    }
  }

  object ReviewerSession : Adapter<com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.ReviewerSession> {
    /**
     * There are eleven names with indexes 0 to 10. For example, reviewerState is 4 and
     * entityIdMission is 10, matching the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "sessionNo", "entityVersion",
        "reviewerId", "reviewerState", "reviewedOn", "maxScore", "userId", "score",
        "reviewDuration", "entityIdMission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.ReviewerSession {
      var __typename: String? = null
      var sessionNo: Int? = null
      var entityVersion: Int? = null
      var reviewerId: String? = null
      var reviewerState: com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.ReviewerState? = null
      var reviewedOn: Any? = null
      var maxScore: Int? = null
      var userId: String? = null
      var score: Int? = null
      var reviewDuration: Any? = null
      var entityIdMission: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sessionNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> entityVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> reviewerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> reviewerState = ReviewerState.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // reviewedOn and reviewDuration go through NullableAnyAdapter, so they keep whatever
          // JSON value arrived, such as a string, number, map, list or null, with no conversion to
          // a date or duration type.
          5 -> reviewedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> maxScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // userId and entityIdMission are read with the non-null StringAdapter, unlike the other
          // string fields, which use NullableStringAdapter.
          7 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> reviewDuration = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> entityIdMission = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename, userId and entityIdMission are the only required fields here. A response
      // lacking any one of these keys throws NullPointerException at its !!, while every other
      // field may stay null.
      return com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.ReviewerSession(
          __typename = __typename!!,
          sessionNo = sessionNo,
          entityVersion = entityVersion,
          reviewerId = reviewerId,
          reviewerState = reviewerState,
          reviewedOn = reviewedOn,
          maxScore = maxScore,
          userId = userId!!,
          score = score,
          reviewDuration = reviewDuration,
          entityIdMission = entityIdMission!!
      )
    }

    /**
     * Writes all eleven keys in list order and writes null values too, so the output has every key
     * even when most fields are empty.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.ReviewerSession) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("sessionNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sessionNo)

      writer.name("entityVersion")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.entityVersion)

      writer.name("reviewerId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reviewerId)

      writer.name("reviewerState")
      // reviewerState is written as a nested object through obj(), mirroring how fromJson reads
      // it.
      ReviewerState.obj().nullable().toJson(writer, customScalarAdapters, value.reviewerState)

      writer.name("reviewedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.reviewedOn)

      writer.name("maxScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxScore)

      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)

      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)

      writer.name("reviewDuration")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.reviewDuration)

      writer.name("entityIdMission")
      StringAdapter.toJson(writer, customScalarAdapters, value.entityIdMission)
    }
  }

  object ReviewerState : Adapter<com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.ReviewerState> {
    val RESPONSE_NAMES: List<String> = listOf("current")

    /**
     * current is an enum decoded by ReviewState_ResponseAdapter. nullable() accepts a JSON null,
     * and a missing key still builds the object with current left null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.ReviewerState {
      var current: ReviewState? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> current = ReviewState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.ReviewerState(
          current = current
      )
    }

    /**
     * Writes the single current key. The braces around it come from the obj() wrapper used where
     * ReviewerSession reads and writes reviewerState.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQL.ReviewerState) {
      writer.name("current")
      ReviewState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.current)
    }
  }
}
