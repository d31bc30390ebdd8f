/*
 * Writes the query's single ruleId variable as a JSON string. Reading variables back from JSON is
 * not supported and throws.
 */
package com.caltavik.felix.governance.adapter

import com.caltavik.felix.governance.CertificateConditionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CertificateConditionsQuery_VariablesAdapter : Adapter<CertificateConditionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CertificateConditionsQuery {
    // Variables are only ever written out, so fromJson fails immediately with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CertificateConditionsQuery
  ) {
    writer.name("ruleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.ruleId)
  }
}
