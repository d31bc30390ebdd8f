/*
 * Lists the categories a search result can report through its searchableType property.
 */
package com.caltavik.felix.beans.search

enum class SearchType {
    PROGRAMS, ENTITY, FILES, ASSET, NONE
}
