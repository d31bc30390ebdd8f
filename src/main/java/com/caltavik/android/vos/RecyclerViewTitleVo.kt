/*
 * Title row in a RecyclerView list, keyed by its id string.
 */
package com.caltavik.android.vos

data class RecyclerViewTitleVo(private var id:String, var title: String): RecyclerRowItem<String> {
    override val itemId: String get() = id
}
