/*
 * Lays out the whole field tree of ListReviewQuery. It starts at Query.review (keyed
 * reviewWrapper) and goes down through listReviews, each review, its module and its module
 * activity. Reviewer relationships, outcomes and entity data reuse the public __root lists of the
 * fragment selection objects, each passed as an inline fragment's selections. listReviews takes
 * its from, size and filter arguments from operation variables of the same names. Lists are
 * declared leaf first, since each one is read while the list after it is initialized.
 */
package com.caltavik.felix.basecoaching.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.basecoaching.fragment.selections.EntitySessionSummaryGQLSelections
import com.caltavik.felix.basecoaching.fragment.selections.EntityStaticGQLSelections
import com.caltavik.felix.basecoaching.fragment.selections.EntitySummaryGQLSelections
import com.caltavik.felix.basecoaching.fragment.selections.EntityVersionDataGQLSelections
import com.caltavik.felix.basecoaching.fragment.selections.RLRGQLSelections
import com.caltavik.felix.basecoaching.fragment.selections.ReviewerSessionSummaryGQLSelections
import com.caltavik.felix.basecoaching.type.DateTime
import com.caltavik.felix.basecoaching.type.GraphQLBoolean
import com.caltavik.felix.basecoaching.type.GraphQLInt
import com.caltavik.felix.basecoaching.type.GraphQLString
import com.caltavik.felix.basecoaching.type.MissionActivityAttempt
import com.caltavik.felix.basecoaching.type.MissionAttemptOutcome
import com.caltavik.felix.basecoaching.type.MissionModuleOutcome
import com.caltavik.felix.basecoaching.type.Module
import com.caltavik.felix.basecoaching.type.ModuleActivity
import com.caltavik.felix.basecoaching.type.ModuleReviewerSession
import com.caltavik.felix.basecoaching.type.ReviewConsiderationState
import com.caltavik.felix.basecoaching.type.ReviewQuery
import com.caltavik.felix.basecoaching.type.ReviewerLearnerRelationship
import com.caltavik.felix.basecoaching.type.Reviews

/**
 * Selection tree of ListReviewQuery, rooted at Query.
 */
object ListReviewQuerySelections {
  /**
   * Both fragments have the type condition Module, so their fields are read together for every
   * module: EntityStaticGQL fields plus EntityVersionDataGQL fields.
   */
  private val __module: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "Module",
          possibleTypes = listOf("Module")
        ).selections(EntityStaticGQLSelections.__root)
        .build(),
        CompiledFragment.Builder(
          typeCondition = "Module",
          possibleTypes = listOf("Module")
        ).selections(EntityVersionDataGQLSelections.__root)
        .build()
  )

  /**
   * Each reviewer relationship is read with the RLRGQL fragment fields.
   */
  private val __reviewers: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "ReviewerLearnerRelationship",
          possibleTypes = listOf("ReviewerLearnerRelationship")
        ).selections(RLRGQLSelections.__root)
        .build()
  )

  /**
   * reviewers is typed as a non-null list of non-null items. Neither the list nor any entry in it
   * may be null in the response.
   */
  private val __missionOutcome: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "reviewers",
          type = ReviewerLearnerRelationship.type.notNull().list().notNull()
        ).selections(__reviewers)
        .build()
  )

  /**
   * Both fragments match every Outcome, so their fields are read together. Inside
   * ReviewerSessionSummaryGQL, reviewerSession is further limited to MissionAttemptOutcome.
   */
  private val __outcome: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "Outcome",
          possibleTypes = listOf("Outcome")
        ).selections(EntitySessionSummaryGQLSelections.__root)
        .build(),
        CompiledFragment.Builder(
          typeCondition = "Outcome",
          possibleTypes = listOf("Outcome")
        ).selections(ReviewerSessionSummaryGQLSelections.__root)
        .build()
  )

  /**
   * The outcome of one mission attempt. It is nullable, so an attempt may carry none.
   */
  private val __missionAttempts: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "outcome",
          type = MissionAttemptOutcome.type
        ).selections(__outcome)
        .build()
  )

  /**
   * outcome is keyed missionOutcome and attempts is keyed missionAttempts. outcome is non-null.
   * attempts is a nullable list whose entries may also be null, so a reader has to handle both an
   * absent list and null items.
   */
  private val __onMissionActivity: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "outcome",
          type = MissionModuleOutcome.type.notNull()
        ).alias("missionOutcome")
        .selections(__missionOutcome)
        .build(),
        CompiledField.Builder(
          name = "attempts",
          type = MissionActivityAttempt.type.list()
        ).alias("missionAttempts")
        .selections(__missionAttempts)
        .build(),
        CompiledField.Builder(
          name = "lastActivityOn",
          type = DateTime.type
        ).build()
  )

  /**
   * The EntitySummaryGQL fields are read for a ModuleActivity. The mission-specific fields are
   * added only when __typename is MissionActivity, because that fragment's possibleTypes holds
   * just that one type.
   */
  private val __moduleActivity: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "ModuleActivity",
          possibleTypes = listOf("ModuleActivity")
        ).selections(EntitySummaryGQLSelections.__root)
        .build(),
        CompiledFragment.Builder(
          typeCondition = "MissionActivity",
          possibleTypes = listOf("MissionActivity")
        ).selections(__onMissionActivity)
        .build()
  )

  /**
   * One entry of the reviews list. moduleId, userId and module are non-null;
   * reviewConsiderationState and moduleActivity may be null.
   */
  private val __reviews: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "moduleId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "reviewConsiderationState",
          type = ReviewConsiderationState.type
        ).build(),
        CompiledField.Builder(
          name = "userId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "module",
          type = Module.type.notNull()
        ).selections(__module)
        .build(),
        CompiledField.Builder(
          name = "moduleActivity",
          type = ModuleActivity.type
        ).selections(__moduleActivity)
        .build()
  )

  /**
   * The paging fields cursor, hasMore and numTotalObjects are all non-null. The reviews list
   * itself and each of its entries may be null.
   */
  private val __listReviews: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "cursor",
          type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "hasMore",
          type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "numTotalObjects",
          type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "reviews",
          type = ModuleReviewerSession.type.list()
        ).selections(__reviews)
        .build()
  )

  /**
   * Each CompiledVariable names an operation variable. The argument values are therefore taken
   * from the query's from, size and filter variables when it runs, not fixed here.
   */
  private val __reviewWrapper: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "listReviews",
          type = Reviews.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder("from", CompiledVariable("from")).build(),
          CompiledArgument.Builder("size", CompiledVariable("size")).build(),
          CompiledArgument.Builder("filter", CompiledVariable("filter")).build()
        ))
        .selections(__listReviews)
        .build()
  )

  /**
   * The single root field, review, is keyed reviewWrapper. Its type ReviewQuery is nullable, so
   * the entire tree below it may be missing from a response.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "review",
          type = ReviewQuery.type
        ).alias("reviewWrapper")
        .selections(__reviewWrapper)
        .build()
  )
}
