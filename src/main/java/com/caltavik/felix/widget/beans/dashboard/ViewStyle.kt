package com.caltavik.felix.widget.beans.dashboard

fun getMergedViewStyle(
    style1: ViewStyle?,
    style2: ViewStyle?
): ViewStyle? {
    return if (style1 != null) {
        if (style2 != null) {
            style1.plus(style2) as? ViewStyle
        } else {
            style1
        }
    } else {
        // A null style1 gives null even when style2 is set.
        null
    }
}
