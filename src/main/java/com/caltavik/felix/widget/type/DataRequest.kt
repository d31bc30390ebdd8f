/*
 * Describes union type DataRequest, whose possible members are GetRequest and PostRequest.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.UnionType


class DataRequest {
  companion object {
    val type: UnionType = UnionType("DataRequest", GetRequest.type, PostRequest.type)
  }
}
