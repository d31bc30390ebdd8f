/*
 * Merges SelectableRecyclerRowItem<String> and ContentObject into one type that also requires a
 * String id.
 */
package com.caltavik.android.vos.content.learningobjects

import com.caltavik.android.vos.SelectableRecyclerRowItem
import com.caltavik.android.vos.content.ContentObject

interface BaseWelbeTraVo : SelectableRecyclerRowItem<String>, ContentObject {
    val id: String
}
