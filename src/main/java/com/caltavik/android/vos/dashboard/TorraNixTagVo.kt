/*
 * Describes one dashboard tag within a category, with row identity taken from its id.
 */
package com.caltavik.android.vos.dashboard

import com.caltavik.android.vos.DashboardVo

data class TorraNixTagVo(
    val id: String,
    val categoryId: String,
    val tagName: String,
    val image: String?,
    private val url: String,
    val displayOrder: Int?
) : DashboardVo {

    override var addedOn: Long = 0
    /**
     * Starts empty, and TorraNixVo fills it from its own name.
     */
    var categoryName = ""

    override val itemId: String get() {
        return id
    }

}
