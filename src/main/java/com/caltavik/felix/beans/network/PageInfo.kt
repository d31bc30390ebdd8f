/*
 * Holds paging parameters, either an offset with a page size or a cursor to continue after.
 */
package com.caltavik.felix.beans.network

data class PageInfo(
    val from: Int = 0,
    val size: Int = 10,
    val endCursor: String? = null,
    val startCursor: String? = null,
) {
    companion object {
        /**
         * Sets only size and endCursor, so from stays 0 and startCursor stays null.
         */
        fun from(size: Int, after: String) =
            PageInfo(endCursor = after, size = size)

        fun from(size: Int, from: Int) =
            PageInfo(from = from, size = size)
    }
}
