/*
 * Converts the JSON result of the schedule-coaching-session mutation to and from nested
 * ScheduleCoachingSessionMutation model objects, using one Apollo Adapter per object level. Data
 * is the entry point and passes control down the chain coachingAction, scheduleCoachingSession and
 * responseObject. From responseObject it branches to learnerApproval, percentageScore,
 * reviewerState and scheduleInformation, which in turn holds scheduledBy. Every nested object is
 * reached through obj().nullable(), so a JSON null yields null before any object is opened, and
 * otherwise obj() enters and leaves the JSON object around the inner adapter. Each fromJson
 * therefore expects the reader to already be inside its object, and each toJson writes only
 * name/value pairs.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.ScheduleCoachingSessionMutation
import com.caltavik.felix.coaching.type.ReviewState
import com.caltavik.felix.coaching.type.adapter.ReviewState_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

/**
 * These suppressions only affect compiler and IDE warnings on patterns repeated in every adapter
 * below; they do not change what any adapter reads or writes.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "USELESS_CAST")
/**
 * The adapters are nested singleton objects whose only member state is a read-only RESPONSE_NAMES
 * list, so one instance can serve any number of reads and writes.
 */
object ScheduleCoachingSessionMutation_ResponseAdapter {
  /**
   * Every field of LearnerApproval is optional, and timestamp is read through NullableAnyAdapter,
   * so it is kept as an untyped Any? value and no date type is applied here.
   */
  object LearnerApproval : Adapter<ScheduleCoachingSessionMutation.LearnerApproval> {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * 0, 1 and 2 below must follow the same order; reordering the list without the branches would
     * store values in the wrong fields.
     */
    val RESPONSE_NAMES = listOf("timestamp", "comment", "approved")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScheduleCoachingSessionMutation.LearnerApproval {
      // Each local starts as null and stays null if its name never appears, so a missing key and
      // an explicit JSON null both end up as null.
      var _timestamp: Any? = null
      var _comment: String? = null
      var _approved: Boolean? = null
      // The loop runs once per recognised field name, so fields can arrive in any order; if a name
      // repeats, the later value overwrites the earlier one.
      while(true) {
        // selectName returns the index of the next field name within RESPONSE_NAMES; any result
        // without a branch, such as the end of the object, leaves the loop through else.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _timestamp = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _comment = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _approved = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The arguments are positional, so their order has to match the constructor's parameter
      // order, not the order the JSON arrived in.
      return ScheduleCoachingSessionMutation.LearnerApproval(
        _timestamp,
        _comment,
        _approved
      )
    }

    /**
     * Writes the three pairs in RESPONSE_NAMES order and always emits each name, writing a JSON
     * null when a value is null; there is no beginObject or endObject here because obj() in the
     * parent adapter supplies them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScheduleCoachingSessionMutation.LearnerApproval
    ) {
      writer.name("timestamp")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.timestamp)
      writer.name("comment")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
      writer.name("approved")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.approved)
    }
  }

  /**
   * ScheduledBy carries a single required userId; in this file it is reached from
   * ScheduleInformation through obj().nullable().
   */
  object ScheduledBy : Adapter<ScheduleCoachingSessionMutation.ScheduledBy> {
    val RESPONSE_NAMES = listOf("userId")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScheduleCoachingSessionMutation.ScheduledBy {
      var _userId: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // userId is read with the non-nullable StringAdapter, unlike the optional fields read
          // with Nullable adapters elsewhere in this file.
          0 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If userId never appeared, `_userId!!` throws NullPointerException, so a scheduledBy object
      // without userId fails the whole parse up through Data rather than giving a partial result.
      return ScheduleCoachingSessionMutation.ScheduledBy(
        _userId!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScheduleCoachingSessionMutation.ScheduledBy
    ) {
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
  }

  object ReviewerState : Adapter<ScheduleCoachingSessionMutation.ReviewerState> {
    val RESPONSE_NAMES = listOf("current")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScheduleCoachingSessionMutation.ReviewerState {
      var _current: ReviewState? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // ReviewState_ResponseAdapter is wrapped in nullable() but not obj(), because current is
          // a single value rather than a JSON object, so no object is opened around it.
          0 -> _current = ReviewState_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ScheduleCoachingSessionMutation.ReviewerState(
        _current
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScheduleCoachingSessionMutation.ReviewerState
    ) {
      writer.name("current")
      // This uses the same adapter pairing as reading, so a null current is written out as a JSON
      // null.
      ReviewState_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.current)
    }
  }

  /**
   * Unlike LearnerApproval or ScheduleInformation, every field of PercentageScore is required and
   * read with non-nullable adapters. The values are taken as given, and nothing in this adapter
   * computes percentageScore from score and maxScore.
   */
  object PercentageScore : Adapter<ScheduleCoachingSessionMutation.PercentageScore> {
    val RESPONSE_NAMES = listOf("score", "maxScore", "percentageScore")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScheduleCoachingSessionMutation.PercentageScore {
      var _score: Int? = null
      var _maxScore: Int? = null
      var _percentageScore: Double? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _score = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _maxScore = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _percentageScore = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"score":7,"maxScore":10,"percentageScore":70.0} gives PercentageScore(7, 10,
      // 70.0). If maxScore were absent, `_maxScore!!` would throw NullPointerException and the
      // enclosing ResponseObject parse would fail with it.
      return ScheduleCoachingSessionMutation.PercentageScore(
        _score!!,
        _maxScore!!,
        _percentageScore!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScheduleCoachingSessionMutation.PercentageScore
    ) {
      writer.name("score")
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("maxScore")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxScore)
      writer.name("percentageScore")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.percentageScore)
    }
  }

  /**
   * ScheduleInformation holds the schedule window as optional Ints and the scheduler as a nested
   * object, while ResponseObject repeats scheduledFrom, scheduledOn and scheduledUntil at its own
   * level and carries scheduledBy as a plain string.
   */
  object ScheduleInformation : Adapter<ScheduleCoachingSessionMutation.ScheduleInformation> {
    val RESPONSE_NAMES = listOf("scheduledFrom", "scheduledOn", "scheduledUntil",
        "scheduledBy")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScheduleCoachingSessionMutation.ScheduleInformation {
      var _scheduledFrom: Int? = null
      var _scheduledOn: Int? = null
      var _scheduledUntil: Int? = null
      var _scheduledBy: ScheduleCoachingSessionMutation.ScheduledBy? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _scheduledFrom = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _scheduledOn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _scheduledUntil = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() checks for a JSON null first and returns null without calling obj(), so
          // "scheduledBy": null never opens an object. For {"userId":"u1"}, obj() enters the
          // object, ScheduledBy.fromJson reads userId, and obj() then leaves it.
          3 -> _scheduledBy = ScheduledBy.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ScheduleCoachingSessionMutation.ScheduleInformation(
        _scheduledFrom,
        _scheduledOn,
        _scheduledUntil,
        _scheduledBy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScheduleCoachingSessionMutation.ScheduleInformation
    ) {
      writer.name("scheduledFrom")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledFrom)
      writer.name("scheduledOn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledOn)
      writer.name("scheduledUntil")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledUntil)
      writer.name("scheduledBy")
      // Writing mirrors reading: a null scheduledBy is written as a JSON null, and otherwise obj()
      // brackets the userId pair inside an object.
      ScheduledBy.obj().nullable().toJson(writer, customScalarAdapters,
          value.scheduledBy)
    }
  }

  /**
   * All twenty fields of ResponseObject are optional, so the !! checks that can throw on a missing
   * field sit only in the nested PercentageScore and ScheduledBy adapters.
   */
  object ResponseObject : Adapter<ScheduleCoachingSessionMutation.ResponseObject> {
    /**
     * The twenty names are indexed 0 to 19, and each index is tied to exactly one assignment in
     * the when below, so inserting or moving a name means renumbering the branches after it.
     */
    val RESPONSE_NAMES = listOf("actualActivityOn", "agenda", "assignedOn", "createdOn",
        "entityVersion", "latestReviewedOn", "learnerApproval", "maxScore", "percentageScore",
        "reviewDuration", "reviewedOn", "reviewerDuration", "reviewerState", "scheduleInformation",
        "scheduledBy", "scheduledFrom", "scheduledOn", "scheduledUntil", "score", "sessionNo")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScheduleCoachingSessionMutation.ResponseObject {
      // The fields ending in On or Duration are declared Any? and read through NullableAnyAdapter,
      // so no date or duration type is applied to them here.
      var _actualActivityOn: Any? = null
      var _agenda: String? = null
      var _assignedOn: Any? = null
      var _createdOn: Any? = null
      var _entityVersion: Int? = null
      var _latestReviewedOn: Any? = null
      var _learnerApproval: ScheduleCoachingSessionMutation.LearnerApproval? = null
      var _maxScore: Int? = null
      var _percentageScore: ScheduleCoachingSessionMutation.PercentageScore? = null
      var _reviewDuration: Any? = null
      var _reviewedOn: Any? = null
      var _reviewerDuration: Any? = null
      var _reviewerState: ScheduleCoachingSessionMutation.ReviewerState? = null
      var _scheduleInformation: ScheduleCoachingSessionMutation.ScheduleInformation? = null
      // This scheduledBy is a nullable String, not the ScheduledBy object used inside
      // ScheduleInformation, so the two fields of the same name need different adapters.
      var _scheduledBy: String? = null
      var _scheduledFrom: Int? = null
      var _scheduledOn: Int? = null
      var _scheduledUntil: Int? = null
      var _score: Int? = null
      var _sessionNo: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _actualActivityOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _agenda = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _assignedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _createdOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _entityVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _latestReviewedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _learnerApproval = LearnerApproval.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _maxScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // percentageScore here is the PercentageScore object, while maxScore and score at this
          // level are separate optional Ints read independently of it.
          8 -> _percentageScore = PercentageScore.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _reviewDuration = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> _reviewedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          11 -> _reviewerDuration = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          12 -> _reviewerState = ReviewerState.obj().nullable().fromJson(reader, customScalarAdapters)
          13 -> _scheduleInformation = ScheduleInformation.obj().nullable().fromJson(reader, customScalarAdapters)
          14 -> _scheduledBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _scheduledFrom = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> _scheduledOn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> _scheduledUntil = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> _sessionNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These are twenty positional arguments in RESPONSE_NAMES order; swapping two neighbours of
      // the same type, such as scheduledFrom and scheduledOn, would still compile but would store
      // the values in the wrong fields.
      return ScheduleCoachingSessionMutation.ResponseObject(
        _actualActivityOn,
        _agenda,
        _assignedOn,
        _createdOn,
        _entityVersion,
        _latestReviewedOn,
        _learnerApproval,
        _maxScore,
        _percentageScore,
        _reviewDuration,
        _reviewedOn,
        _reviewerDuration,
        _reviewerState,
        _scheduleInformation,
        _scheduledBy,
        _scheduledFrom,
        _scheduledOn,
        _scheduledUntil,
        _score,
        _sessionNo
      )
    }

    /**
     * Emits all twenty names in list order through nullable adapters, so null fields come out as
     * explicit JSON nulls rather than being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScheduleCoachingSessionMutation.ResponseObject
    ) {
      writer.name("actualActivityOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.actualActivityOn)
      writer.name("agenda")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.agenda)
      writer.name("assignedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.assignedOn)
      writer.name("createdOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdOn)
      writer.name("entityVersion")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.entityVersion)
      writer.name("latestReviewedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.latestReviewedOn)
      writer.name("learnerApproval")
      LearnerApproval.obj().nullable().toJson(writer, customScalarAdapters,
          value.learnerApproval)
      writer.name("maxScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxScore)
      writer.name("percentageScore")
      PercentageScore.obj().nullable().toJson(writer, customScalarAdapters,
          value.percentageScore)
      writer.name("reviewDuration")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.reviewDuration)
      writer.name("reviewedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.reviewedOn)
      writer.name("reviewerDuration")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.reviewerDuration)
      writer.name("reviewerState")
      ReviewerState.obj().nullable().toJson(writer, customScalarAdapters,
          value.reviewerState)
      writer.name("scheduleInformation")
      ScheduleInformation.obj().nullable().toJson(writer,
          customScalarAdapters, value.scheduleInformation)
      writer.name("scheduledBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.scheduledBy)
      writer.name("scheduledFrom")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledFrom)
      writer.name("scheduledOn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledOn)
      writer.name("scheduledUntil")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledUntil)
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("sessionNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sessionNo)
    }
  }

  /**
   * ScheduleCoachingSession only wraps the optional responseObject, so a JSON null there gives a
   * session whose responseObject is null rather than an error.
   */
  object ScheduleCoachingSession : Adapter<ScheduleCoachingSessionMutation.ScheduleCoachingSession>
      {
    val RESPONSE_NAMES = listOf("responseObject")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScheduleCoachingSessionMutation.ScheduleCoachingSession {
      var _responseObject: ScheduleCoachingSessionMutation.ResponseObject? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _responseObject = ResponseObject.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ScheduleCoachingSessionMutation.ScheduleCoachingSession(
        _responseObject
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScheduleCoachingSessionMutation.ScheduleCoachingSession
    ) {
      writer.name("responseObject")
      ResponseObject.obj().nullable().toJson(writer, customScalarAdapters,
          value.responseObject)
    }
  }

  /**
   * CoachingAction is another single-field level that holds the optional scheduleCoachingSession
   * result between Data and the session.
   */
  object CoachingAction : Adapter<ScheduleCoachingSessionMutation.CoachingAction> {
    val RESPONSE_NAMES = listOf("scheduleCoachingSession")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScheduleCoachingSessionMutation.CoachingAction {
      var _scheduleCoachingSession:
          ScheduleCoachingSessionMutation.ScheduleCoachingSession? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _scheduleCoachingSession =
              ScheduleCoachingSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ScheduleCoachingSessionMutation.CoachingAction(
        _scheduleCoachingSession
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScheduleCoachingSessionMutation.CoachingAction
    ) {
      writer.name("scheduleCoachingSession")
      ScheduleCoachingSession.obj().nullable().toJson(writer,
          customScalarAdapters, value.scheduleCoachingSession)
    }
  }

  /**
   * Data is the root adapter for the mutation result. Because coachingAction is optional,
   * {"coachingAction": null} yields Data(null) and parsing still succeeds.
   */
  object Data : Adapter<ScheduleCoachingSessionMutation.Data> {
    val RESPONSE_NAMES = listOf("coachingAction")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScheduleCoachingSessionMutation.Data {
      var _coachingAction: ScheduleCoachingSessionMutation.CoachingAction? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // This call starts the descent: each obj().nullable() below it opens one JSON object
          // level, down to ResponseObject and its nested objects.
          0 -> _coachingAction = CoachingAction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ScheduleCoachingSessionMutation.Data(
        _coachingAction
      )
    }

    /**
     * Like the nested toJson methods, this writes only the coachingAction pair; no obj() in this
     * file wraps Data, so opening and closing the root object falls to the code that calls it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScheduleCoachingSessionMutation.Data
    ) {
      writer.name("coachingAction")
      CoachingAction.obj().nullable().toJson(writer, customScalarAdapters,
          value.coachingAction)
    }
  }
}
