/*
 * Describes, as Apollo compiled selections, the per-user view of a program: rating, invitation,
 * module counts, certification summary, series and visibility. Two fields reuse other selection
 * sets through type-conditioned fragments. certifications.data pulls in
 * ProgramCertificateSelections.__root for UserProgramCertification items, and series pulls in
 * ProgramStaticSelections.__root for Series. Editing either of those objects therefore changes
 * what this fragment fetches.
 */
package com.caltavik.felix.readiness.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.Series
import com.caltavik.felix.readiness.type.SeriesInvitation
import com.caltavik.felix.readiness.type.SeriesInviteType
import com.caltavik.felix.readiness.type.UserProgramCertification
import com.caltavik.felix.readiness.type.UserProgramCertificationsInfo
import com.caltavik.felix.readiness.type.UserSeriesVisibility
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object ProgramSelections {
  /**
   * All three invitation fields are required when invitation is present; invitedOn is a plain Int,
   * not a date scalar.
   */
  private val __invitation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isPinned",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "inviteType",
      type = SeriesInviteType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "invitedOn",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * __typename is selected next to the fragment so that each list element reports its type, which
   * is what the UserProgramCertification type condition is checked against.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserProgramCertification",
      possibleTypes = listOf("UserProgramCertification")
    ).selections(
      selections = ProgramCertificateSelections.__root
    ).build()
  )

  /**
   * The three counts are non-null. data is typed notNull().list(), so its entries cannot be null
   * but the list itself can be. data carries a fixed filter, not a variable, which asks for items
   * sorted by CREATED_ON in ascending order with status AVAILABLE, AWARDED, EXPIRED or RE_AWARDED.
   * For example, an AWARDED certification created first comes before a later AVAILABLE one, and a
   * status outside that list is not requested.
   */
  private val __certifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "awardedCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "availableCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = UserProgramCertification.type.notNull().list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "filter",
        value = mapOf<String, Any?>("sortField" to "CREATED_ON", "sortOrder" to "ASC", "status" to listOf("AVAILABLE", "AWARDED", "EXPIRED", "RE_AWARDED"))
      ).build()
    ))
    .selections(__data).build()
  )

  /**
   * This follows the same pattern as __data: __typename is selected together with a fragment that
   * applies only when the type is Series.
   */
  private val __series: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Series",
      possibleTypes = listOf("Series")
    ).selections(
      selections = ProgramStaticSelections.__root
    ).build()
  )

  /**
   * rating, invitation and the three module counts are nullable, while certifications, series and
   * visibility are required; a response missing any of those three does not satisfy this selection
   * set.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "invitation",
      type = SeriesInvitation.type
    ).selections(__invitation).build(),
    CompiledField.Builder(
      name = "totalModules",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "completedModules",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "inProgressModules",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "certifications",
      type = UserProgramCertificationsInfo.type.notNull()
    ).selections(__certifications).build(),
    CompiledField.Builder(
      name = "series",
      type = Series.type.notNull()
    ).selections(__series).build(),
    CompiledField.Builder(
      name = "visibility",
      type = UserSeriesVisibility.type.notNull()
    ).build()
  )
}
