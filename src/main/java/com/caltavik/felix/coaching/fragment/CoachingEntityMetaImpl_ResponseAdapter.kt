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

import m9.b_2
import m9.d_2
import m9.z_2

import q9.f_2
import q9.g_2

@Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "NAME_SHADOWING",
    "LocalVariableName", "RemoveRedundantQualifierName")
/**
 * One reader/writer object per nested type of CoachingEntityMeta. They refer to each other by
 * name: ReviewerSettings reads its list through Reviewer, which uses AssignmentRule and
 * CoachingFrequency, and CoachingCertificateExpiry uses Expiry.
 */
internal object CoachingEntityMetaImpl_ResponseAdapter {
  object CoachingEntityMeta : b_2<com.caltavik.felix.coaching.fragment.CoachingEntityMeta> {
    /**
     * Each name's position is the branch index used in fromJson, and toJson writes the keys in
     * this same order. Reordering, inserting or removing a name means renumbering every branch, or
     * a value is stored in the wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "allowLearnerScheduleSession", "coachingSessionsType", "seriesIds", "type", "playableObjectId", "playableObjectType", "completionCriteria", "latestEntityVersion", "lastPublishedVersion", "currentEntityVersion", "description", "thumbnail", "showCoachingFormToLearner", "showOverallScoreToLearner", "allowLearnerApprove", "reviewerSettings", "coachingCertificateExpiry")

    /**
     * Collects fields in whatever order the keys arrive into nullable locals, then builds the
     * value once, after the loop ends.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.coaching.fragment.CoachingEntityMeta {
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

      while (true) {
        // The else branch is the only exit, so the loop stops only when v2 returns something
        // outside 0..18. A key seen twice is a plain reassignment, so the later value wins.
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.a.fromJson(reader, customScalarAdapters)
          2 -> allowLearnerScheduleSession = d_2.f.fromJson(reader, customScalarAdapters)
          3 -> coachingSessionsType = d_2.a.fromJson(reader, customScalarAdapters)
          // Same adapter chain as the toJson call for seriesIds; the result has no !!, so an
          // absent key leaves seriesIds null.
          4 -> seriesIds = d_2.b(d_2.a(d_2.a)).fromJson(reader, customScalarAdapters)
          5 -> type = d_2.b.fromJson(reader, customScalarAdapters)
          6 -> playableObjectId = d_2.a.fromJson(reader, customScalarAdapters)
          7 -> playableObjectType = PlayableObjectType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Nested objects are read through their own adapter objects below; completionCriteria,
          // thumbnail, reviewerSettings and coachingCertificateExpiry are all optional in the
          // result.
          8 -> completionCriteria = d_2.b(d_2.d(CompletionCriteria, false)).fromJson(reader, customScalarAdapters)
          9 -> latestEntityVersion = d_2.b.fromJson(reader, customScalarAdapters)
          10 -> lastPublishedVersion = d_2.k.fromJson(reader, customScalarAdapters)
          11 -> currentEntityVersion = d_2.k.fromJson(reader, customScalarAdapters)
          12 -> description = d_2.i.fromJson(reader, customScalarAdapters)
          13 -> thumbnail = d_2.b(d_2.d(Thumbnail, false)).fromJson(reader, customScalarAdapters)
          14 -> showCoachingFormToLearner = d_2.l.fromJson(reader, customScalarAdapters)
          15 -> showOverallScoreToLearner = d_2.l.fromJson(reader, customScalarAdapters)
          16 -> allowLearnerApprove = d_2.l.fromJson(reader, customScalarAdapters)
          17 -> reviewerSettings = d_2.b(d_2.d(ReviewerSettings, false)).fromJson(reader, customScalarAdapters)
          18 -> coachingCertificateExpiry = d_2.b(d_2.d(CoachingCertificateExpiry, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field with !! is required. If its key never matched, this throws
      // NullPointerException instead of returning a partial object. The required fields are id,
      // name, allowLearnerScheduleSession, coachingSessionsType, type, playableObjectId,
      // playableObjectType and latestEntityVersion; the rest stay null when absent.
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
     * Writes all nineteen keys in RESPONSE_NAMES order, each with the same adapter expression
     * fromJson uses at that index. Changing the adapter on one side only makes written output read
     * back differently.
     */
    @Throws(IOException::class)
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta) {
      writer.t("id")
      d_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.t("name")
      d_2.a.toJson(writer, customScalarAdapters, value.name)
      writer.t("allowLearnerScheduleSession")
      d_2.f.toJson(writer, customScalarAdapters, value.allowLearnerScheduleSession)
      writer.t("coachingSessionsType")
      d_2.a.toJson(writer, customScalarAdapters, value.coachingSessionsType)
      writer.t("seriesIds")
      d_2.b(d_2.a(d_2.a)).toJson(writer, customScalarAdapters, value.seriesIds)
      writer.t("type")
      d_2.b.toJson(writer, customScalarAdapters, value.type)
      writer.t("playableObjectId")
      d_2.a.toJson(writer, customScalarAdapters, value.playableObjectId)
      writer.t("playableObjectType")
      PlayableObjectType_ResponseAdapter.toJson(writer, customScalarAdapters, value.playableObjectType)
      writer.t("completionCriteria")
      d_2.b(d_2.d(CompletionCriteria, false)).toJson(writer, customScalarAdapters, value.completionCriteria)
      writer.t("latestEntityVersion")
      d_2.b.toJson(writer, customScalarAdapters, value.latestEntityVersion)
      writer.t("lastPublishedVersion")
      d_2.k.toJson(writer, customScalarAdapters, value.lastPublishedVersion)
      writer.t("currentEntityVersion")
      d_2.k.toJson(writer, customScalarAdapters, value.currentEntityVersion)
      writer.t("description")
      d_2.i.toJson(writer, customScalarAdapters, value.description)
      writer.t("thumbnail")
      d_2.b(d_2.d(Thumbnail, false)).toJson(writer, customScalarAdapters, value.thumbnail)
      writer.t("showCoachingFormToLearner")
      d_2.l.toJson(writer, customScalarAdapters, value.showCoachingFormToLearner)
      writer.t("showOverallScoreToLearner")
      d_2.l.toJson(writer, customScalarAdapters, value.showOverallScoreToLearner)
      writer.t("allowLearnerApprove")
      d_2.l.toJson(writer, customScalarAdapters, value.allowLearnerApprove)
      writer.t("reviewerSettings")
      d_2.b(d_2.d(ReviewerSettings, false)).toJson(writer, customScalarAdapters, value.reviewerSettings)
      writer.t("coachingCertificateExpiry")
      d_2.b(d_2.d(CoachingCertificateExpiry, false)).toJson(writer, customScalarAdapters, value.coachingCertificateExpiry)
    }
  }

  /**
   * All three fields are optional, so an object with none of these keys yields a
   * CompletionCriteria whose fields are all null.
   */
  object CompletionCriteria : b_2<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CompletionCriteria> {
    /**
     * Index order here must match the three branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("cutoffScore", "cutoffPercentage", "numofSessions")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CompletionCriteria {
      var cutoffScore: Int? = null
      var cutoffPercentage: Int? = null
      var numofSessions: Int? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          // All three counts are read with the same adapter, so the same null handling applies to
          // each.
          0 -> cutoffScore = d_2.k.fromJson(reader, customScalarAdapters)
          1 -> cutoffPercentage = d_2.k.fromJson(reader, customScalarAdapters)
          2 -> numofSessions = d_2.k.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CompletionCriteria(
        cutoffScore = cutoffScore,
        cutoffPercentage = cutoffPercentage,
        numofSessions = numofSessions
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CompletionCriteria) {
      writer.t("cutoffScore")
      d_2.k.toJson(writer, customScalarAdapters, value.cutoffScore)
      writer.t("cutoffPercentage")
      d_2.k.toJson(writer, customScalarAdapters, value.cutoffPercentage)
      writer.t("numofSessions")
      d_2.k.toJson(writer, customScalarAdapters, value.numofSessions)
    }
  }

  /**
   * Single-key object; an empty object yields a Thumbnail whose `object` is null.
   */
  object Thumbnail : b_2<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("object")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Thumbnail {
      // Backticks are needed because object is a Kotlin keyword; the JSON key itself is plain
      // "object".
      var `object`: String? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          // Index 0 is "object". Any other index ends the loop.
          0 -> `object` = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Thumbnail(
        `object` = `object`
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Thumbnail) {
      writer.t("object")
      d_2.i.toJson(writer, customScalarAdapters, value.`object`)
    }
  }

  /**
   * Every field except allowReviewDoc is required when building the result.
   */
  object ReviewerSettings : b_2<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.ReviewerSettings> {
    val RESPONSE_NAMES: List<String> = listOf("reviewers", "captureLocationOfReview", "reviewerDurationMandatory", "canEditReview", "allowOverallFeedback", "enablePersonalNotes", "allowReviewDoc", "reviewerUploadDocumentCount", "allowLearnerSelfReview")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.ReviewerSettings {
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
        when (reader.v2(RESPONSE_NAMES)) {
          // The list itself is required (!! below), but its element type is Reviewer?, so the
          // element adapter's result is stored as is and the list is not filtered.
          0 -> reviewers = d_2.a(d_2.b(d_2.d(Reviewer, false))).fromJson(reader, customScalarAdapters)
          1 -> captureLocationOfReview = d_2.f.fromJson(reader, customScalarAdapters)
          2 -> reviewerDurationMandatory = d_2.f.fromJson(reader, customScalarAdapters)
          3 -> canEditReview = d_2.f.fromJson(reader, customScalarAdapters)
          4 -> allowOverallFeedback = d_2.f.fromJson(reader, customScalarAdapters)
          5 -> enablePersonalNotes = d_2.f.fromJson(reader, customScalarAdapters)
          6 -> allowReviewDoc = d_2.l.fromJson(reader, customScalarAdapters)
          7 -> reviewerUploadDocumentCount = d_2.b.fromJson(reader, customScalarAdapters)
          8 -> allowLearnerSelfReview = d_2.f.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Eight of the nine fields carry !!; a settings object missing any of them, for example
      // reviewerUploadDocumentCount, throws here rather than defaulting.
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
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.ReviewerSettings) {
      writer.t("reviewers")
      d_2.a(d_2.b(d_2.d(Reviewer, false))).toJson(writer, customScalarAdapters, value.reviewers)
      writer.t("captureLocationOfReview")
      d_2.f.toJson(writer, customScalarAdapters, value.captureLocationOfReview)
      writer.t("reviewerDurationMandatory")
      d_2.f.toJson(writer, customScalarAdapters, value.reviewerDurationMandatory)
      writer.t("canEditReview")
      d_2.f.toJson(writer, customScalarAdapters, value.canEditReview)
      writer.t("allowOverallFeedback")
      d_2.f.toJson(writer, customScalarAdapters, value.allowOverallFeedback)
      writer.t("enablePersonalNotes")
      d_2.f.toJson(writer, customScalarAdapters, value.enablePersonalNotes)
      writer.t("allowReviewDoc")
      d_2.l.toJson(writer, customScalarAdapters, value.allowReviewDoc)
      writer.t("reviewerUploadDocumentCount")
      d_2.b.toJson(writer, customScalarAdapters, value.reviewerUploadDocumentCount)
      writer.t("allowLearnerSelfReview")
      d_2.f.toJson(writer, customScalarAdapters, value.allowLearnerSelfReview)
    }
  }

  /**
   * Only assignmentRule is required; reviewVisibility and coachingFrequency stay null when absent.
   */
  object Reviewer : b_2<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Reviewer> {
    val RESPONSE_NAMES: List<String> = listOf("assignmentRule", "reviewVisibility", "coachingFrequency")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Reviewer {
      var assignmentRule: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.AssignmentRule? = null
      var reviewVisibility: ReviewVisibility? = null
      var coachingFrequency: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingFrequency? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          // No outer wrapper, unlike the optional fields, and the value is dereferenced with !! at
          // construction.
          0 -> assignmentRule = d_2.d(AssignmentRule, false).fromJson(reader, customScalarAdapters)
          1 -> reviewVisibility = d_2.b(ReviewVisibility_ResponseAdapter).fromJson(reader, customScalarAdapters)
          2 -> coachingFrequency = d_2.b(d_2.d(CoachingFrequency, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Reviewer(
        assignmentRule = assignmentRule!!,
        reviewVisibility = reviewVisibility,
        coachingFrequency = coachingFrequency
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Reviewer) {
      writer.t("assignmentRule")
      d_2.d(AssignmentRule, false).toJson(writer, customScalarAdapters, value.assignmentRule)
      writer.t("reviewVisibility")
      d_2.b(ReviewVisibility_ResponseAdapter).toJson(writer, customScalarAdapters, value.reviewVisibility)
      writer.t("coachingFrequency")
      d_2.b(d_2.d(CoachingFrequency, false)).toJson(writer, customScalarAdapters, value.coachingFrequency)
    }
  }

  /**
   * Its single field type is required, so an object without "type" throws NullPointerException at
   * construction.
   */
  object AssignmentRule : b_2<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.AssignmentRule> {
    val RESPONSE_NAMES: List<String> = listOf("type")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.AssignmentRule {
      // Separate from CoachingEntityMeta's own type field, though it is declared with the same
      // Int? type.
      var type: Int? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> type = d_2.b.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.AssignmentRule(
        type = type!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.AssignmentRule) {
      writer.t("type")
      d_2.b.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Names are listed unitType then value, the opposite of Expiry. Each toJson follows its own
   * list, so the two write their keys in different orders.
   */
  object CoachingFrequency : b_2<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingFrequency> {
    val RESPONSE_NAMES: List<String> = listOf("unitType", "value")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingFrequency {
      var unitType: CoachingFrequencyUnitType? = null
      // Declared alongside the toJson parameter also called value; the two never share a scope,
      // since this one lives only inside fromJson.
      var value: Int? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> unitType = d_2.b(CoachingFrequencyUnitType_ResponseAdapter).fromJson(reader, customScalarAdapters)
          1 -> value = d_2.k.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingFrequency(
        unitType = unitType,
        value = value
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingFrequency) {
      writer.t("unitType")
      d_2.b(CoachingFrequencyUnitType_ResponseAdapter).toJson(writer, customScalarAdapters, value.unitType)
      writer.t("value")
      d_2.k.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * expiry is required. A CoachingCertificateExpiry key present without an inner "expiry" throws,
   * while an absent coachingCertificateExpiry in the parent leaves that field null.
   */
  object CoachingCertificateExpiry : b_2<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingCertificateExpiry> {
    val RESPONSE_NAMES: List<String> = listOf("expiry")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingCertificateExpiry {
      var expiry: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Expiry? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> expiry = d_2.d(Expiry, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingCertificateExpiry(
        expiry = expiry!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.CoachingCertificateExpiry) {
      writer.t("expiry")
      d_2.d(Expiry, false).toJson(writer, customScalarAdapters, value.expiry)
    }
  }

  /**
   * Both fields are optional. Keys are listed value then unitType, and both fromJson branch
   * indexes and toJson order follow that.
   */
  object Expiry : b_2<com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Expiry> {
    val RESPONSE_NAMES: List<String> = listOf("value", "unitType")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Expiry {
      var value: Int? = null
      var unitType: TimePeriodUnitType? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> value = d_2.k.fromJson(reader, customScalarAdapters)
          1 -> unitType = d_2.b(TimePeriodUnitType_ResponseAdapter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Expiry(
        value = value,
        unitType = unitType
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.coaching.fragment.CoachingEntityMeta.Expiry) {
      // Written before unitType to match RESPONSE_NAMES order for Expiry.
      writer.t("value")
      d_2.k.toJson(writer, customScalarAdapters, value.value)
      writer.t("unitType")
      d_2.b(TimePeriodUnitType_ResponseAdapter).toJson(writer, customScalarAdapters, value.unitType)
    }
  }
}
