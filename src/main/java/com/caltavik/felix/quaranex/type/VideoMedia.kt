/*
 * Holds the VideoMedia object type descriptor, which declares that it implements the BaseMedia
 * interface.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType

public class VideoMedia {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("VideoMedia").interfaces(listOf(
          BaseMedia.type
        )
    ).build()
  }
}
