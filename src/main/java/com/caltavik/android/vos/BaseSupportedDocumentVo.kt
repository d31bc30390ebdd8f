/*
 * Combines a selectable recycler row with a content object and adds the type to display.
 */
package com.caltavik.android.vos

import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject

interface BaseSupportedDocumentVo : SelectableRecyclerRowItem<String>, ContentObject {
    val displayType: WelbeTraType
}
