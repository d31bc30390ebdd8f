/*
 * Holds the schema descriptor for object type DataSource, declaring no interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class DataSource {
  companion object {
    val type: ObjectType = ObjectType.Builder("DataSource")
        .build()
  }
}
