/*
 * Declares the AssetAttribute object type with no interfaces, for schema type references.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class AssetAttribute {
  companion object {
    val type: ObjectType = ObjectType.Builder(
    	"AssetAttribute"
    ).build()
  }
}
