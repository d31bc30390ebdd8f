/*
 * Id-and-title value used as a RecyclerRowItem whose item id is its id.
 */
package com.caltavik.android.vos.mission.submission

import com.caltavik.android.vos.RecyclerRowItem

data class AldeVanEntityVo(
    val id: String,
    val title: String
) : RecyclerRowItem<String> {
    override val itemId: String get() = id
}
