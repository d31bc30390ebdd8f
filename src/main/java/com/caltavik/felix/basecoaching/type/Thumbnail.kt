/*
 * Describes the Thumbnail object type to Apollo, with Media's type as its single interface.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class Thumbnail {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      "Thumbnail"
    ).interfaces(listOf(Media.type)).build()
  }
}
