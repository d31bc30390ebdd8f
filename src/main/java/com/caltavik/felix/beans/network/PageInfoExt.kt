/*
 * Advances offset paging by one page: from 0 with size 10 becomes 10.
 */
package com.caltavik.felix.beans.network

fun PageInfo.getNextPageInfo() = copy(
    from = from + size,
)
