package com.caltavik.felix.beans.enity.form

/**
 * The common part of the SDK's form items: the item type, its position in its group and its
 * answer state. A section passes only type and position.
 */
abstract class BaseFormItem(
    val type: FormItemType,
    val position: Position = Position.MIDDLE,
    val state: FormItemState = FormItemState.IN_PROGRESS
)
