/*
 * Converts the JSON response of a certificate-conditions GraphQL query into typed Kotlin objects
 * and back, using one nested adapter object per response type. Parsing starts at Data and descends
 * through CertificationRule, RuleById and Condition to a list of Expression values. Each
 * Expression may carry score or status rule conditions, depending on its __typename. Each fromJson
 * collects fields by their index in RESPONSE_NAMES until selectName yields an index with no
 * branch, then builds the object, and `!!` fails on any absent required field. Expression, Module
 * and Module1 rewind the reader to parse the same JSON object a second time, so their callers wrap
 * them with obj(true) to buffer that object.
 */
package com.caltavik.felix.governance.adapter

import com.caltavik.felix.governance.CertificateConditionsQuery
import com.caltavik.felix.governance.fragment.CertificateModule
import com.caltavik.felix.governance.fragment.CertificateModuleImpl_ResponseAdapter
import com.caltavik.felix.governance.type.ComparatorType
import com.caltavik.felix.governance.type.OperatorType
import com.caltavik.felix.governance.type.RuleStatus
import com.caltavik.felix.governance.type.ScoreBy
import com.caltavik.felix.governance.type.ScoreType
import com.caltavik.felix.governance.type.adapter.ComparatorType_ResponseAdapter
import com.caltavik.felix.governance.type.adapter.OperatorType_ResponseAdapter
import com.caltavik.felix.governance.type.adapter.RuleStatus_ResponseAdapter
import com.caltavik.felix.governance.type.adapter.ScoreBy_ResponseAdapter
import com.caltavik.felix.governance.type.adapter.ScoreType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object CertificateConditionsQuery_ResponseAdapter {
  object Condition : Adapter<CertificateConditionsQuery.Condition> {
    /**
     * The position of each name sets the index selectName returns, so 0 is expressionType and 1 is
     * expressions; the when branches below must keep the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("expressionType", "expressions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.Condition {
      var _expressionType: OperatorType? = null
      var _expressions: List<CertificateConditionsQuery.Expression>? = null
      // The loop ends when selectName returns an index with no branch in the when, which includes
      // the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _expressionType = OperatorType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is read with obj(true), which buffers it so that Expression can
          // rewind to the start of that element.
          1 -> _expressions = Expression.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required here, so a response missing either one fails with a
      // NullPointerException instead of producing a partial Condition.
      return CertificateConditionsQuery.Condition(
        expressionType = _expressionType!!,
        expressions = _expressions!!
      )
    }

    /**
     * Only field names and values are written here; the surrounding object braces come from the
     * obj() wrapper that the caller applies.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.Condition
    ) {
      writer.name("expressionType")
      OperatorType_ResponseAdapter.toJson(writer, customScalarAdapters, value.expressionType)
      writer.name("expressions")
      // The write side uses the same buffered list wrapper as the read side.
      Expression.obj(true).list().toJson(writer, customScalarAdapters, value.expressions)
    }
  }

  /**
   * Wraps the optional ruleById lookup, so an unknown rule id yields a CertificationRule whose
   * ruleById is null rather than an error.
   */
  object CertificationRule : Adapter<CertificateConditionsQuery.CertificationRule> {
    val RESPONSE_NAMES: List<String> = listOf("ruleById")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.CertificationRule {
      var _ruleById: CertificateConditionsQuery.RuleById? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ruleById = RuleById.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CertificateConditionsQuery.CertificationRule(
        ruleById = _ruleById
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.CertificationRule
    ) {
      writer.name("ruleById")
      RuleById.obj().nullable().toJson(writer, customScalarAdapters, value.ruleById)
    }
  }

  /**
   * Root of the response, and the place where parsing begins.
   */
  object Data : Adapter<CertificateConditionsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("certificationRule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.Data {
      // certificationRule is nullable, so a null value in the response passes through as null.
      var _certificationRule: CertificateConditionsQuery.CertificationRule? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _certificationRule = CertificationRule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CertificateConditionsQuery.Data(
        certificationRule = _certificationRule
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.Data
    ) {
      writer.name("certificationRule")
      CertificationRule.obj().nullable().toJson(writer, customScalarAdapters, value.certificationRule)
    }
  }

  /**
   * A polymorphic condition entry: its concrete fields depend on __typename and are exposed as
   * optional inline-fragment objects.
   */
  object Expression : Adapter<CertificateConditionsQuery.Expression> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.Expression {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // __typename must be present, because fragment selection depends on it; without it this
      // throws IllegalStateException with the message below.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each inline fragment is read again from the start when the typename matches it
      val _onModuleScoreRuleCondition: CertificateConditionsQuery.OnModuleScoreRuleCondition? =
          if (possibleTypes("ModuleScoreRuleCondition").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnModuleScoreRuleCondition.fromJson(reader, customScalarAdapters)
      } else null
      // This check runs independently of the one above. Because the two name sets differ, at most
      // one of the fragments is non-null for any typename.
      val _onModuleStatusRuleCondition: CertificateConditionsQuery.OnModuleStatusRuleCondition? =
          if (possibleTypes("ModuleStatusRuleCondition").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnModuleStatusRuleCondition.fromJson(reader, customScalarAdapters)
      } else null
      return CertificateConditionsQuery.Expression(
        __typename = __typename,
        onModuleScoreRuleCondition = _onModuleScoreRuleCondition,
        onModuleStatusRuleCondition = _onModuleStatusRuleCondition
      )
    }

    /**
     * Fragment fields are written flat into the same object after __typename, mirroring how
     * fromJson read them from that object. Null fragments write nothing.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.Expression
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onModuleScoreRuleCondition != null) {
        OnModuleScoreRuleCondition.toJson(writer, customScalarAdapters,
            value.onModuleScoreRuleCondition)
      }
      if (value.onModuleStatusRuleCondition != null) {
        OnModuleStatusRuleCondition.toJson(writer, customScalarAdapters,
            value.onModuleStatusRuleCondition)
      }
    }
  }

  /**
   * Reads __typename, then parses the whole object again as the shared CertificateModule fragment.
   */
  object Module : Adapter<CertificateConditionsQuery.Module> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.Module {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The name loop has already consumed the object's fields. Rewinding lets the fragment
      // adapter read them from the start, which works because callers wrap this adapter with
      // obj(true).
      reader.rewind()
      val _certificateModule: CertificateModule =
          CertificateModuleImpl_ResponseAdapter.CertificateModule.fromJson(reader, customScalarAdapters)
      // A missing __typename fails here with a NullPointerException, not with the descriptive
      // check message that Expression uses.
      return CertificateConditionsQuery.Module(
        __typename = __typename!!,
        certificateModule = _certificateModule
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.Module
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object after __typename, so the output is
      // one flat object.
      CertificateModuleImpl_ResponseAdapter.CertificateModule.toJson(writer, customScalarAdapters,
          value.certificateModule)
    }
  }

  /**
   * Same parsing as Module, but used by ModuleStatusRuleCondition, where the module reference is
   * nullable.
   */
  object Module1 : Adapter<CertificateConditionsQuery.Module1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.Module1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _certificateModule: CertificateModule =
          CertificateModuleImpl_ResponseAdapter.CertificateModule.fromJson(reader, customScalarAdapters)
      return CertificateConditionsQuery.Module1(
        __typename = __typename!!,
        certificateModule = _certificateModule
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.Module1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CertificateModuleImpl_ResponseAdapter.CertificateModule.toJson(writer, customScalarAdapters,
          value.certificateModule)
    }
  }

  object ModuleScoreRuleCondition : Adapter<CertificateConditionsQuery.ModuleScoreRuleCondition> {
    /**
     * The order here defines selectName indices 0 to 4, matching the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("module", "score", "scoreType", "comparator",
        "scoreBy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.ModuleScoreRuleCondition {
      var _module: CertificateConditionsQuery.Module? = null
      var _score: Int? = null
      var _scoreType: ScoreType? = null
      var _comparator: ComparatorType? = null
      var _scoreBy: ScoreBy? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because Module rewinds the reader to parse the CertificateModule fragment.
          0 -> _module = Module.obj(true).fromJson(reader,
              customScalarAdapters)
          1 -> _score = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _scoreType = ScoreType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _comparator = ComparatorType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _scoreBy = ScoreBy_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All five fields are required; any one missing throws a NullPointerException.
      return CertificateConditionsQuery.ModuleScoreRuleCondition(
        module = _module!!,
        score = _score!!,
        scoreType = _scoreType!!,
        comparator = _comparator!!,
        scoreBy = _scoreBy!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.ModuleScoreRuleCondition
    ) {
      writer.name("module")
      Module.obj(true).toJson(writer, customScalarAdapters,
          value.module)
      writer.name("score")
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("scoreType")
      ScoreType_ResponseAdapter.toJson(writer, customScalarAdapters, value.scoreType)
      writer.name("comparator")
      ComparatorType_ResponseAdapter.toJson(writer, customScalarAdapters, value.comparator)
      writer.name("scoreBy")
      ScoreBy_ResponseAdapter.toJson(writer, customScalarAdapters, value.scoreBy)
    }
  }

  /**
   * Unlike the score condition, both fields are optional, and status is a plain string rather than
   * an enum.
   */
  object ModuleStatusRuleCondition : Adapter<CertificateConditionsQuery.ModuleStatusRuleCondition> {
    val RESPONSE_NAMES: List<String> = listOf("module", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.ModuleStatusRuleCondition {
      var _module: CertificateConditionsQuery.Module1? = null
      var _status: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing module leaves _module null without failing.
          0 -> _module = Module1.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CertificateConditionsQuery.ModuleStatusRuleCondition(
        module = _module,
        status = _status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.ModuleStatusRuleCondition
    ) {
      writer.name("module")
      Module1.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.module)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Holds the list of score conditions that Expression parses when __typename matches
   * ModuleScoreRuleCondition.
   */
  object OnModuleScoreRuleCondition : Adapter<CertificateConditionsQuery.OnModuleScoreRuleCondition> {
    val RESPONSE_NAMES: List<String> = listOf("moduleScoreRuleCondition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.OnModuleScoreRuleCondition {
      var _moduleScoreRuleCondition: List<CertificateConditionsQuery.ModuleScoreRuleCondition>? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // List elements use an unbuffered obj(); only the Module inside each element needs
          // buffering, and that is done at the module field.
          0 -> _moduleScoreRuleCondition = ModuleScoreRuleCondition.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The list is required but may be empty. An absent key fails here, while an empty JSON array
      // gives an empty list.
      return CertificateConditionsQuery.OnModuleScoreRuleCondition(
        moduleScoreRuleCondition = _moduleScoreRuleCondition!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.OnModuleScoreRuleCondition
    ) {
      writer.name("moduleScoreRuleCondition")
      ModuleScoreRuleCondition.obj().list().toJson(writer, customScalarAdapters,
          value.moduleScoreRuleCondition)
    }
  }

  /**
   * Holds the list of status conditions that Expression parses when __typename matches
   * ModuleStatusRuleCondition.
   */
  object OnModuleStatusRuleCondition : Adapter<CertificateConditionsQuery.OnModuleStatusRuleCondition> {
    val RESPONSE_NAMES: List<String> = listOf("moduleStatusRuleCondition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.OnModuleStatusRuleCondition {
      var _moduleStatusRuleCondition: List<CertificateConditionsQuery.ModuleStatusRuleCondition>? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _moduleStatusRuleCondition = ModuleStatusRuleCondition.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required list, following the same rules as the score variant: an absent key throws, and
      // an empty array is accepted.
      return CertificateConditionsQuery.OnModuleStatusRuleCondition(
        moduleStatusRuleCondition = _moduleStatusRuleCondition!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.OnModuleStatusRuleCondition
    ) {
      writer.name("moduleStatusRuleCondition")
      ModuleStatusRuleCondition.obj().list().toJson(writer, customScalarAdapters,
          value.moduleStatusRuleCondition)
    }
  }

  /**
   * A rule as returned by id: its lifecycle status plus the root condition tree.
   */
  object RuleById : Adapter<CertificateConditionsQuery.RuleById> {
    val RESPONSE_NAMES: List<String> = listOf("status", "condition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CertificateConditionsQuery.RuleById {
      var _status: RuleStatus? = null
      var _condition: CertificateConditionsQuery.Condition? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = RuleStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Condition is read unbuffered; buffering is applied one level down, to each Expression
          // in its list.
          1 -> _condition = Condition.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both status and condition are required, so a rule without a condition cannot be built.
      return CertificateConditionsQuery.RuleById(
        status = _status!!,
        condition = _condition!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CertificateConditionsQuery.RuleById
    ) {
      writer.name("status")
      // Status is written through its enum adapter, the same one used to read it.
      RuleStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("condition")
      Condition.obj().toJson(writer, customScalarAdapters,
          value.condition)
    }
  }
}
