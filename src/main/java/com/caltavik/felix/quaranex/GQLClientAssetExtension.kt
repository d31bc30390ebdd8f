/*
 * Pairs the Date and DateTime scalar types with LongAdapter, so values of both types are handled
 * as Long.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.type.Date
import com.caltavik.felix.quaranex.type.DateTime
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.LongAdapter

/**
 * A getter, so each access builds a new map.
 */
val contentCustomGQLScalers: Map<CustomScalarType, Adapter<*>>
  get() = mapOf(
                            (Date.type to LongAdapter),
                        (DateTime.type to LongAdapter)
        )
