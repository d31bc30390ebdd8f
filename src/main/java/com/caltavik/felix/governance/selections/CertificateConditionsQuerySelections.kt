/*
 * Encodes the certificate conditions query as a static tree of compiled selections. The tree is
 * built bottom-up so that each private list exists before the list that nests it, because object
 * properties initialize from top to bottom. The root selects certificationRule, then ruleById with
 * the ruleId variable, then the rule's status and condition. The condition's expressions branch by
 * __typename into score or status conditions, and both branches reuse the module fragment's
 * selections.
 */
package com.caltavik.felix.governance.selections

import com.caltavik.felix.governance.fragment.selections.CertificateModuleSelections
import com.caltavik.felix.governance.type.CertificationRule
import com.caltavik.felix.governance.type.CertificationRuleQuery
import com.caltavik.felix.governance.type.ComparatorType
import com.caltavik.felix.governance.type.GraphQLInt
import com.caltavik.felix.governance.type.GraphQLString
import com.caltavik.felix.governance.type.Module
import com.caltavik.felix.governance.type.ModuleScoreRuleAttribute
import com.caltavik.felix.governance.type.ModuleStatusRuleAttribute
import com.caltavik.felix.governance.type.OperatorType
import com.caltavik.felix.governance.type.RuleCondition
import com.caltavik.felix.governance.type.RuleStatus
import com.caltavik.felix.governance.type.ScoreBy
import com.caltavik.felix.governance.type.ScoreType
import com.caltavik.felix.governance.type.SimpleRuleCondition
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object CertificateConditionsQuerySelections {
  /**
   * Module selection for score conditions: __typename lets the reader tell whether the inline
   * fragment applies, and the fragment pulls in CertificateModuleSelections.__root.
   */
  private val __module: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull())
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Module",
      possibleTypes = listOf("Module")
    )
    .selections(
      selections = CertificateModuleSelections.__root
    )
    .build()
  )

  /**
   * Fields of each score condition, all marked non-null in the schema, including the nested
   * module.
   */
  private val __moduleScoreRuleCondition: List<CompiledSelection> = listOf(
    CompiledField.Builder("module", Module.type.notNull())
    .selections(
      selections = __module
    )
    .build(),
    CompiledField.Builder("score", GraphQLInt.type.notNull())
    .build(),
    CompiledField.Builder("scoreType", ScoreType.type.notNull())
    .build(),
    CompiledField.Builder("comparator", ComparatorType.type.notNull())
    .build(),
    CompiledField.Builder("scoreBy", ScoreBy.type.notNull())
    .build()
  )

  /**
   * Wraps score conditions as a non-null list of non-null items, in schema notation
   * [ModuleScoreRuleAttribute!]!.
   */
  private val __onModuleScoreRuleCondition: List<CompiledSelection> = listOf(
    CompiledField.Builder("moduleScoreRuleCondition", ModuleScoreRuleAttribute.type.notNull().list().notNull())
    .selections(
      selections = __moduleScoreRuleCondition
    )
    .build()
  )

  /**
   * Same content as __module, kept as a separate list for use under the status condition.
   */
  private val __module1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull())
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Module",
      possibleTypes = listOf("Module")
    )
    .selections(
      selections = CertificateModuleSelections.__root
    )
    .build()
  )

  /**
   * Unlike the score branch, module and status here are nullable, so either may be absent from a
   * response.
   */
  private val __moduleStatusRuleCondition: List<CompiledSelection> = listOf(
    CompiledField.Builder("module", Module.type)
    .selections(
      selections = __module1
    )
    .build(),
    CompiledField.Builder("status", GraphQLString.type)
    .build()
  )

  /**
   * Non-null list of non-null status attributes, the same list shape as the score branch.
   */
  private val __onModuleStatusRuleCondition: List<CompiledSelection> = listOf(
    CompiledField.Builder("moduleStatusRuleCondition", ModuleStatusRuleAttribute.type.notNull().list().notNull())
    .selections(
      selections = __moduleStatusRuleCondition
    )
    .build()
  )

  /**
   * Only the fragment whose typeCondition matches an item's __typename applies. For example, an
   * item typed ModuleStatusRuleCondition contributes moduleStatusRuleCondition and nothing from
   * the score fragment.
   */
  private val __expressions: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull())
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ModuleScoreRuleCondition",
      possibleTypes = listOf("ModuleScoreRuleCondition")
    )
    .selections(
      selections = __onModuleScoreRuleCondition
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ModuleStatusRuleCondition",
      possibleTypes = listOf("ModuleStatusRuleCondition")
    )
    .selections(
      selections = __onModuleStatusRuleCondition
    )
    .build()
  )

  /**
   * A condition pairs a required OperatorType value with a required, non-null list of expressions.
   */
  private val __condition: List<CompiledSelection> = listOf(
    CompiledField.Builder("expressionType", OperatorType.type.notNull())
    .build(),
    CompiledField.Builder("expressions", SimpleRuleCondition.type.notNull().list().notNull())
    .selections(
      selections = __expressions
    )
    .build()
  )

  /**
   * Both status and condition are required on any rule that is returned.
   */
  private val __ruleById: List<CompiledSelection> = listOf(
    CompiledField.Builder("status", RuleStatus.type.notNull())
    .build(),
    CompiledField.Builder("condition", RuleCondition.type.notNull())
    .selections(
      selections = __condition
    )
    .build()
  )

  /**
   * ruleId is bound from the operation's variables at execution time rather than fixed here.
   * ruleById itself is nullable, so a lookup can come back as null.
   */
  private val __certificationRule: List<CompiledSelection> = listOf(
    CompiledField.Builder("ruleById", CertificationRule.type)
    .arguments(
      arguments = listOf(
        CompiledArgument.Builder("ruleId", CompiledVariable("ruleId"))
        .build()
      )
    )
    .selections(
      selections = __ruleById
    )
    .build()
  )

  /**
   * The only public entry point; certificationRule is nullable as well.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("certificationRule", CertificationRuleQuery.type)
    .selections(
      selections = __certificationRule
    )
    .build()
  )
}
