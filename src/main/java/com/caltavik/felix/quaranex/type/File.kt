/*
 * Declares the File object type, built without any interfaces.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class File {
  companion object {
    val type: ObjectType = ObjectType.Builder(
    	"File"
    ).build()
  }
}
