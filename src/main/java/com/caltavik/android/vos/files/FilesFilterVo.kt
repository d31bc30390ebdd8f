package com.caltavik.android.vos.files

import com.caltavik.android.database.enums.MediaType

/**
 * The class manages the entire filter list.
 */
data class FilesFilterVo(
    val seriesList: List<String>,
    val mediaTypes: List<MediaType>,
    val tags: List<String>
) {
    /**
     * The method returns the total filter count
     */
    fun getFilterCount() = seriesList.size + mediaTypes.size + tags.size
}
