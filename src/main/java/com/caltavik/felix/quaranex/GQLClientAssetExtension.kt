package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.type.Date
import com.caltavik.felix.quaranex.type.DateTime
import m9.a0_2
import m9.b_2
import m9.d_2

/**
 * Date and DateTime share one adapter, and the map is rebuilt on every read.
 */
val contentCustomGQLScalers: Map<a0_2, b_2<*>>
  get() = mapOf(
                            (Date.type to d_2.e),
                        (DateTime.type to d_2.e)
        )
