/*
 * Defines a GraphQL query that fetches a single certification rule by its id, along with the
 * rule's status and its condition tree. The only input is `ruleId`, which `serializeVariables`
 * writes out as the `$ruleId` variable. The response adapter parses the JSON reply into the nested
 * `Data` classes below, whose shape mirrors the selection set in `OPERATION_DOCUMENT`. Each
 * expression in the condition is polymorphic: it carries its `__typename` plus one nullable field
 * for each inline fragment in the query.
 */
package com.caltavik.felix.governance

import com.caltavik.felix.governance.adapter.CertificateConditionsQuery_ResponseAdapter
import com.caltavik.felix.governance.adapter.CertificateConditionsQuery_VariablesAdapter
import com.caltavik.felix.governance.fragment.CertificateModule
import com.caltavik.felix.governance.selections.CertificateConditionsQuerySelections
import com.caltavik.felix.governance.type.ComparatorType
import com.caltavik.felix.governance.type.OperatorType
import com.caltavik.felix.governance.type.Query
import com.caltavik.felix.governance.type.RuleStatus
import com.caltavik.felix.governance.type.ScoreBy
import com.caltavik.felix.governance.type.ScoreType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * `ruleId` fills the non-null `$ruleId: String!` argument, so two instances built with the same id
 * compare equal and send the same request.
 */
data class CertificateConditionsQuery(
  val ruleId: String,
) : com.apollographql.apollo3.api.Query<CertificateConditionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CertificateConditionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The adapter reads the reply's `data` object, so its parsing must match the field names and
   * nullability declared in the classes below.
   */
  override fun adapter(): Adapter<Data> = CertificateConditionsQuery_ResponseAdapter.Data.obj()

  /**
   * This pairs the root `Query` type with the generated selection tree, which describes the same
   * fields as the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(CertificateConditionsQuerySelections.__root).build()

  data class Data(
    val certificationRule: CertificationRule?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class CertificationRule(
    val ruleById: RuleById?,
  )

  data class RuleById(
    val status: RuleStatus,
    val condition: Condition,
  )

  data class Condition(
    val expressionType: OperatorType,
    val expressions: List<Expression>,
  )

  /**
   * Each `on…` field corresponds to one `... on` fragment in the document, and it is nullable
   * because it applies only when `__typename` matches that fragment's type.
   */
  data class Expression(
    val __typename: String,
    val onModuleScoreRuleCondition: OnModuleScoreRuleCondition?,
    val onModuleStatusRuleCondition: OnModuleStatusRuleCondition?,
  )

  data class OnModuleScoreRuleCondition(
    val moduleScoreRuleCondition: List<ModuleScoreRuleCondition>,
  )

  data class ModuleScoreRuleCondition(
    val module: Module,
    val score: Int,
    val scoreType: ScoreType,
    val comparator: ComparatorType,
    val scoreBy: ScoreBy,
  )

  data class Module(
    val __typename: String,
    val certificateModule: CertificateModule,
  )

  data class OnModuleStatusRuleCondition(
    val moduleStatusRuleCondition: List<ModuleStatusRuleCondition>,
  )

  /**
   * Unlike score conditions, both `module` and `status` can be null here, so callers must handle a
   * missing module.
   */
  data class ModuleStatusRuleCondition(
    val module: Module1?,
    val status: String?,
  )

  /**
   * `Module1` has the same fields as `Module` but is a separate class because it sits under a
   * different selection path.
   */
  data class Module1(
    val __typename: String,
    val certificateModule: CertificateModule,
  )

  companion object {
    const val OPERATION_ID: String = "03f537ae702252667076689eaccae9347a045f9956e1dc22f19d13e776ec5261"

    const val OPERATION_NAME: String = "certificateConditions"

    /**
     * `${'$'}` puts a literal dollar sign into the string, so the text sent over the wire reads
     * `$ruleId`.
     */
    val OPERATION_DOCUMENT: String
      get() = "query certificateConditions(${'$'}ruleId: String!) { certificationRule { ruleById(ruleId: ${'$'}ruleId) { status condition { expressionType expressions { __typename ... on ModuleScoreRuleCondition { moduleScoreRuleCondition { module { __typename ...CertificateModule } score scoreType comparator scoreBy } } ... on ModuleStatusRuleCondition { moduleStatusRuleCondition { module { __typename ...CertificateModule } status } } } } } } }  fragment CertificateModule on Module { id type name }"
  }
}
