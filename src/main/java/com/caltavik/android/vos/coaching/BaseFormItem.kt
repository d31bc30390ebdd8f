/*
 * Base for selectable coaching form rows, holding type, position, progress state, visibility and
 * editability. Unless told otherwise, a new item sits in the middle, is in progress, visible and
 * editable.
 */
package com.caltavik.android.vos.coaching

import com.caltavik.android.database.enums.FormItemState
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.SelectableRecyclerRowItem

abstract class BaseFormItem(open val type: FormItemType,
                            private val position: Position = Position.MIDDLE,
                            open var state:FormItemState = FormItemState.IN_PROGRESS,
                            open val hidden: Boolean = false,
                            open var editable:Boolean = true) :
    SelectableRecyclerRowItem<String>
