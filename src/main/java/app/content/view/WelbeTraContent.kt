/*
 * Content parameters whose type is always LEARNING_OBJECT, adding a row id, a lock flag (default
 * false) and an optional parent id.
 */
package app.content.view

import com.caltavik.android.modules.content.base.ContentParams
import com.caltavik.android.vos.content.ContentObject

class WelbeTraContent(val rowId: Long, entityId: String, welbeTraId: String, cacheable: Boolean, val isLocked: Boolean = false, val parentId: Long? = null) : ContentParams(entityId,welbeTraId,ContentObject.ContentType.LEARNING_OBJECT,cacheable)
