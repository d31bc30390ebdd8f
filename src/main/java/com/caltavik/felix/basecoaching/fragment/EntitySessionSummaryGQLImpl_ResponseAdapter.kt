/*
 * Converts the JSON of an entity session summary fragment to and from its Kotlin model, using one
 * nested Adapter object per model type. Reading starts in EntitySessionSummaryGQL.fromJson, which
 * collects the base fields. Only when __typename names MissionAttemptOutcome does it rewind the
 * reader and pass the same JSON object to OnMissionAttemptOutcome. That adapter in turn hands its
 * nested score, maxScore, percentage, refUserNodeId and refUserNodeType objects to the smaller
 * adapters below it, and writing walks the same tree. Each reader matches names by their index in
 * its RESPONSE_NAMES list, so each list and its when branches must change together.
 */
package com.caltavik.felix.basecoaching.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.basecoaching.type.UserMissionAttemptState
import com.caltavik.felix.basecoaching.type.adapter.UserMissionAttemptState_ResponseAdapter
import java.io.IOException
import com.apollographql.apollo3.api.nullable

/**
 * Groups the adapters; only EntitySessionSummaryGQL handles the top-level fragment object, the
 * rest are reached through it.
 */
object EntitySessionSummaryGQLImpl_ResponseAdapter {
  object EntitySessionSummaryGQL : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL> {
    /**
     * Positions matter: selectName returns the index of a matched name, so index 0 is __typename,
     * 1 is entityId and 2 is userId in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "entityId", "userId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL {
      // Each field starts as null so a field absent from the JSON can be detected after the loop;
      // the inline fragment stays null unless the type condition matches.
      var __typename: String? = null
      var entityId: String? = null
      var userId: String? = null
      var onMissionAttemptOutcome: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.OnMissionAttemptOutcome? = null
      // Reads name/value pairs until selectName yields an index outside the list, which ends the
      // loop; fields may arrive in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> entityId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename gets a readable IllegalStateException here, because the type condition
      // below needs it; a missing entityId or userId fails later at the !! with a
      // NullPointerException.
      check(__typename != null) {
        "__typename was not found"
      }
      // Tests the received __typename against the single possible type MissionAttemptOutcome,
      // using the variables from the shared adapter context. For example, __typename
      // "MissionAttemptOutcome" leads into the branch, while any other name leaves
      // onMissionAttemptOutcome null.
      if (possibleTypes("MissionAttemptOutcome").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Read the same object again for the inline fragment's fields
        reader.rewind()
        // The nested adapter reads the whole object again, including __typename, entityId and
        // userId, but keeps only the names in its own list.
        onMissionAttemptOutcome = OnMissionAttemptOutcome.fromJson(reader, customScalarAdapters)
      }
      // Required fields are unwrapped with !!, so a response without entityId or userId throws
      // instead of building a partial model.
      return com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL(
        __typename = __typename,
        entityId = entityId!!,
        userId = userId!!,
        onMissionAttemptOutcome = onMissionAttemptOutcome
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("entityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      // The inline fragment's fields go into this same JSON object rather than under a nested key,
      // matching how fromJson read them from one object.
      if (value.onMissionAttemptOutcome != null) {
        OnMissionAttemptOutcome.toJson(writer, customScalarAdapters, value.onMissionAttemptOutcome)
      }
    }
  }

  /**
   * Reads and writes the MissionAttemptOutcome-specific fields, sharing the reader and writer
   * position of the enclosing fragment object.
   */
  object OnMissionAttemptOutcome : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.OnMissionAttemptOutcome> {
    /**
     * The fourteen names map by index to the when branches below: 0 is __typename and 13 is
     * misionSessionState, spelled as it is in the response.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "sessionNo", "certificateAvailable", "deleted", "entityVersion", "freeze", "score", "maxScore", "percentage", "completedOn", "submittedOn", "refUserNodeId", "refUserNodeType", "misionSessionState")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.OnMissionAttemptOutcome {
      var __typename: String? = null
      var sessionNo: Int? = null
      var certificateAvailable: Boolean? = null
      var deleted: Boolean? = null
      var entityVersion: Int? = null
      var freeze: Boolean? = null
      var score: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.Score? = null
      var maxScore: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.MaxScore? = null
      var percentage: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.Percentage? = null
      // completedOn and submittedOn use NullableAnyAdapter, so they hold whatever JSON value
      // arrives, or null, with no typed conversion.
      var completedOn: Any? = null
      var submittedOn: Any? = null
      var refUserNodeId: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.RefUserNodeId? = null
      var refUserNodeType: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.RefUserNodeType? = null
      var misionSessionState: UserMissionAttemptState? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sessionNo = IntAdapter.fromJson(reader, customScalarAdapters)
          // certificateAvailable and deleted are the only booleans read through a nullable
          // adapter, so a JSON null is kept as null instead of failing.
          2 -> certificateAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> deleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> entityVersion = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> freeze = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes the Score adapter read a nested JSON object, and nullable() lets a JSON
          // null pass through as a null score; maxScore and percentage follow the same pattern.
          6 -> score = Score.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> maxScore = MaxScore.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> percentage = Percentage.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> completedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> submittedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the score objects, refUserNodeId and refUserNodeType are read without
          // nullable(), and the constructor below unwraps them with !!.
          11 -> refUserNodeId = RefUserNodeId.obj().fromJson(reader, customScalarAdapters)
          12 -> refUserNodeType = RefUserNodeType.obj().fromJson(reader, customScalarAdapters)
          // The state enum is decoded by its own response adapter from the type.adapter package.
          13 -> misionSessionState = UserMissionAttemptState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // sessionNo, entityVersion, freeze, refUserNodeId, refUserNodeType and misionSessionState
      // are unwrapped with !!, so any of them missing makes the read throw; the remaining fields
      // may stay null.
      return com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.OnMissionAttemptOutcome(
        __typename = __typename!!,
        sessionNo = sessionNo!!,
        certificateAvailable = certificateAvailable,
        deleted = deleted,
        entityVersion = entityVersion!!,
        freeze = freeze!!,
        score = score,
        maxScore = maxScore,
        percentage = percentage,
        completedOn = completedOn,
        submittedOn = submittedOn,
        refUserNodeId = refUserNodeId!!,
        refUserNodeType = refUserNodeType!!,
        misionSessionState = misionSessionState!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.OnMissionAttemptOutcome) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("sessionNo")
      IntAdapter.toJson(writer, customScalarAdapters, value.sessionNo)
      writer.name("certificateAvailable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.certificateAvailable)
      writer.name("deleted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleted)
      writer.name("entityVersion")
      IntAdapter.toJson(writer, customScalarAdapters, value.entityVersion)
      writer.name("freeze")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.freeze)
      writer.name("score")
      // The same obj().nullable() wrapping used when reading writes either a nested object or a
      // JSON null.
      Score.obj().nullable().toJson(writer, customScalarAdapters, value.score)
      writer.name("maxScore")
      MaxScore.obj().nullable().toJson(writer, customScalarAdapters, value.maxScore)
      writer.name("percentage")
      Percentage.obj().nullable().toJson(writer, customScalarAdapters, value.percentage)
      writer.name("completedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.completedOn)
      writer.name("submittedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.submittedOn)
      writer.name("refUserNodeId")
      // refUserNodeId and refUserNodeType are written with obj() alone, matching how they were
      // read.
      RefUserNodeId.obj().toJson(writer, customScalarAdapters, value.refUserNodeId)
      writer.name("refUserNodeType")
      RefUserNodeType.obj().toJson(writer, customScalarAdapters, value.refUserNodeType)
      writer.name("misionSessionState")
      UserMissionAttemptState_ResponseAdapter.toJson(writer, customScalarAdapters, value.misionSessionState)
    }
  }

  /**
   * Reads the nested score object that fromJson above opens through obj(); both __typename and the
   * integer score are required.
   */
  object Score : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.Score> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "score")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.Score {
      var __typename: String? = null
      var score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A nested score object without an integer score field throws here, although the enclosing
      // score object itself may be null.
      return com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.Score(
        __typename = __typename!!,
        score = score!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.Score) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("score")
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }

  /**
   * Same shape as Score, but the integer is read from the maxScore key of the nested object.
   */
  object MaxScore : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.MaxScore> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "maxScore")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.MaxScore {
      var __typename: String? = null
      var maxScore: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxScore = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.MaxScore(
        __typename = __typename!!,
        maxScore = maxScore!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.MaxScore) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("maxScore")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxScore)
    }
  }

  /**
   * Same shape as Score, except that the value is a Double read from percentageScore.
   */
  object Percentage : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.Percentage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "percentageScore")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.Percentage {
      var __typename: String? = null
      // DoubleAdapter is used here, so a fractional percentage such as 87.5 is kept intact instead
      // of being read as an integer.
      var percentageScore: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> percentageScore = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.Percentage(
        __typename = __typename!!,
        percentageScore = percentageScore!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.Percentage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("percentageScore")
      // Writes percentageScore back through DoubleAdapter, the same adapter used to read it.
      DoubleAdapter.toJson(writer, customScalarAdapters, value.percentageScore)
    }
  }

  /**
   * Reads the nested refUserNodeId object, whose nodeId is a required string.
   */
  object RefUserNodeId : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.RefUserNodeId> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "nodeId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.RefUserNodeId {
      var __typename: String? = null
      var nodeId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> nodeId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a nested object without nodeId throws rather than producing
      // an empty reference.
      return com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.RefUserNodeId(
        __typename = __typename!!,
        nodeId = nodeId!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.RefUserNodeId) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("nodeId")
      StringAdapter.toJson(writer, customScalarAdapters, value.nodeId)
    }
  }

  /**
   * Reads the nested refUserNodeType object, whose type field is a required string.
   */
  object RefUserNodeType : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.RefUserNodeType> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "type")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.RefUserNodeType {
      var __typename: String? = null
      var type: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing __typename or type inside this nested object throws; because refUserNodeType is
      // itself required, the whole fragment read then fails.
      return com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.RefUserNodeType(
        __typename = __typename!!,
        type = type!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQL.RefUserNodeType) {
      // Writes the two string fields in RESPONSE_NAMES order, matching the indices fromJson
      // expects.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
