/*
 * Describes, as Apollo compiled selections, the field tree for bulkUpdateEvalParam, reached
 * through a coachingAction root field. The call takes the entityId, request, sessionNo and userId
 * variables and returns a list of entries. Each entry pairs an evalParamId with a
 * userEvalParamNodeVo node. Each node carries ids, scores, a timestamp, a refNode, and two
 * evaluation objects (reviewerEvaluationVo and draftReviewerEvaluationVo), both of type
 * ReviewerEvaluationVo and each with its own remediation list. The lists are declared leaf first,
 * since object properties initialise in declaration order and each list must exist before a later
 * one refers to it.
 */
package com.caltavik.felix.coaching.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.caltavik.felix.coaching.type.CoachingActionQuery
import com.caltavik.felix.coaching.type.GraphQLBoolean
import com.caltavik.felix.coaching.type.GraphQLInt
import com.caltavik.felix.coaching.type.GraphQLString
import com.caltavik.felix.coaching.type.RefNode
import com.caltavik.felix.coaching.type.Remediation
import com.caltavik.felix.coaching.type.ReviewerEvaluationVo
import com.caltavik.felix.coaching.type.UserEvalParamNodeVo
import com.caltavik.felix.coaching.type.UserEvalParamNodeVoMap
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object BulkUpdateMutationSelections {
    /**
     * Selection for the node's refNode object: an id string and an integer type.
     */
    private val __refNode: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "type",
            type = GraphQLInt.type
        ).build()
    )

    /**
     * Remediation fields requested under reviewerEvaluationVo; each remediation points to an
     * entity and series with an integer entity type.
     */
    private val __remediations: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "entityId",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "seriesId",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "mtEntityType",
            type = GraphQLInt.type
        ).build()
    )

    /**
     * Fields of the evaluation object selected for reviewerEvaluationVo, including the nested
     * remediations list. Every field here is nullable, so any of them may be absent in a response.
     */
    private val __reviewerEvaluationVo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "score",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "comment",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "sendRemediation",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "type",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "isNa",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "maxScore",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "evaluationVersion",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "remediations",
            type = Remediation.type.list()
        ).selections(__remediations)
            .build()
    )

    /**
     * Same remediation fields as __remediations, kept as a separate list for the draft evaluation.
     */
    private val __remediations1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "entityId",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "seriesId",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "mtEntityType",
            type = GraphQLInt.type
        ).build()
    )

    /**
     * Selects the same set of fields as __reviewerEvaluationVo, with isNa and type in swapped
     * order; both objects share the ReviewerEvaluationVo schema type.
     */
    private val __draftReviewerEvaluationVo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "score",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "comment",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "sendRemediation",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "isNa",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "type",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "maxScore",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "evaluationVersion",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "remediations",
            type = Remediation.type.list()
        ).selections(__remediations1)
            .build()
    )

    /**
     * Node returned for each updated parameter. It identifies the user, entity, session number,
     * entity version and reviewer, and carries the score, max score and lastUpdatedTimestamp, plus
     * the refNode and both evaluation objects.
     */
    private val __userEvalParamNodeVo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "userId",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "entityId",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "sessionNo",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "entityVersion",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "type",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "reviewerId",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "score",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "maxScore",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "lastUpdatedTimestamp",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "refNode",
            type = RefNode.type
        ).selections(__refNode)
            .build(),
        CompiledField.Builder(
            name = "reviewerEvaluationVo",
            type = ReviewerEvaluationVo.type
        ).selections(__reviewerEvaluationVo)
            .build(),
        CompiledField.Builder(
            name = "draftReviewerEvaluationVo",
            type = ReviewerEvaluationVo.type
        ).selections(__draftReviewerEvaluationVo)
            .build()
    )

    /**
     * Both fields of an entry are declared non-null, so a response missing either one does not fit
     * this selection.
     */
    private val __bulkUpdateEvalParam: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "evalParamId",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "userEvalParamNodeVo",
            type = UserEvalParamNodeVo.type.notNull()
        ).selections(__userEvalParamNodeVo)
            .build()
    )

    /**
     * The bulk update call itself. Its arguments are bound to operation variables of the same
     * names, and both the returned list and its items are nullable.
     */
    private val __coachingAction: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "bulkUpdateEvalParam",
            type = UserEvalParamNodeVoMap.type.list()
        ).arguments(listOf(
                CompiledArgument.Builder("entityId", CompiledVariable("entityId")).build(),
                CompiledArgument.Builder("request", CompiledVariable("request")).build(),
                CompiledArgument.Builder("sessionNo", CompiledVariable("sessionNo")).build(),
                CompiledArgument.Builder("userId", CompiledVariable("userId")).build()
            ))
            .selections(__bulkUpdateEvalParam)
            .build()
    )

    /**
     * Public entry point; callers use only this list, and every private list above is reachable
     * from it.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "coachingAction",
            type = CoachingActionQuery.type
        ).selections(__coachingAction)
            .build()
    )
}
