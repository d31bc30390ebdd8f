/*
 * Converts the EntitySummaryGQL fragment between JSON and its Kotlin classes through Apollo's
 * Adapter interface. The top adapter reads the common fields first. When __typename matches
 * MissionActivity, it rewinds the reader so OnMissionActivity can read the same object a second
 * time for its own fields. OnMissionActivity hands its missionOutcome object to MissionOutcome,
 * which hands score and maxScore to Score and MaxScore. Writing walks the same tree in the same
 * order, and the adapters share no state beyond the reader or writer and the scalar adapters
 * passed in.
 */
package com.caltavik.felix.basecoaching.fragment

import com.caltavik.felix.basecoaching.type.ModuleType
import com.caltavik.felix.basecoaching.type.UserMissionState
import com.caltavik.felix.basecoaching.type.adapter.ModuleType_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.UserMissionState_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.nullable

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
/**
 * Holds one stateless singleton adapter per object level of the fragment, so the same instances
 * can be used from any number of parse or write calls.
 */
object EntitySummaryGQLImpl_ResponseAdapter {
  object EntitySummaryGQL : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL> {
    /**
     * The position of each name is the index selectName returns, so this list and the when
     * branches below must stay in step; reordering only one of them would store values in the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "userId", "entityId", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL {
      var __typename: String? = null
      var userId: String? = null
      var entityId: String? = null
      var type: ModuleType? = null
      var onMissionActivity: com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.OnMissionActivity? = null
      // Each pass consumes one known field; any result outside 0..3, such as -1, ends the loop,
      // which is how reading stops at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> entityId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = ModuleType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type test below needs the typename, so a response without it fails here with an
      // IllegalStateException rather than being silently treated as a non-MissionActivity entity.
      check(__typename != null) {
        "__typename was not found"
      }
      // Re-read the object for the MissionActivity fields only when the typename matches
      if (possibleTypes("MissionActivity").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Reading above left the reader at the end of the object; rewinding puts it back at the
        // start so OnMissionActivity can select its own names, including __typename a second time,
        // and without it that adapter would find no fields and fail on its non-null checks.
        reader.rewind()
        onMissionActivity = OnMissionActivity.fromJson(reader, customScalarAdapters)
      }

      // A missing userId, entityId or type throws a NullPointerException here, while
      // onMissionActivity stays null for every typename that is not MissionActivity.
      return com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL(
        __typename = __typename,
        userId = userId!!,
        entityId = entityId!!,
        type = type!!,
        onMissionActivity = onMissionActivity,
      )
    }

    /**
     * Writes only names and values and opens no object itself, so the caller must already have
     * begun the JSON object and must close it afterwards.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("entityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
      writer.name("type")
      ModuleType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      // The MissionActivity fields are written into the same object as the common fields, not
      // under a nested name, which mirrors the rewind-based read so a written value can be parsed
      // back.
      if (value.onMissionActivity != null) {
        OnMissionActivity.toJson(writer, customScalarAdapters, value.onMissionActivity)
      }
    }
  }

  object OnMissionActivity : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.OnMissionActivity> {
    /**
     * Indices match the when branches in fromJson, as in the other adapters here.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "entityVersion", "sessionNo",
        "missionOutcome", "lastActivityOn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.OnMissionActivity {
      var __typename: String? = null
      var entityVersion: Int? = null
      var sessionNo: Int? = null
      var missionOutcome: com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.MissionOutcome? = null
      var lastActivityOn: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // entityVersion uses the non-null IntAdapter and is required below, while sessionNo uses
          // the nullable adapter, so a JSON null there is kept as null instead of failing.
          1 -> entityVersion = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> sessionNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the nested adapter so it begins and ends the inner JSON object around the
          // field reads; without it MissionOutcome would read names from the wrong level.
          3 -> missionOutcome = MissionOutcome.obj().fromJson(reader, customScalarAdapters)
          // Read as an untyped value with no custom scalar mapping, so whatever the nullable Any
          // adapter yields is stored as is.
          4 -> lastActivityOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename, entityVersion and missionOutcome are required; a missing one throws a
      // NullPointerException, while an absent sessionNo or lastActivityOn becomes null.
      return com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.OnMissionActivity(
        __typename = __typename!!,
        entityVersion = entityVersion!!,
        sessionNo = sessionNo,
        missionOutcome = missionOutcome!!,
        lastActivityOn = lastActivityOn,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.OnMissionActivity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("entityVersion")
      IntAdapter.toJson(writer, customScalarAdapters, value.entityVersion)
      writer.name("sessionNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sessionNo)
      writer.name("missionOutcome")
      // obj() writes the opening and closing braces around the nested fields, the write-side match
      // of the wrapped read above.
      MissionOutcome.obj().toJson(writer, customScalarAdapters, value.missionOutcome)
      writer.name("lastActivityOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lastActivityOn)
    }
  }

  object MissionOutcome : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.MissionOutcome> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "completed", "completedOn",
        "entityState", "score", "maxScore")

    /**
     * Unlike the two levels above, only __typename is required here; every other field accepts
     * both JSON null and absence.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.MissionOutcome {
      var __typename: String? = null
      var completed: Boolean? = null
      var completedOn: Any? = null
      var entityState: UserMissionState? = null
      var score: com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.Score? = null
      var maxScore: com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.MaxScore? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> completed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> completedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // nullable() checks for JSON null first and returns null without calling the enum
          // adapter, which only runs on a present value.
          3 -> entityState = UserMissionState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The null check runs before obj(), so a JSON null yields a null Score and an object is
          // parsed with its own braces.
          4 -> score = Score.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> maxScore = MaxScore.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.MissionOutcome(
        __typename = __typename!!,
        completed = completed,
        completedOn = completedOn,
        entityState = entityState,
        score = score,
        maxScore = maxScore,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.MissionOutcome,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("completed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
      writer.name("completedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.completedOn)
      writer.name("entityState")
      // The nullable wrapper writes a JSON null when entityState is null and otherwise calls the
      // enum adapter.
      UserMissionState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.entityState)
      writer.name("score")
      Score.obj().nullable().toJson(writer, customScalarAdapters, value.score)
      writer.name("maxScore")
      MaxScore.obj().nullable().toJson(writer, customScalarAdapters, value.maxScore)
    }
  }

  /**
   * Both fields are required, so a score object lacking either name throws a NullPointerException,
   * although the score object itself may be null one level up.
   */
  object Score : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.Score> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "score")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.Score {
      var __typename: String? = null
      var score: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.Score(
        __typename = __typename!!,
        score = score!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.Score,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("score")
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }

  /**
   * Same shape as Score, with both __typename and maxScore required inside a present object.
   */
  object MaxScore : Adapter<com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.MaxScore> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "maxScore")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.MaxScore {
      var __typename: String? = null
      var maxScore: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> maxScore = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.MaxScore(
        __typename = __typename!!,
        maxScore = maxScore!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.basecoaching.fragment.EntitySummaryGQL.MaxScore,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("maxScore")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxScore)
    }
  }
}
