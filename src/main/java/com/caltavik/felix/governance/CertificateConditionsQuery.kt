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
import m9.b_2
import m9.d_2
import m9.o0_2
import m9.q_2
import m9.t0_2
import m9.z_2
import q9.g_2

data class CertificateConditionsQuery(
  val ruleId: String,
) : t0_2<CertificateConditionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * ruleId is the only variable and is declared String! in the document, hence non-null here.
   */
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2): Unit =
      CertificateConditionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): b_2<Data> = d_2.d(CertificateConditionsQuery_ResponseAdapter.Data,
      false, 1, null)

  override fun rootField(): q_2 = q_2.a_2("data", Query.type).e(CertificateConditionsQuerySelections.__root).c()

  /**
   * Callers must handle null at both certificationRule and ruleById.
   */
  data class Data(
    val certificationRule: CertificationRule?,
  ) : o0_2.a_2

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
   * The document selects each on-branch only for its named type, so which one is filled follows
   * __typename; callers must null-check both.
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

  data class ModuleStatusRuleCondition(
    val module: Module1?,
    val status: String?,
  )

  /**
   * Same fields as Module but a separate class for the status branch, where the module itself may
   * be null.
   */
  data class Module1(
    val __typename: String,
    val certificateModule: CertificateModule,
  )

  companion object {
    const val OPERATION_ID: String = "03f537ae702252667076689eaccae9347a045f9956e1dc22f19d13e776ec5261"

    const val OPERATION_NAME: String = "certificateConditions"

    /**
     * The ${'$'} writes a literal dollar sign, so Kotlin does not treat $ruleId as a template. The
     * CertificateModule fragment is appended after the query so that its spreads resolve. Field
     * names here must match the data classes above.
     */
    val OPERATION_DOCUMENT: String
      get() = "query certificateConditions(${'$'}ruleId: String!) { certificationRule { ruleById(ruleId: ${'$'}ruleId) { status condition { expressionType expressions { __typename ... on ModuleScoreRuleCondition { moduleScoreRuleCondition { module { __typename ...CertificateModule } score scoreType comparator scoreBy } } ... on ModuleStatusRuleCondition { moduleStatusRuleCondition { module { __typename ...CertificateModule } status } } } } } } }  fragment CertificateModule on Module { id type name }"
  }
}
