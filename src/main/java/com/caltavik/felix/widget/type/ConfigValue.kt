/*
 * Holds an Apollo union type "ConfigValue" whose members are StringValue.type and BoolValue.type,
 * listed in that order.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.UnionType


class ConfigValue {
  companion object {
    val type: UnionType = UnionType(
          "ConfigValue",
          StringValue.type,
          BoolValue.type
        )
  }
}
