/*
 * Converts the JSON of a module's static settings to and from the EntityStaticGQL types, using one
 * Adapter object per nested type. Each fromJson walks the current JSON object with selectName
 * against its RESPONSE_NAMES, stores every matched field in a nullable local, and then builds the
 * object, asserting with !! the fields whose types are non-null. Nested objects go through obj(),
 * optional ones are also wrapped in nullable(), and arrays in list(), so every level reuses the
 * same pattern. The top adapter reads the module fields and then, if __typename matches Mission,
 * rewinds the reader and parses the same object a second time as OnMission. Each toJson writes the
 * fields back in RESPONSE_NAMES order.
 */
package com.caltavik.felix.basecoaching.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.basecoaching.type.DueDateExpiryAction
import com.caltavik.felix.basecoaching.type.DueDateType
import com.caltavik.felix.basecoaching.type.FilterCriteria
import com.caltavik.felix.basecoaching.type.ModuleType
import com.caltavik.felix.basecoaching.type.SelectionCriteria
import com.caltavik.felix.basecoaching.type.TopMissionsDisplay
import com.caltavik.felix.basecoaching.type.adapter.DueDateExpiryAction_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.DueDateType_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.FilterCriteria_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.ModuleType_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.SelectionCriteria_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.TopMissionsDisplay_ResponseAdapter

/**
 * Reads and writes the fields of the EntityStaticGQL fragment inside the enclosing JSON object.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName")
object EntityStaticGQLImpl_ResponseAdapter {
  /**
   * Reads only the module-level fields; the mission fields sit in the same JSON object and are
   * collected by a second pass through the OnMission adapter.
   */
  object EntityStaticGQL : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL> {
    /**
     * A field's position in this list is the index that selectName returns, so the when branches
     * below must keep the same order as the list.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "moduleId", "name", "description", "type", "lastPublishedVersion", "thumbnail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL {
      // Every local starts as null, so a field absent from the JSON stays null and can be caught
      // when the object is built.
      var ___typename: String? = null
      var _moduleId: String? = null
      var _name: String? = null
      var _description: String? = null
      var _type: ModuleType? = null
      var _lastPublishedVersion: Int? = null
      var _thumbnail: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.Thumbnail? = null
      var _onMission: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.OnMission? = null

      // The loop runs until selectName gives a result other than 0 to 6.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _moduleId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // description may be JSON null, so the null-tolerant string adapter is used for it.
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _type = ModuleType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> _lastPublishedVersion = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj() parses the nested thumbnail object, and nullable() lets a JSON null through as a
          // null Thumbnail.
          6 -> _thumbnail = Thumbnail.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename must be known before the type condition below can be tested, so a missing one
      // fails here with IllegalStateException carrying this message.
      check(___typename != null) {
        "__typename was not found"
      }
      // possibleTypes("Mission") holds when __typename is Mission; for any other module type
      // onMission stays null.
      if (possibleTypes("Mission").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // rewind moves the reader back to the start of this object, so OnMission can run its own
        // selectName loop over the same fields; without it the reader would be past the end and
        // would find none of them.
        reader.rewind()
        _onMission = OnMission.fromJson(reader, customScalarAdapters)
      }

      // A required field that was missing leaves its local null, and !! then throws
      // NullPointerException; only description, thumbnail and onMission may be null.
      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL(
        __typename = ___typename!!,
        moduleId = _moduleId!!,
        name = _name!!,
        description = _description,
        type = _type!!,
        lastPublishedVersion = _lastPublishedVersion!!,
        thumbnail = _thumbnail,
        onMission = _onMission
      )
    }

    /**
     * Writes the module fields in the same order as RESPONSE_NAMES, including description as JSON
     * null when it is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("moduleId")
      StringAdapter.toJson(writer, customScalarAdapters, value.moduleId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("type")
      ModuleType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("lastPublishedVersion")
      IntAdapter.toJson(writer, customScalarAdapters, value.lastPublishedVersion)
      writer.name("thumbnail")
      // nullable() writes a null thumbnail as JSON null instead of calling the Thumbnail adapter.
      Thumbnail.obj().nullable().toJson(writer, customScalarAdapters, value.thumbnail)

      // The mission fields are written flat into the same object, the same layout that fromJson
      // reads back after rewind; for a module that is not a Mission they are left out.
      if (value.onMission != null) {
        OnMission.toJson(writer, customScalarAdapters, value.onMission)
      }
    }
  }

  /**
   * processedUrl180x120 is not type-checked: NullableAnyAdapter reads and writes it as a plain
   * JSON value.
   */
  object Thumbnail : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "processedUrl180x120")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.Thumbnail {
      var ___typename: String? = null
      var _processedUrl180x120: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _processedUrl180x120 = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is required, while processedUrl180x120 is passed through even when it is null.
      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.Thumbnail(
        __typename = ___typename!!,
        processedUrl180x120 = _processedUrl180x120
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.Thumbnail) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("processedUrl180x120")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.processedUrl180x120)
    }
  }

  /**
   * Runs on the object that the module fields came from, after rewind, and collects the six
   * settings groups by their names.
   */
  object OnMission : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.OnMission> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "reviewerSettings", "learnerSettings", "smartSettings", "topSubmissionSettings", "learnerDueDate", "reviewerDueDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.OnMission {
      var ___typename: String? = null
      var _reviewerSettings: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.ReviewerSettings? = null
      var _learnerSettings: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.LearnerSettings? = null
      var _smartSettings: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.SmartSettings? = null
      var _topSubmissionSettings: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.TopSubmissionSettings? = null
      var _learnerDueDate: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.LearnerDueDate? = null
      var _reviewerDueDate: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.ReviewerDueDate? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each group uses obj() without nullable() because the group is required; all six are
          // asserted with !! when the object is built.
          1 -> _reviewerSettings = ReviewerSettings.obj().fromJson(reader, customScalarAdapters)
          2 -> _learnerSettings = LearnerSettings.obj().fromJson(reader, customScalarAdapters)
          3 -> _smartSettings = SmartSettings.obj().fromJson(reader, customScalarAdapters)
          4 -> _topSubmissionSettings = TopSubmissionSettings.obj().fromJson(reader, customScalarAdapters)
          5 -> _learnerDueDate = LearnerDueDate.obj().fromJson(reader, customScalarAdapters)
          6 -> _reviewerDueDate = ReviewerDueDate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If __typename said Mission but any group is missing, !! throws NullPointerException here.
      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.OnMission(
        __typename = ___typename!!,
        reviewerSettings = _reviewerSettings!!,
        learnerSettings = _learnerSettings!!,
        smartSettings = _smartSettings!!,
        topSubmissionSettings = _topSubmissionSettings!!,
        learnerDueDate = _learnerDueDate!!,
        reviewerDueDate = _reviewerDueDate!!
      )
    }

    /**
     * Each group is written as a nested object through obj(), in the order of RESPONSE_NAMES, so
     * fromJson can read it back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.OnMission) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("reviewerSettings")
      ReviewerSettings.obj().toJson(writer, customScalarAdapters, value.reviewerSettings)
      writer.name("learnerSettings")
      LearnerSettings.obj().toJson(writer, customScalarAdapters, value.learnerSettings)
      writer.name("smartSettings")
      SmartSettings.obj().toJson(writer, customScalarAdapters, value.smartSettings)
      writer.name("topSubmissionSettings")
      TopSubmissionSettings.obj().toJson(writer, customScalarAdapters, value.topSubmissionSettings)
      writer.name("learnerDueDate")
      LearnerDueDate.obj().toJson(writer, customScalarAdapters, value.learnerDueDate)
      writer.name("reviewerDueDate")
      ReviewerDueDate.obj().toJson(writer, customScalarAdapters, value.reviewerDueDate)
    }
  }

  /**
   * canEditReview and allowOverallFeedback are read with the non-null BooleanAdapter and asserted
   * when the object is built; the other flags and the upload count may be null.
   */
  object ReviewerSettings : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.ReviewerSettings> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "canAskForReattempt", "reviewers", "canEditReview", "allowOverallFeedback", "allowReviewDoc", "reviewerUploadDocumentCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.ReviewerSettings {
      var ___typename: String? = null
      var _canAskForReattempt: Boolean? = null
      var _reviewers: List<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.Reviewer?>? = null
      var _canEditReview: Boolean? = null
      var _allowOverallFeedback: Boolean? = null
      var _allowReviewDoc: Boolean? = null
      var _reviewerUploadDocumentCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _canAskForReattempt = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The adapters compose from the inside out: obj() parses one Reviewer object, nullable()
          // allows a JSON null entry, and list() reads the array, so [null, {…}] gives a two-entry
          // list whose first entry is null.
          2 -> _reviewers = Reviewer.obj().nullable().list().fromJson(reader, customScalarAdapters)
          3 -> _canEditReview = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _allowOverallFeedback = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _allowReviewDoc = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _reviewerUploadDocumentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // reviewers must be present as a list even though its entries may be null; an empty array
      // gives an empty list.
      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.ReviewerSettings(
        __typename = ___typename!!,
        canAskForReattempt = _canAskForReattempt,
        reviewers = _reviewers!!,
        canEditReview = _canEditReview!!,
        allowOverallFeedback = _allowOverallFeedback!!,
        allowReviewDoc = _allowReviewDoc,
        reviewerUploadDocumentCount = _reviewerUploadDocumentCount
      )
    }

    /**
     * Writes all seven fields, nulls included, so a null flag appears as JSON null instead of
     * being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.ReviewerSettings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("canAskForReattempt")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canAskForReattempt)
      writer.name("reviewers")
      // The same composed adapter writes the list back, with each null entry as JSON null.
      Reviewer.obj().nullable().list().toJson(writer, customScalarAdapters, value.reviewers)
      writer.name("canEditReview")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canEditReview)
      writer.name("allowOverallFeedback")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allowOverallFeedback)
      writer.name("allowReviewDoc")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowReviewDoc)
      writer.name("reviewerUploadDocumentCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.reviewerUploadDocumentCount)
    }
  }

  /**
   * assignmentRule may be JSON null, which is read as a null AssignmentRule.
   */
  object Reviewer : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.Reviewer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "assignmentRule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.Reviewer {
      var ___typename: String? = null
      var _assignmentRule: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.AssignmentRule? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _assignmentRule = AssignmentRule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.Reviewer(
        __typename = ___typename!!,
        assignmentRule = _assignmentRule
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.Reviewer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("assignmentRule")
      AssignmentRule.obj().nullable().toJson(writer, customScalarAdapters, value.assignmentRule)
    }
  }

  /**
   * type is read as a plain required Int and not through an enum adapter, so its value is kept as
   * a number.
   */
  object AssignmentRule : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.AssignmentRule> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.AssignmentRule {
      var ___typename: String? = null
      var _type: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing type or __typename fails with NullPointerException at !!.
      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.AssignmentRule(
        __typename = ___typename!!,
        type = _type!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.AssignmentRule) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("type")
      IntAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Both reattempt flags use NullableBooleanAdapter, so a missing or null flag stays null instead
   * of becoming false.
   */
  object LearnerSettings : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.LearnerSettings> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "canReattemptIfFailed", "canSelfReattempt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.LearnerSettings {
      var ___typename: String? = null
      var _canReattemptIfFailed: Boolean? = null
      var _canSelfReattempt: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _canReattemptIfFailed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _canSelfReattempt = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.LearnerSettings(
        __typename = ___typename!!,
        canReattemptIfFailed = _canReattemptIfFailed,
        canSelfReattempt = _canSelfReattempt
      )
    }

    /**
     * Null flags are written back as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.LearnerSettings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("canReattemptIfFailed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canReattemptIfFailed)
      writer.name("canSelfReattempt")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canSelfReattempt)
    }
  }

  /**
   * transcriptionEnabled stays null, not false, when it is absent or null.
   */
  object SmartSettings : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.SmartSettings> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "transcriptionEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.SmartSettings {
      var ___typename: String? = null
      var _transcriptionEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _transcriptionEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.SmartSettings(
        __typename = ___typename!!,
        transcriptionEnabled = _transcriptionEnabled
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.SmartSettings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("transcriptionEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.transcriptionEnabled)
    }
  }

  /**
   * displayCriteria is the only field besides __typename that must be present; the selection and
   * filter criteria wrap their enum adapters in nullable().
   */
  object TopSubmissionSettings : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.TopSubmissionSettings> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "enabled", "cutoff", "displayCriteria", "selectionCriteria", "filterCriteria")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.TopSubmissionSettings {
      var ___typename: String? = null
      var _enabled: Boolean? = null
      var _cutoff: Int? = null
      var _displayCriteria: TopMissionsDisplay? = null
      var _selectionCriteria: SelectionCriteria? = null
      var _filterCriteria: FilterCriteria? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // cutoff may be null and is kept as null, not 0.
          2 -> _cutoff = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // displayCriteria is required, so its adapter is used without the nullable() wrapper.
          3 -> _displayCriteria = TopMissionsDisplay_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _selectionCriteria = SelectionCriteria_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> _filterCriteria = FilterCriteria_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only __typename and displayCriteria are asserted with !!, so a missing one throws
      // NullPointerException.
      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.TopSubmissionSettings(
        __typename = ___typename!!,
        enabled = _enabled,
        cutoff = _cutoff,
        displayCriteria = _displayCriteria!!,
        selectionCriteria = _selectionCriteria,
        filterCriteria = _filterCriteria
      )
    }

    /**
     * The nullable criteria are written through the same nullable() wrappers, so a null becomes
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.TopSubmissionSettings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("cutoff")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cutoff)
      writer.name("displayCriteria")
      TopMissionsDisplay_ResponseAdapter.toJson(writer, customScalarAdapters, value.displayCriteria)
      writer.name("selectionCriteria")
      SelectionCriteria_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.selectionCriteria)
      writer.name("filterCriteria")
      FilterCriteria_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.filterCriteria)
    }
  }

  /**
   * Uses the same field list and rules as ReviewerDueDate: type and action are required enums,
   * while enabled and value may be null.
   */
  object LearnerDueDate : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.LearnerDueDate> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "enabled", "type", "action", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.LearnerDueDate {
      var ___typename: String? = null
      var _enabled: Boolean? = null
      var _type: DueDateType? = null
      var _action: DueDateExpiryAction? = null
      var _value: Long? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = DueDateType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _action = DueDateExpiryAction_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // value is read with LongAdapter wrapped in nullable(), so a JSON null stays null.
          4 -> _value = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If type or action is absent, !! throws NullPointerException; enabled and value are passed
      // through as read.
      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.LearnerDueDate(
        __typename = ___typename!!,
        enabled = _enabled,
        type = _type!!,
        action = _action!!,
        value = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.LearnerDueDate) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("type")
      DueDateType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("action")
      DueDateExpiryAction_ResponseAdapter.toJson(writer, customScalarAdapters, value.action)
      writer.name("value")
      // A null value is written as JSON null through the same nullable wrapper.
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Parses the reviewer due date with the same rules as LearnerDueDate but into its own class, so
   * the two cannot be swapped by type.
   */
  object ReviewerDueDate : Adapter<com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.ReviewerDueDate> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "enabled", "type", "action", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.ReviewerDueDate {
      var ___typename: String? = null
      var _enabled: Boolean? = null
      var _type: DueDateType? = null
      var _action: DueDateExpiryAction? = null
      var _value: Long? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = DueDateType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _action = DueDateExpiryAction_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _value = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As for the learner due date, only __typename, type and action are asserted with !!.
      return com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.ReviewerDueDate(
        __typename = ___typename!!,
        enabled = _enabled,
        type = _type!!,
        action = _action!!,
        value = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityStaticGQL.ReviewerDueDate) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("type")
      DueDateType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("action")
      DueDateExpiryAction_ResponseAdapter.toJson(writer, customScalarAdapters, value.action)
      writer.name("value")
      // Writes the value field last, matching its position in RESPONSE_NAMES.
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.value)
    }
  }
}
