/*
 * Defines the file search result shapes: a paged response that reports itself as a files search
 * and holds file entries, each with one media record.
 */
package com.caltavik.felix.content.beans.search

import com.caltavik.felix.beans.search.SearchType
import com.caltavik.felix.beans.search.Searchable

interface ContentSearch {
    /**
     * Unless the caller sets them, size defaults to 0 and hasMore to false, and offset may be
     * null.
     */
    data class FileSearchResponse(
        val offset: Int?,
        val size: Int = 0,
        val total: Int,
        val hasMore: Boolean = false,
        val files: List<Files>
    ) : Searchable {
        /**
         * Fixed to FILES, so every response reports this type whatever it contains.
         */
        override val searchableType: SearchType
            get() = SearchType.FILES
    }

    data class Files(
        val id: String,
        val entityId: String,
        val seriesId: String,
        val name: String,
        var type: String,
        val contentParts: Int,
        val isLocked: Boolean,
        val media: FileMedia,
        val isStarred: Boolean,
        val completion_perc: Int
    )

    data class FileMedia(
        val id: String,
        val type: String,
        val status: Long,
        val size: Long,
        val contentParts: Long,
        val originalPath: String?,
        val expiry: Long,
        val providerSource: String
    )

}
