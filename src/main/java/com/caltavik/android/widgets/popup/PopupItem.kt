package com.caltavik.android.widgets.popup

/**
 * Every subclass passes a null range, so range is always null; subclasses differ by type only.
 */
sealed class PopupItem(val text: String, private val range: Pair<Int, Int>?, val count: Int) {

    class PrimaryPopupItem(private val label: String, private val amount: Int) : PopupItem(text = label, range = null, count = amount)

    class SecondaryPopupItem(private val label: String, private val amount: Int) : PopupItem(text = label, range = null, count = amount)

    class TertiaryPopupItem(private val label: String, private val amount: Int) : PopupItem(text = label, range = null, count = amount)

    class QuaternaryPopupItem(private val label: String, private val amount: Int) : PopupItem(text = label, range = null, count = amount)

    /** The popup of an optional reviewer's empty bubble: its text, and the bubble's place in the row. */
    class OptionalReviewer(private val label: String, private val position: Int) : PopupItem(text = label, range = null, count = position)

    /** The popup of a mandatory reviewer's empty bubble. */
    class MandatoryReviewer(private val label: String, private val position: Int) : PopupItem(text = label, range = null, count = position)
}
