/*
 * Describes the schema object type GetRequest, declared as implementing the Request interface.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class GetRequest {
  companion object {
    val type: ObjectType = ObjectType.Builder("GetRequest")
        .interfaces(listOf(Request.type))
        .build()
  }
}
