/*
 * Converts coaching entity metadata between JSON and the CoachingEntityMeta model and its nested
 * classes, in both directions, through Apollo's Adapter interface. Each nested JSON object has its
 * own adapter object. The top-level adapter hands sub-objects to them through obj(), which opens
 * and closes the JSON object around the nested call, while nullable() and list() add null handling
 * and arrays. Reading stores each field in a local chosen by the index selectName returns, then
 * builds the model and forces required fields with !!. Writing emits every field, nulls included,
 * in RESPONSE_NAMES order, and no adapter keeps state between calls.
 */
package com.caltavik.felix.coaching.fragment

import com.caltavik.felix.coaching.type.CoachingFrequencyUnitType
import com.caltavik.felix.coaching.type.PlayableObjectType
import com.caltavik.felix.coaching.type.ReviewVisibility
import com.caltavik.felix.coaching.type.TimePeriodUnitType
import com.caltavik.felix.coaching.type.adapter.CoachingFrequencyUnitType_ResponseAdapter
import com.caltavik.felix.coaching.type.adapter.PlayableObjectType_ResponseAdapter
import com.caltavik.felix.coaching.type.adapter.ReviewVisibility_ResponseAdapter
import com.caltavik.felix.coaching.type.adapter.TimePeriodUnitType_ResponseAdapter

import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable



@Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "NAME_SHADOWING",
    "LocalVariableName", "RemoveRedundantQualifierName")
/**
 * Only groups the adapters; every member is a stateless object, so one instance can serve any
 * number of concurrent parses.
 */
internal object CoachingEntityMetaImpl_ResponseAdapter {
  /**
   * Maps the root CoachingEntityMeta. Its fromJson and toJson work on the fields only and neither
   * begins nor ends the JSON object, so the caller must already have opened it before reading or
   * writing.
   */
  object CoachingEntityMeta : Adapter<com.caltavik.felix.coaching.fragment.CoachingEntityMeta> {
    /**
     * Each position here must match the number of a branch in fromJson's when. For example, "type"
     * sits at index 5 and branch 5 reads it with IntAdapter. Inserting or reordering a name
     * without renumbering the branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "allowLearnerScheduleSession", "coachingSessionsType", "seriesIds", "type", "playableObjectId", "playableObjectType", "completionCriteria", "latestEntityVersion", "lastPublishedVersion", "currentEntityVersion", "description", "thumbnail", "showCoachingFormToLearner", "showOverallScoreToLearner", "allowLearnerApprove", "reviewerSettings", "coachingCertificateExpiry")

    /**
     * Reads names one at a time until the object runs out, then builds the model. Key order in the
     * input does not matter, and a key that appears twice keeps its last value because each branch
     * simply overwrites the local.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingEntityMeta {
      // Every local starts as null so the constructor call below can tell a key that never arrived
      // from one that did.
      var id: String? = null
      var name: String? = null
      var allowLearnerScheduleSession: Boolean? = null
      var coachingSessionsType: String? = null
      var seriesIds: List<String>? = null
      var type: Int? = null
      var playableObjectId: String? = null
      var playableObjectType: PlayableObjectType? = null
      var completionCriteria: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CompletionCriteria? = null
      var latestEntityVersion: Int? = null
      var lastPublishedVersion: Int? = null
      var currentEntityVersion: Int? = null
      var description: String? = null
      var thumbnail: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Thumbnail? = null
      var showCoachingFormToLearner: Boolean? = null
      var showOverallScoreToLearner: Boolean? = null
      var allowLearnerApprove: Boolean? = null
      var reviewerSettings: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.ReviewerSettings? = null
      var coachingCertificateExpiry: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingCertificateExpiry? = null

      // selectName returns the index of the next name in RESPONSE_NAMES. Any result outside 0..18,
      // such as the -1 it gives when the object has no more names, falls to else and ends the
      // loop.
      while (true) {
        // For example, the input {"id":"a","type":3} first yields 0, which stores "a" in id, then
        // 5, which stores 3 in type, then ends.
        when (reader.selectName(RESPONSE_NAMES)) {
          // A non-null adapter is used for every field the model requires, so an explicit JSON
          // null for id is rejected here instead of reaching the !! check.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> allowLearnerScheduleSession = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> coachingSessionsType = StringAdapter.fromJson(reader, customScalarAdapters)
          // The nullable wrapper is outside the list, so the whole array may be null, but each
          // element is read with StringAdapter and must be a string. For example, ["s1","s2"]
          // gives a list of two, while ["s1",null] fails.
          4 -> seriesIds = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> type = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> playableObjectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter is not wrapped in nullable(), which matches the !! on
          // playableObjectType when the model is built.
          7 -> playableObjectType = PlayableObjectType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes CompletionCriteria.fromJson run inside the nested JSON object, and
          // nullable() lets a JSON null give a null criteria instead of an error.
          8 -> completionCriteria = CompletionCriteria.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> latestEntityVersion = IntAdapter.fromJson(reader, customScalarAdapters)
          // From here the version and flag fields use the Nullable adapters, unlike
          // latestEntityVersion just above. A JSON null or an absent key both leave the field
          // null.
          10 -> lastPublishedVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> currentEntityVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> thumbnail = Thumbnail.obj().nullable().fromJson(reader, customScalarAdapters)
          14 -> showCoachingFormToLearner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> showOverallScoreToLearner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> allowLearnerApprove = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> reviewerSettings = ReviewerSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          18 -> coachingCertificateExpiry = CoachingCertificateExpiry.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! throws a NullPointerException when a required key was absent, because its local is
      // still null. The nullable fields pass through as read.
      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta(
        id = id!!,
        name = name!!,
        allowLearnerScheduleSession = allowLearnerScheduleSession!!,
        coachingSessionsType = coachingSessionsType!!,
        seriesIds = seriesIds,
        type = type!!,
        playableObjectId = playableObjectId!!,
        playableObjectType = playableObjectType!!,
        completionCriteria = completionCriteria,
        latestEntityVersion = latestEntityVersion!!,
        lastPublishedVersion = lastPublishedVersion,
        currentEntityVersion = currentEntityVersion,
        description = description,
        thumbnail = thumbnail,
        showCoachingFormToLearner = showCoachingFormToLearner,
        showOverallScoreToLearner = showOverallScoreToLearner,
        allowLearnerApprove = allowLearnerApprove,
        reviewerSettings = reviewerSettings,
        coachingCertificateExpiry = coachingCertificateExpiry
      )
    }

    /**
     * Writes all nineteen fields in RESPONSE_NAMES order, calling name before each value. Null
     * fields are written as JSON null rather than left out, so the output always carries the same
     * keys. The matching adapter must be used for each field, or the output stops reading back the
     * same way.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("allowLearnerScheduleSession")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allowLearnerScheduleSession)
      writer.name("coachingSessionsType")
      StringAdapter.toJson(writer, customScalarAdapters, value.coachingSessionsType)
      writer.name("seriesIds")
      // The same nesting as in fromJson: a null list is written as null, and the elements are
      // written as strings.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.seriesIds)
      writer.name("type")
      IntAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("playableObjectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playableObjectId)
      writer.name("playableObjectType")
      PlayableObjectType_ResponseAdapter.toJson(writer, customScalarAdapters, value.playableObjectType)
      writer.name("completionCriteria")
      CompletionCriteria.obj().nullable().toJson(writer, customScalarAdapters, value.completionCriteria)
      writer.name("latestEntityVersion")
      IntAdapter.toJson(writer, customScalarAdapters, value.latestEntityVersion)
      writer.name("lastPublishedVersion")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lastPublishedVersion)
      writer.name("currentEntityVersion")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentEntityVersion)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("thumbnail")
      Thumbnail.obj().nullable().toJson(writer, customScalarAdapters, value.thumbnail)
      writer.name("showCoachingFormToLearner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showCoachingFormToLearner)
      writer.name("showOverallScoreToLearner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showOverallScoreToLearner)
      writer.name("allowLearnerApprove")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowLearnerApprove)
      writer.name("reviewerSettings")
      ReviewerSettings.obj().nullable().toJson(writer, customScalarAdapters, value.reviewerSettings)
      writer.name("coachingCertificateExpiry")
      CoachingCertificateExpiry.obj().nullable().toJson(writer, customScalarAdapters, value.coachingCertificateExpiry)
    }
  }

  /**
   * All three criteria fields are nullable, so an empty object {} gives a CompletionCriteria whose
   * three values are null.
   */
  object CompletionCriteria : Adapter<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CompletionCriteria> {
    val RESPONSE_NAMES: List<String> = listOf("cutoffScore", "cutoffPercentage", "numofSessions")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CompletionCriteria {
      var cutoffScore: Int? = null
      var cutoffPercentage: Int? = null
      var numofSessions: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cutoffScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> cutoffPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> numofSessions = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CompletionCriteria(
        cutoffScore = cutoffScore,
        cutoffPercentage = cutoffPercentage,
        numofSessions = numofSessions
      )
    }

    /**
     * Writes the three keys even when their values are null, so a read of this output always finds
     * all of them.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CompletionCriteria) {
      writer.name("cutoffScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cutoffScore)
      writer.name("cutoffPercentage")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cutoffPercentage)
      writer.name("numofSessions")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numofSessions)
    }
  }

  /**
   * The single field is named object, which is a Kotlin keyword, so it must be written in
   * backticks everywhere it is used as a name.
   */
  object Thumbnail : Adapter<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("object")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Thumbnail {
      // Stays null when the key is missing or the value is JSON null, because
      // NullableStringAdapter accepts both.
      var `object`: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> `object` = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Thumbnail(
        `object` = `object`
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Thumbnail) {
      writer.name("object")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.`object`)
    }
  }

  /**
   * Maps reviewer settings. Most flags are required here, unlike on the root, and the reviewers
   * array holds objects handled by the Reviewer adapter.
   */
  object ReviewerSettings : Adapter<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.ReviewerSettings> {
    /**
     * These indices must stay in line with branches 0 to 8 below; for example,
     * reviewerUploadDocumentCount is at 7 and is read as an Int.
     */
    val RESPONSE_NAMES: List<String> = listOf("reviewers", "captureLocationOfReview", "reviewerDurationMandatory", "canEditReview", "allowOverallFeedback", "enablePersonalNotes", "allowReviewDoc", "reviewerUploadDocumentCount", "allowLearnerSelfReview")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.ReviewerSettings {
      var reviewers: List<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Reviewer?>? = null
      var captureLocationOfReview: Boolean? = null
      var reviewerDurationMandatory: Boolean? = null
      var canEditReview: Boolean? = null
      var allowOverallFeedback: Boolean? = null
      var enablePersonalNotes: Boolean? = null
      var allowReviewDoc: Boolean? = null
      var reviewerUploadDocumentCount: Int? = null
      var allowLearnerSelfReview: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here the wrappers are reversed from seriesIds: the list must be present, but each
          // element may be null. For example, [null,{"assignmentRule":{"type":1}}] gives a list of
          // two whose first entry is null.
          0 -> reviewers = Reviewer.obj().nullable().list().fromJson(reader, customScalarAdapters)
          1 -> captureLocationOfReview = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> reviewerDurationMandatory = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> canEditReview = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> allowOverallFeedback = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> enablePersonalNotes = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // allowReviewDoc is the only nullable flag in this object, so it is the only one not
          // forced with !! when the model is built.
          6 -> allowReviewDoc = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> reviewerUploadDocumentCount = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> allowLearnerSelfReview = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing reviewers key or a missing required flag makes the !! throw, and the whole
      // ReviewerSettings fails to parse.
      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.ReviewerSettings(
        reviewers = reviewers!!,
        captureLocationOfReview = captureLocationOfReview!!,
        reviewerDurationMandatory = reviewerDurationMandatory!!,
        canEditReview = canEditReview!!,
        allowOverallFeedback = allowOverallFeedback!!,
        enablePersonalNotes = enablePersonalNotes!!,
        allowReviewDoc = allowReviewDoc,
        reviewerUploadDocumentCount = reviewerUploadDocumentCount!!,
        allowLearnerSelfReview = allowLearnerSelfReview!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.ReviewerSettings) {
      writer.name("reviewers")
      // Null reviewer entries are written as null inside the array, which keeps positions in line
      // with the list.
      Reviewer.obj().nullable().list().toJson(writer, customScalarAdapters, value.reviewers)
      writer.name("captureLocationOfReview")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.captureLocationOfReview)
      writer.name("reviewerDurationMandatory")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.reviewerDurationMandatory)
      writer.name("canEditReview")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canEditReview)
      writer.name("allowOverallFeedback")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allowOverallFeedback)
      writer.name("enablePersonalNotes")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enablePersonalNotes)
      writer.name("allowReviewDoc")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowReviewDoc)
      writer.name("reviewerUploadDocumentCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.reviewerUploadDocumentCount)
      writer.name("allowLearnerSelfReview")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allowLearnerSelfReview)
    }
  }

  /**
   * Maps one reviewer entry. Its assignment rule is required, while its visibility and frequency
   * may be absent.
   */
  object Reviewer : Adapter<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Reviewer> {
    val RESPONSE_NAMES: List<String> = listOf("assignmentRule", "reviewVisibility", "coachingFrequency")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Reviewer {
      var assignmentRule: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.AssignmentRule? = null
      var reviewVisibility: ReviewVisibility? = null
      var coachingFrequency: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingFrequency? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without nullable(), a JSON null for assignmentRule is rejected instead of being stored
          // as null.
          0 -> assignmentRule = AssignmentRule.obj().fromJson(reader, customScalarAdapters)
          // The visibility enum goes through the nullable() wrapper, so a JSON null gives null
          // instead of an enum value.
          1 -> reviewVisibility = ReviewVisibility_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> coachingFrequency = CoachingFrequency.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only assignmentRule is forced; the other two keep whatever null the nullable adapters
      // produced.
      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Reviewer(
        assignmentRule = assignmentRule!!,
        reviewVisibility = reviewVisibility,
        coachingFrequency = coachingFrequency
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Reviewer) {
      writer.name("assignmentRule")
      AssignmentRule.obj().toJson(writer, customScalarAdapters, value.assignmentRule)
      writer.name("reviewVisibility")
      ReviewVisibility_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.reviewVisibility)
      writer.name("coachingFrequency")
      CoachingFrequency.obj().nullable().toJson(writer, customScalarAdapters, value.coachingFrequency)
    }
  }

  /**
   * Maps the assignment rule, whose only field is an Int type that must be present.
   */
  object AssignmentRule : Adapter<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.AssignmentRule> {
    val RESPONSE_NAMES: List<String> = listOf("type")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.AssignmentRule {
      var type: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because IntAdapter is non-null, both a missing key, caught by the !! below, and a JSON
          // null make parsing fail.
          0 -> type = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.AssignmentRule(
        type = type!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.AssignmentRule) {
      writer.name("type")
      IntAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Both frequency fields are nullable, so {} gives a CoachingFrequency whose unitType and value
   * are null.
   */
  object CoachingFrequency : Adapter<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingFrequency> {
    /**
     * Here unitType comes before value, which is the reverse of Expiry, so toJson writes them in
     * this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("unitType", "value")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingFrequency {
      var unitType: CoachingFrequencyUnitType? = null
      var value: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The unit enum is wrapped in nullable() here, unlike playableObjectType on the root, so
          // a JSON null is accepted.
          0 -> unitType = CoachingFrequencyUnitType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> value = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingFrequency(
        unitType = unitType,
        value = value
      )
    }

    /**
     * The parameter named value holds the model, so value.value is its Int field.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingFrequency) {
      writer.name("unitType")
      CoachingFrequencyUnitType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.unitType)
      writer.name("value")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Wraps one required Expiry object. Omitting expiry from a present coachingCertificateExpiry
   * object makes the !! below throw, even though the whole wrapper may be null on the root.
   */
  object CoachingCertificateExpiry : Adapter<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingCertificateExpiry> {
    val RESPONSE_NAMES: List<String> = listOf("expiry")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingCertificateExpiry {
      var expiry: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Expiry? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because obj() is not wrapped in nullable(), a JSON null here is rejected as an object.
          0 -> expiry = Expiry.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingCertificateExpiry(
        expiry = expiry!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingCertificateExpiry) {
      writer.name("expiry")
      Expiry.obj().toJson(writer, customScalarAdapters, value.expiry)
    }
  }

  object Expiry : Adapter<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Expiry> {
    /**
     * The order is value, then unitType, which toJson repeats, so branch 0 reads the Int and
     * branch 1 reads the enum.
     */
    val RESPONSE_NAMES: List<String> = listOf("value", "unitType")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Expiry {
      var value: Int? = null
      var unitType: TimePeriodUnitType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For example, {"value":6,"unitType":null} gives value 6 and a null unitType, since both
          // adapters accept null.
          0 -> value = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> unitType = TimePeriodUnitType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Expiry(
        value = value,
        unitType = unitType
      )
    }

    /**
     * As in CoachingFrequency, value here is the model, and value.value is its number.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Expiry) {
      writer.name("value")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("unitType")
      TimePeriodUnitType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.unitType)
    }
  }
}
