/*
 * Describes the SessionDetails fragment's fields for Apollo's runtime.
 * CoachingSessionDataSelections applies this tree to both currentSessionDetails and
 * lastCompletedSessionDetails through a ReviewData spread. The three object fields point at
 * private lists declared above __root, since the object's properties initialize in file order.
 * Every field and subfield here is nullable, matching the fact that every property of the
 * SessionDetails data class is nullable.
 */
package com.caltavik.felix.coaching.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.coaching.type.CoachingLearnerApproval
import com.caltavik.felix.coaching.type.GraphQLBoolean
import com.caltavik.felix.coaching.type.GraphQLInt
import com.caltavik.felix.coaching.type.GraphQLString
import com.caltavik.felix.coaching.type.Remediation
import com.caltavik.felix.coaching.type.ReviewMeta

/**
 * Fields of the SessionDetails fragment on ReviewData.
 */
object SessionDetailsSelections {
  /**
   * Mirrored one for one by SessionDetails.LearnerApproval, so a subfield added here also needs a
   * property there.
   */
  private val __learnerApproval: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "approved",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "comment",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "timestamp",
          type = GraphQLInt.type
        ).build()
  )

  /**
   * Subfields of each remediations entry, mirrored by SessionDetails.Remediation. The field is
   * typed Remediation.type.list() with no notNull, i.e. [Remediation], which corresponds to the
   * Kotlin type List<Remediation?>?.
   */
  private val __remediations: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "entityId",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "mtEntityType",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "seriesId",
          type = GraphQLString.type
        ).build()
  )

  /**
   * Three nullable id strings under reviewMeta, mirrored by SessionDetails.ReviewMeta.
   */
  private val __reviewMeta: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "entityId",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "learnerId",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "reviewerId",
          type = GraphQLString.type
        ).build()
  )

  /**
   * Top-level SessionDetails fields, in the same order as the data class constructor.
   * learnerApproval, remediations and reviewMeta carry the subselections above. For example, a
   * ReviewData object holding only {"sessionNo":2,"remediations":[null]} fits this tree, since
   * neither the list nor its entries are required and every other field may be absent.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "closedOn",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "entityVersion",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "reviewedAt",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "scheduledBy",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "scheduledFrom",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "scheduledUntil",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "scheduledOn",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "sessionMaxScore",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "sessionNo",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "sessionScore",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "sessionState",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "agenda",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "certificateAchieved",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "freeze",
          type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
          name = "learnerApproval",
          type = CoachingLearnerApproval.type
        ).selections(__learnerApproval)
        .build(),
        CompiledField.Builder(
          name = "reviewDuration",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "remediations",
          type = Remediation.type.list()
        ).selections(__remediations)
        .build(),
        CompiledField.Builder(
          name = "reviewMeta",
          type = ReviewMeta.type
        ).selections(__reviewMeta)
        .build()
  )
}
