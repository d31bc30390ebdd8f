/*
 * Describes a request as path segments, an optional body, query parameters and headers. Callers
 * fill a builder with path(), setBody() and the lambdas that edit its maps, then call build();
 * GetRequestBuilder is that builder with no body.
 */
package com.caltavik.felix.core.network

open class Request(
    val path: MutableList<String> = ArrayList(),
    val body: Any? = null,
    val queryParameter: Map<String, Any> = emptyMap(),
    val headers: Map<String, String> = emptyMap(),
) {

    open class PostRequestBuilder<T>(
        var path: MutableList<String> = ArrayList(),
        var body: T? = null,
        val queryParameter: MutableMap<String, Any> = mutableMapOf(),
        val headers: MutableMap<String, String> = mutableMapOf(),
        ) {

        fun headers(block: (MutableMap<String, String>) -> Unit) {
            block(headers)
        }

        fun path(vararg components: String) {
            this.path.addAll(components)
        }

        /**
         * Renamed on the JVM because setBody(T) erases to the same signature as the generated
         * setter for var body.
         */
        @JvmName("putBody")
        fun setBody(body: T) {
            this.body = body
        }

        fun queryParams(block: (MutableMap<String, Any>) -> Unit) {
            block(queryParameter)
        }

        /**
         * Passes the builder's own list and maps, so later builder edits appear in the built
         * Request.
         */
        fun build(): Request {
            return Request(path, body, queryParameter, headers)
        }

    }

    class GetRequestBuilder(path: MutableList<String> = ArrayList(), queryParameter: MutableMap<String, Any> = mutableMapOf(),
                            headers: MutableMap<String, String> = mutableMapOf()) : PostRequestBuilder<Any?>(path, null, queryParameter, headers)
}
