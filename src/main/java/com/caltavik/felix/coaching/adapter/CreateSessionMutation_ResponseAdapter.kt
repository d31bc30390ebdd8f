/*
 * Converts the createSession mutation response between JSON and CreateSessionMutation's classes,
 * with one adapter per nested object. Data reads coachingAction, CoachingAction reads
 * createCoachingSession, and CreateCoachingSession reads the ten scalar fields. Each fromJson
 * loops on selectName(RESPONSE_NAMES), which gives the index of the next key within that list. It
 * fills the matching local, ends the loop on any other value, and then builds the object from the
 * locals. Each toJson writes every field back under its name in RESPONSE_NAMES order.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.CreateSessionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the createSession response in the shape of CreateSessionMutation.Data; each object reads
 * its keys by position in RESPONSE_NAMES.
 */
object CreateSessionMutation_ResponseAdapter {
  /**
   * Every field is nullable, so a key that never arrives leaves its field null.
   */
  object CreateCoachingSession : Adapter<CreateSessionMutation.CreateCoachingSession> {
    /**
     * The list order defines the indices 0 to 9 that the when in fromJson matches. Reordering this
     * list without reordering the branches would put values into the wrong fields; for example,
     * swapping agenda and sessionNo here would read the sessionNo key with the string adapter.
     */
    val RESPONSE_NAMES = listOf("scheduledOn", "reviewerId", "agenda", "sessionNo", "scheduledUntil", "scheduledFrom", "latestReviewedOn", "maxScore", "reviewedOn", "score")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateSessionMutation.CreateCoachingSession {
      // Every local starts as null, so a key absent from the response leaves its field null
      // instead of failing.
      var _scheduledOn: Int? = null
      var _reviewerId: String? = null
      var _agenda: String? = null
      var _sessionNo: Int? = null
      var _scheduledUntil: Int? = null
      var _scheduledFrom: Int? = null
      var _latestReviewedOn: Int? = null
      var _maxScore: Int? = null
      var _reviewedOn: Int? = null
      var _score: Int? = null
      // Each turn reads one key. For example, a key sessionNo gives index 3, so its value goes to
      // _sessionNo through NullableIntAdapter.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _scheduledOn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _reviewerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _agenda = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _sessionNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _scheduledUntil = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _scheduledFrom = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _latestReviewedOn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _maxScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _reviewedOn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Passes the locals positionally, in RESPONSE_NAMES order.
      return CreateSessionMutation.CreateCoachingSession(
        _scheduledOn,
        _reviewerId,
        _agenda,
        _sessionNo,
        _scheduledUntil,
        _scheduledFrom,
        _latestReviewedOn,
        _maxScore,
        _reviewedOn,
        _score
      )
    }

    /**
     * Writes all ten keys, including those whose value is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateSessionMutation.CreateCoachingSession
    ) {
      writer.name("scheduledOn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledOn)
      writer.name("reviewerId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reviewerId)
      writer.name("agenda")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.agenda)
      writer.name("sessionNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sessionNo)
      writer.name("scheduledUntil")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledUntil)
      writer.name("scheduledFrom")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledFrom)
      writer.name("latestReviewedOn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.latestReviewedOn)
      writer.name("maxScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxScore)
      writer.name("reviewedOn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.reviewedOn)
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }

  /**
   * createCoachingSession may be null.
   */
  object CoachingAction : Adapter<CreateSessionMutation.CoachingAction> {
    /**
     * A single key, so index 0 is the only value that fills a field.
     */
    val RESPONSE_NAMES = listOf("createCoachingSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateSessionMutation.CoachingAction {
      var _createCoachingSession: CreateSessionMutation.CreateCoachingSession? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Wrapping the adapter in nullable() lets a JSON null become null without calling
          // CreateCoachingSession.fromJson.
          0 -> _createCoachingSession = CreateCoachingSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateSessionMutation.CoachingAction(
        _createCoachingSession
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateSessionMutation.CoachingAction
    ) {
      writer.name("createCoachingSession")
      // A null createCoachingSession is written as JSON null through the same nullable wrapper.
      CreateCoachingSession.obj().nullable().toJson(writer, customScalarAdapters, value.createCoachingSession)
    }
  }

  /**
   * Root of the response; coachingAction may be null.
   */
  object Data : Adapter<CreateSessionMutation.Data> {
    /**
     * The root holds only coachingAction.
     */
    val RESPONSE_NAMES = listOf("coachingAction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateSessionMutation.Data {
      var _coachingAction: CreateSessionMutation.CoachingAction? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // coachingAction is read through obj().nullable(), so a null action yields Data with a
          // null field.
          0 -> _coachingAction = CoachingAction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateSessionMutation.Data(
        _coachingAction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateSessionMutation.Data
    ) {
      // Writes coachingAction back, or JSON null when it is absent.
      writer.name("coachingAction")
      CoachingAction.obj().nullable().toJson(writer, customScalarAdapters, value.coachingAction)
    }
  }
}
