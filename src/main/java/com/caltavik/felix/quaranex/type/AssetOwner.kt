/*
 * Declares the AssetOwner object type, built without any interfaces.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class AssetOwner {
  companion object {
    val type: ObjectType = ObjectType.Builder(
    	"AssetOwner"
    ).build()
  }
}
