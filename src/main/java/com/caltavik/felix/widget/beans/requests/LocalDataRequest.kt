/*
 * Holds a query, its list of projections and named, nullable parameter values.
 */
package com.caltavik.felix.widget.beans.requests

data class LocalDataRequest(
    val query: String,
    val projections: List<String>,
    val parameter: Map<String, Any?>,
)
