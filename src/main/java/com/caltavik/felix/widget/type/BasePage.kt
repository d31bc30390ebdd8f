/*
 * Holds a shared Apollo interface type named "BasePage", built with no other settings.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.InterfaceType


class BasePage {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("BasePage").build()
  }
}
