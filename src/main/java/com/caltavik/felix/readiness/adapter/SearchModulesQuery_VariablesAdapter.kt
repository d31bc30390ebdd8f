package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.SearchModulesQuery
import com.caltavik.felix.readiness.type.adapter.AccessibleModulesFilter_InputAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object SearchModulesQuery_VariablesAdapter : b_2<SearchModulesQuery> {
  /**
   * These variables are only ever written out; any attempt to read them back always throws.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): SearchModulesQuery {
    throw IllegalStateException("Input type used in output position")
  }


  /**
   * The query has a single variable, written under the name accessibleModulesFilter.
   */
  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SearchModulesQuery) {
    writer.t("accessibleModulesFilter")
    d_2.d(AccessibleModulesFilter_InputAdapter, false).toJson(writer, customScalarAdapters, value.accessibleModulesFilter)
  }
}
