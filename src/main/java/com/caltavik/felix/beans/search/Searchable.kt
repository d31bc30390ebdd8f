package com.caltavik.felix.beans.search

/**
 * A page of search results of one kind; searchableType tells which.
 */
interface Searchable {
    val searchableType: SearchType
}
