/*
 * Declares the versioned configuration read for a Module. `__root` takes the id, version, type,
 * randomization flag and the playable object's id and type. A Mission-only block adds the passing
 * cutoff, top-mission display and certificate expiry. Certificate expiry is read twice under two
 * aliases: one takes the period's value and the other its unit, each through its own chain of
 * nested lists. Properties initialize in declaration order, so each nested list is kept above the
 * list that references it.
 */
package com.caltavik.felix.basecoaching.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.basecoaching.type.CertificateExpiry
import com.caltavik.felix.basecoaching.type.GraphQLBoolean
import com.caltavik.felix.basecoaching.type.GraphQLInt
import com.caltavik.felix.basecoaching.type.GraphQLString
import com.caltavik.felix.basecoaching.type.ModuleType
import com.caltavik.felix.basecoaching.type.PassingCutOff
import com.caltavik.felix.basecoaching.type.PlayableObjectType
import com.caltavik.felix.basecoaching.type.TimePeriod
import com.caltavik.felix.basecoaching.type.TimePeriodUnitType
import com.caltavik.felix.basecoaching.type.TopMissionsDisplay
import com.caltavik.felix.basecoaching.type.TopSubmissionSettings

/**
 * Fields of the EntityVersionDataGQL fragment on Module.
 */
object EntityVersionDataGQLSelections {
  /**
   * Passing cutoff. `enabled` is declared non-null, but `score` may be null, so a cutoff can
   * arrive without a number.
   */
  private val __passingCutOff: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "score",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "enabled",
          type = GraphQLBoolean.type.notNull()
        ).build()
  )

  /**
   * Only the display criteria of topSubmissionSettings, which the Mission block exposes under the
   * alias `displayTopMissions`.
   */
  private val __displayTopMissions: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "displayCriteria",
          type = TopMissionsDisplay.type.notNull()
        ).build()
  )

  /**
   * Innermost list for the value alias; it reads the nullable Int `value` of the TimePeriod.
   */
  private val __expiry: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "value",
          type = GraphQLInt.type
        ).build()
  )

  /**
   * Selection for the `certificateExpiryPeriodValue` alias: the non-null `expiry` TimePeriod,
   * narrowed to its value.
   */
  private val __certificateExpiryPeriodValue: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "expiry",
          type = TimePeriod.type.notNull()
        ).selections(__expiry)
        .build()
  )

  /**
   * Sibling of `__expiry` for the unit alias. It selects the same `expiry` TimePeriod field but
   * only its nullable `unitType`, and it needs a distinct Kotlin name because both lists live in
   * one object.
   */
  private val __expiry1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "unitType",
          type = TimePeriodUnitType.type
        ).build()
  )

  /**
   * Selection for the `certificateExpiryPeriodUnit` alias, routing `expiry` to `__expiry1`. The
   * value and the unit of one period therefore arrive under two separate response keys.
   */
  private val __certificateExpiryPeriodUnit: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "expiry",
          type = TimePeriod.type.notNull()
        ).selections(__expiry1)
        .build()
  )

  /**
   * Mission-only fields. coachingCertificateExpiry is nullable, and both expiry aliases read that
   * one field, so both are null whenever it is. passingCutOff and topSubmissionSettings are
   * declared non-null.
   */
  private val __onMission: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "passingCutOff",
          type = PassingCutOff.type.notNull()
        ).selections(__passingCutOff)
        .build(),
        CompiledField.Builder(
          name = "topSubmissionSettings",
          type = TopSubmissionSettings.type.notNull()
        ).alias("displayTopMissions")
        .selections(__displayTopMissions)
        .build(),
        CompiledField.Builder(
          name = "coachingCertificateExpiry",
          type = CertificateExpiry.type
        ).alias("certificateExpiryPeriodValue")
        .selections(__certificateExpiryPeriodValue)
        .build(),
        CompiledField.Builder(
          name = "coachingCertificateExpiry",
          type = CertificateExpiry.type
        ).alias("certificateExpiryPeriodUnit")
        .selections(__certificateExpiryPeriodUnit)
        .build()
  )

  /**
   * Fields for any Module. Only `randomizationEnabled` may be null at this level. The Mission
   * block applies when the `__typename` matches Mission.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "moduleId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "version",
          type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "type",
          type = ModuleType.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "randomizationEnabled",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "playableObjectId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "playableObjectType",
          type = PlayableObjectType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "Mission",
          possibleTypes = listOf("Mission")
        ).selections(__onMission)
        .build()
  )
}
