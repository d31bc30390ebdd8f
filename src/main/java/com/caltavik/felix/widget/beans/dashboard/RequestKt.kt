/*
 * Converts a GraphQL request fragment into the serializable Request, running each nested list
 * element through its own converter.
 */
@file:JvmName("RequestKt")

package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.fragment.DataFrag

/**
 * Missing environment, headers or query lists become empty lists; body is filled only when the
 * fragment resolves to a POST request.
 */
fun getRequestFromGql(gqlRequest: DataFrag.Request): Request {
    // Throws if requestFrag is null.
    val requestFrag = gqlRequest.requestFrag!!
    // method must also be non-null; mobileQuery is never set here, so it stays
    // null.
    return Request(
        environment = requestFrag.environment.orEmpty().map { getEnvironmentFromGql(it) },
        headers = requestFrag.headers.orEmpty()
            .map { getHeaderFromGql(it) },
        host = requestFrag.host,
        method = requestFrag.method!!.rawValue,
        pathname = requestFrag.pathname,
        protocol = requestFrag.protocol,
        query = requestFrag.query.orEmpty()
            .map { getQueryFromGql(it) },
        body = requestFrag.onPostRequest?.body
    )
}
