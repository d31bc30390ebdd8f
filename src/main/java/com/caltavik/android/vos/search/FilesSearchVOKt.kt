/*
 * Converts a list of ContentSearch.Files into FilesSearchVO items, one per element, keeping their
 * order.
 */
@file:JvmName("FilesSearchVOKt")

package com.caltavik.android.vos.search

import com.caltavik.felix.content.beans.search.ContentSearch

fun List<ContentSearch.Files>.toFilesSearchVOList(): List<FilesSearchVO> {
    return map {
        FilesSearchVO(it)
    }
}
