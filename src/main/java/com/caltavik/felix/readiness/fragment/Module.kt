package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.ModuleType

/**
 * The module fragment: its type and, for the concrete type named by __typename, that type's own
 * fragment. The fragments of the other types stay null.
 */
data class Module(
  val __typename: String,
  val type: ModuleType,
  val coachingSession: CoachingSession?,
  val competencyAssessment: CompetencyAssessment?,
  val assessment: Assessment?,
  val checklist: Checklist?,
  val course: Course?,
  val ilt: Ilt?,
  val mission: Mission?,
  val quickUpdate: QuickUpdate?,
  val reinforcement: Reinforcement?,
)
