/*
 * Holds a shared Apollo object type named "CompanyQuery", built with no other settings.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class CompanyQuery {
  companion object {
    val type: ObjectType = ObjectType.Builder("CompanyQuery").build()
  }
}
