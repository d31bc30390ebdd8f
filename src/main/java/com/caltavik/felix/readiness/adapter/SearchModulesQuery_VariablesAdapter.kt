/*
 * Writes the variables of SearchModulesQuery as JSON: a single accessibleModulesFilter entry,
 * encoded by AccessibleModulesFilter_InputAdapter wrapped in obj(). Reading variables back is not
 * supported.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.SearchModulesQuery
import com.caltavik.felix.readiness.type.adapter.AccessibleModulesFilter_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SearchModulesQuery_VariablesAdapter : Adapter<SearchModulesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchModulesQuery {
    // Variables go one way here: any attempt to read them throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }


  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchModulesQuery) {
    writer.name("accessibleModulesFilter")
    AccessibleModulesFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.accessibleModulesFilter)
  }
}
