/*
 * Pairs a remote cursor with a page number, with defaults used when either is null.
 */
package com.caltavik.felix.widget.pagination.remote

data class RemoteDataKey(
    val after: String?,
    val nextPageNumber: String?
) {

    fun getEndCursor() : String{
        return "\\\"${after ?: ""}\\\""
    }

    fun getNextPageId() : String {
        return nextPageNumber ?: "0"
    }

}
