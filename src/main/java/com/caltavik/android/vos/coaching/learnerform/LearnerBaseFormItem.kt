package com.caltavik.android.vos.coaching.learnerform

import com.caltavik.android.database.enums.FormItemState
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.coaching.Expandable

/**
 * A row of the learner's form, a section or an item; the delegates pick their layout by type and
 * editable.
 */
abstract class LearnerBaseFormItem(
    open val type: FormItemType,
    open var state: FormItemState = FormItemState.IN_PROGRESS,
    open var editable: Boolean = true
) : Expandable<String>
