/*
 * Converts the Module fragment between JSON and its Kotlin model. fromJson first reads only
 * __typename and type, then checks __typename against nine fragment type names. For each name that
 * matches, it rewinds the same reader and hands the whole object to that fragment's own adapter,
 * storing the result in the matching nullable field. toJson does the reverse: it writes the two
 * plain fields, then lets each non-null fragment adapter write its fields into the same open JSON
 * object. The reader must support rewind for the fragment pass to work.
 */
package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.ModuleType
import com.caltavik.felix.readiness.type.adapter.ModuleType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ModuleImpl_ResponseAdapter {
  object Module : Adapter<com.caltavik.felix.readiness.fragment.Module> {
    /**
     * Order matters here: selectName returns the index of a name in this list, and branches 0 and
     * 1 in fromJson rely on "__typename" being first and "type" second.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "type"
    )

    /**
     * Throws IllegalStateException when __typename is absent, and NullPointerException from type!!
     * when type is absent; a fragment field stays null unless its type name matches __typename.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.Module {
      var __typename: String? = null
      var type: ModuleType? = null
      var coachingSession: CoachingSession? = null
      var competencyAssessment: CompetencyAssessment? = null
      var assessment: Assessment? = null
      var checklist: Checklist? = null
      var course: Course? = null
      var ilt: Ilt? = null
      var mission: Mission? = null
      var quickUpdate: QuickUpdate? = null
      var reinforcement: Reinforcement? = null
      // Any selectName result other than 0 or 1 ends the loop, such as the end of the object or a
      // name not in RESPONSE_NAMES; fields the loop does not read are left to the fragment
      // adapters after rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = ModuleType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type checks below need __typename, so parsing stops here before any fragment is read
      // if it was missing.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each fragment matching the typename is read again from the rewound reader
      if (possibleTypes("CoachingSession").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        coachingSession = CoachingSessionImpl_ResponseAdapter.CoachingSession.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("CompetencyAssessment").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        competencyAssessment = CompetencyAssessmentImpl_ResponseAdapter.CompetencyAssessment.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Assessment").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        assessment = AssessmentImpl_ResponseAdapter.Assessment.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Checklist").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        checklist = ChecklistImpl_ResponseAdapter.Checklist.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Course").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        course = CourseImpl_ResponseAdapter.Course.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Ilt").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        ilt = IltImpl_ResponseAdapter.Ilt.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Mission").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        mission = MissionImpl_ResponseAdapter.Mission.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("QuickUpdate").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        quickUpdate = QuickUpdateImpl_ResponseAdapter.QuickUpdate.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Reinforcement").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        reinforcement = ReinforcementImpl_ResponseAdapter.Reinforcement.fromJson(reader, customScalarAdapters)
      }
      // __typename is known to be non-null from the check above, while type!! still fails if the
      // type field never appeared.
      return com.caltavik.felix.readiness.fragment.Module(
        __typename = __typename,
        type = type!!,
        coachingSession = coachingSession,
        competencyAssessment = competencyAssessment,
        assessment = assessment,
        checklist = checklist,
        course = course,
        ilt = ilt,
        mission = mission,
        quickUpdate = quickUpdate,
        reinforcement = reinforcement
      )
    }

    /**
     * Calls neither beginObject nor endObject, so the caller must have opened the object; fragment
     * adapters are called without a preceding writer.name, so their fields land flat beside
     * __typename and type rather than under a nested key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.Module) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("type")
      ModuleType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      // For a value built by fromJson, at most one of the nine fragment fields is non-null, so at
      // most one fragment's fields follow.
      if (value.coachingSession != null) {
        CoachingSessionImpl_ResponseAdapter.CoachingSession.toJson(writer, customScalarAdapters, value.coachingSession)
      }
      if (value.competencyAssessment != null) {
        CompetencyAssessmentImpl_ResponseAdapter.CompetencyAssessment.toJson(writer, customScalarAdapters, value.competencyAssessment)
      }
      if (value.assessment != null) {
        AssessmentImpl_ResponseAdapter.Assessment.toJson(writer, customScalarAdapters, value.assessment)
      }
      if (value.checklist != null) {
        ChecklistImpl_ResponseAdapter.Checklist.toJson(writer, customScalarAdapters, value.checklist)
      }
      if (value.course != null) {
        CourseImpl_ResponseAdapter.Course.toJson(writer, customScalarAdapters, value.course)
      }
      if (value.ilt != null) {
        IltImpl_ResponseAdapter.Ilt.toJson(writer, customScalarAdapters, value.ilt)
      }
      if (value.mission != null) {
        MissionImpl_ResponseAdapter.Mission.toJson(writer, customScalarAdapters, value.mission)
      }
      if (value.quickUpdate != null) {
        QuickUpdateImpl_ResponseAdapter.QuickUpdate.toJson(writer, customScalarAdapters, value.quickUpdate)
      }
      if (value.reinforcement != null) {
        ReinforcementImpl_ResponseAdapter.Reinforcement.toJson(writer, customScalarAdapters, value.reinforcement)
      }
    }
  }
}
