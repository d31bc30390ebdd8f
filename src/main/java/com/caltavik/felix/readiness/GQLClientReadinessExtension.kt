/*
 * Registers the shared date-time adapter for the readiness schema's DateTime scalar.
 */
package com.caltavik.felix.readiness

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarType
import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.readiness.type.DateTime

/**
 * The getter builds a new map on every access.
 */
val readinessScalerAdapter: Map<CustomScalarType, Adapter<*>>
    get() = mapOf(
        DateTime.type to dateTimeAdapter
    )
