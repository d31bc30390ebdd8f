/*
 * Converts a session-details record and three nested record kinds to and from GraphQL JSON through
 * Apollo's JsonReader and JsonWriter. Each nested object pairs a field-name list with a reading
 * loop that maps name indices to local variables, and a writer that emits the same names in the
 * same order. The SessionDetails adapter hands its learnerApproval, remediations and reviewMeta
 * fields to the three smaller adapters, wrapped with obj(), nullable() and list(). Every field on
 * every type is optional, so a missing key simply leaves that property null.
 */
package com.caltavik.felix.coaching.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable


/**
 * Stateless singleton adapters, so one instance of each can be shared by any number of readers and
 * writers.
 */
object SessionDetailsImpl_ResponseAdapter {
  /**
   * Reads and writes only the fields inside an object; the surrounding braces come from the obj()
   * wrapper applied where SessionDetails uses it.
   */
  object LearnerApproval : Adapter<com.caltavik.felix.coaching.fragment.SessionDetails.LearnerApproval> {
    /**
     * The position of each name is the number the when branches below match on, so reordering or
     * inserting a name here without renumbering the branches assigns values to the wrong property.
     */
    val RESPONSE_NAMES: List<String> = listOf("approved", "comment", "timestamp")

    /**
     * Fields may arrive in any order. For {"comment":"ok","approved":true} selectName returns 1
     * and then 0, and timestamp stays null because its key never appears.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.caltavik.felix.coaching.fragment.SessionDetails.LearnerApproval {
      var approved: Boolean? = null
      var comment: String? = null
      var timestamp: Int? = null
      // Repeats until selectName yields a value other than 0, 1 or 2, so a key seen twice keeps
      // only its last value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> approved = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Built after the loop ends, so the constructor receives whatever subset of the three fields
      // was present, with null for the rest.
      return com.caltavik.felix.coaching.fragment.SessionDetails.LearnerApproval(
        approved = approved,
        comment = comment,
        timestamp = timestamp
      )
    }

    /**
     * Writes only name/value pairs; the caller or obj() opens and closes the object around them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.coaching.fragment.SessionDetails.LearnerApproval
    ) {
      // Names are always written in list order, and a null property is still written under its
      // name rather than left out.
      writer.name("approved")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.approved)
      writer.name("comment")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
      writer.name("timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.timestamp)
    }
  }

  /**
   * Same reading pattern as LearnerApproval, but with two string fields and one integer field;
   * SessionDetails reads this type as elements of a list.
   */
  object Remediation : Adapter<com.caltavik.felix.coaching.fragment.SessionDetails.Remediation> {
    /**
     * Index 1 is read as an integer and indices 0 and 2 as strings, so the branch types must track
     * this order as well.
     */
    val RESPONSE_NAMES: List<String> = listOf("entityId", "mtEntityType", "seriesId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.caltavik.felix.coaching.fragment.SessionDetails.Remediation {
      var entityId: String? = null
      var mtEntityType: Int? = null
      var seriesId: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> entityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> mtEntityType = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> seriesId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.caltavik.felix.coaching.fragment.SessionDetails.Remediation(
        entityId = entityId,
        mtEntityType = mtEntityType,
        seriesId = seriesId
      )
    }

    /**
     * A missing key and a JSON null both end up as a null property after a read, so writing a read
     * value back emits explicit nulls for keys the input never had.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.coaching.fragment.SessionDetails.Remediation
    ) {
      writer.name("entityId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entityId)
      writer.name("mtEntityType")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.mtEntityType)
      writer.name("seriesId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.seriesId)
    }
  }

  /**
   * Holds three string fields and is read by SessionDetails as a single optional nested object.
   */
  object ReviewMeta : Adapter<com.caltavik.felix.coaching.fragment.SessionDetails.ReviewMeta> {
    val RESPONSE_NAMES: List<String> = listOf("entityId", "learnerId", "reviewerId")

    /**
     * Each of the three branches uses the string adapter, so a non-string, non-null JSON value for
     * these keys fails inside NullableStringAdapter instead of being coerced.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.caltavik.felix.coaching.fragment.SessionDetails.ReviewMeta {
      var entityId: String? = null
      var learnerId: String? = null
      var reviewerId: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> entityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> learnerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> reviewerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.caltavik.felix.coaching.fragment.SessionDetails.ReviewMeta(
        entityId = entityId,
        learnerId = learnerId,
        reviewerId = reviewerId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.coaching.fragment.SessionDetails.ReviewMeta
    ) {
      writer.name("entityId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.entityId)
      writer.name("learnerId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.learnerId)
      writer.name("reviewerId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reviewerId)
    }
  }

  /**
   * Top-level adapter for the session record, combining 14 scalar fields with the three nested
   * adapters above.
   */
  object SessionDetails : Adapter<com.caltavik.felix.coaching.fragment.SessionDetails> {
    /**
     * 18 names mapped to branches 0 through 17. Scalars come first, followed by the three nested
     * fields at indices 14, 16 and 17, with reviewDuration at 15 between them.
     */
    val RESPONSE_NAMES: List<String> = listOf("closedOn", "entityVersion", "reviewedAt",
        "scheduledBy", "scheduledFrom", "scheduledUntil", "scheduledOn", "sessionMaxScore",
        "sessionNo", "sessionScore", "sessionState", "agenda", "certificateAchieved", "freeze",
        "learnerApproval", "reviewDuration", "remediations", "reviewMeta")

    /**
     * Follows the same loop-then-construct pattern as the nested adapters, with nested values
     * parsed recursively by the adapters declared earlier in this object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.caltavik.felix.coaching.fragment.SessionDetails {
      // Every local starts as null so that absent keys map to null properties and no field is
      // mandatory.
      var closedOn: Int? = null
      var entityVersion: Int? = null
      var reviewedAt: Int? = null
      var scheduledBy: String? = null
      var scheduledFrom: Int? = null
      var scheduledUntil: Int? = null
      var scheduledOn: Int? = null
      var sessionMaxScore: Int? = null
      var sessionNo: Int? = null
      var sessionScore: Int? = null
      var sessionState: String? = null
      var agenda: String? = null
      var certificateAchieved: Boolean? = null
      var freeze: Boolean? = null
      var learnerApproval: com.caltavik.felix.coaching.fragment.SessionDetails.LearnerApproval? = null
      var reviewDuration: Int? = null
      var remediations: List<com.caltavik.felix.coaching.fragment.SessionDetails.Remediation?>? = null
      var reviewMeta: com.caltavik.felix.coaching.fragment.SessionDetails.ReviewMeta? = null
      // Ends on any index outside 0 to 17, after which the collected values are assembled into the
      // result.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> closedOn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> entityVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> reviewedAt = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> scheduledBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> scheduledFrom = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> scheduledUntil = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> scheduledOn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> sessionMaxScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> sessionNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> sessionScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> sessionState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> agenda = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> certificateAchieved = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> freeze = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the field reader with the object's own braces and nullable() accepts a
          // JSON null, so "learnerApproval":null yields null without calling the inner reader.
          14 -> learnerApproval =
              LearnerApproval.obj().nullable().fromJson(reader, customScalarAdapters)
          15 -> reviewDuration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Read from right to left: the whole array may be null, and each element may be null or
          // an object. For example, [null,{"seriesId":"a"}] gives a two-element list whose first
          // entry is null.
          16 -> remediations =
              Remediation.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // Parsed the same way as learnerApproval: one optional object with no list layer.
          17 -> reviewMeta = ReviewMeta.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Named arguments keep each local matched to its property, whatever the declaration order of
      // the constructor parameters.
      return com.caltavik.felix.coaching.fragment.SessionDetails(
        closedOn = closedOn,
        entityVersion = entityVersion,
        reviewedAt = reviewedAt,
        scheduledBy = scheduledBy,
        scheduledFrom = scheduledFrom,
        scheduledUntil = scheduledUntil,
        scheduledOn = scheduledOn,
        sessionMaxScore = sessionMaxScore,
        sessionNo = sessionNo,
        sessionScore = sessionScore,
        sessionState = sessionState,
        agenda = agenda,
        certificateAchieved = certificateAchieved,
        freeze = freeze,
        learnerApproval = learnerApproval,
        reviewDuration = reviewDuration,
        remediations = remediations,
        reviewMeta = reviewMeta
      )
    }

    /**
     * Emits all 18 keys in RESPONSE_NAMES order, so output always contains every key, with null
     * where a property is unset.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.coaching.fragment.SessionDetails
    ) {
      writer.name("closedOn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.closedOn)
      writer.name("entityVersion")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.entityVersion)
      writer.name("reviewedAt")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.reviewedAt)
      writer.name("scheduledBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.scheduledBy)
      writer.name("scheduledFrom")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledFrom)
      writer.name("scheduledUntil")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledUntil)
      writer.name("scheduledOn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.scheduledOn)
      writer.name("sessionMaxScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sessionMaxScore)
      writer.name("sessionNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sessionNo)
      writer.name("sessionScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sessionScore)
      writer.name("sessionState")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionState)
      writer.name("agenda")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.agenda)
      writer.name("certificateAchieved")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.certificateAchieved)
      writer.name("freeze")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.freeze)
      writer.name("learnerApproval")
      // Must use the same obj().nullable() chain as reading so that the nested object is written
      // with braces and a null value becomes JSON null.
      LearnerApproval.obj().nullable().toJson(writer, customScalarAdapters,
          value.learnerApproval)
      writer.name("reviewDuration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.reviewDuration)
      writer.name("remediations")
      // Mirrors the read chain: a null list writes null, and otherwise each element is written as
      // an object or as null inside the array.
      Remediation.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.remediations)
      writer.name("reviewMeta")
      // Last pair written, matching the final position in RESPONSE_NAMES.
      ReviewMeta.obj().nullable().toJson(writer, customScalarAdapters, value.reviewMeta)
    }
  }
}
