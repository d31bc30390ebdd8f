package com.caltavik.felix.governance.adapter

import com.caltavik.felix.governance.CertificateConditionsQuery
import m9.Adapter
import m9.CustomScalarAdapters
import m9.StringAdapter
import q9.JsonReader
import q9.JsonWriter

/**
 * This adapter serializes only the query's variables, so it is used in one direction only.
 */
object CertificateConditionsQuery_VariablesAdapter : Adapter<CertificateConditionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CertificateConditionsQuery {
    // Reading variables back is not supported, and this call always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CertificateConditionsQuery
  ) {
    // ruleId is the only variable written. It is written as a non-null string.
    writer.name("ruleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.ruleId)
  }
}
