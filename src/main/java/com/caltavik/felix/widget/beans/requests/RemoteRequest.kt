/*
 * Carries a URL, headers and a query that may be null.
 */
package com.caltavik.felix.widget.beans.requests

data class RemoteRequest(
    val url: String,
    val query: String?,
    val headers: Map<String, String>,
    val pathName: String = "",
)
