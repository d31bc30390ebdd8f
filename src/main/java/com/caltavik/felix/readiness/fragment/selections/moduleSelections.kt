/*
 * Describes the module fragment's selection tree. It holds a non-null __typename and ModuleType
 * type, then one inline fragment per concrete type, each pulling in that type's own fragment
 * selections. Each CompiledFragment lists exactly one possible type, equal to its type condition,
 * and the nine names are distinct. A response object with a single __typename therefore matches at
 * most one of the nine branches, which fits Module's nullable per-type fields.
 */
package com.caltavik.felix.readiness.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.ModuleType
import com.apollographql.apollo3.api.notNull

/**
 * Holds nothing but the one list, built when the object is first accessed, along with the nine
 * selection objects it refers to.
 */
public object moduleSelections {
  /**
   * The two plain fields come first and apply to every module; the nine CompiledFragment entries
   * after them add fields only for the type each one names.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ModuleType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CoachingSession",
      possibleTypes = listOf("CoachingSession")
    ).selections(coachingSessionSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "CompetencyAssessment",
      possibleTypes = listOf("CompetencyAssessment")
    ).selections(competencyAssessmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Assessment",
      possibleTypes = listOf("Assessment")
    ).selections(assessmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Checklist",
      possibleTypes = listOf("Checklist")
    ).selections(checklistSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Course",
      possibleTypes = listOf("Course")
    ).selections(courseSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Ilt",
      possibleTypes = listOf("Ilt")
    ).selections(iltSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Mission",
      possibleTypes = listOf("Mission")
    ).selections(missionSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "QuickUpdate",
      possibleTypes = listOf("QuickUpdate")
    ).selections(quickUpdateSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Reinforcement",
      possibleTypes = listOf("Reinforcement")
    ).selections(reinforcementSelections.__root).build()
  )
}
