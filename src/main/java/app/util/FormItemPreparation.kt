package app.util

import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO

/** Prepares this form item for display (the receiver form of prepareFormItem). */
fun LearnerFormItemVO.prepareFormItem() = prepareFormItem(this)
