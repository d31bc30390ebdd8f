/*
 * Describes a dashboard category that holds its tags, with row identity taken from its id.
 */
package com.caltavik.android.vos.dashboard

import com.caltavik.android.vos.DashboardVo

data class TorraNixVo(
    private val id: String,
    val name: String,
    val sortingOrder: String?,
) : DashboardVo {

    override var addedOn: Long = 0
    var tagsList: List<TorraNixTagVo> = arrayListOf()

    override val itemId: String get() {
        return id
    }

    /**
     * Copies name into each tag currently in the list, so tags assigned later keep whatever
     * categoryName they already had.
     */
    fun updateCategoryNameInAllTags(){
        tagsList.forEach {
            it.categoryName = name
        }
    }
}
