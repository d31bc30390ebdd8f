/*
 * Holds a shared Apollo interface type named "BaseWidget", built with no other settings.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.InterfaceType


class BaseWidget {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("BaseWidget").build()
  }
}
