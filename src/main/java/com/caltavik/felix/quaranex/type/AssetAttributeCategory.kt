/*
 * Declares the AssetAttributeCategory object type, built without any interfaces or extra settings.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class AssetAttributeCategory {
  companion object {
    val type: ObjectType = ObjectType.Builder(
    	"AssetAttributeCategory"
    ).build()
  }
}
