/*
 * Holds the schema descriptor for object type DataMapper, declaring no interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class DataMapper {
  companion object {
    val type: ObjectType = ObjectType.Builder("DataMapper")
        .build()
  }
}
