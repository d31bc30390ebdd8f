/*
 * Declares the AssetLibRepSearchPage object type, built without interfaces or other settings.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class AssetLibRepSearchPage {
  companion object {
    val type: ObjectType = ObjectType.Builder(
    	"AssetLibRepSearchPage"
    ).build()
  }
}
