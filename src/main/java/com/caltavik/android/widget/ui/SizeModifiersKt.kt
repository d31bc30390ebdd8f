/*
 * Sizes a modifier from an optional width and height. When both are null it fills all available
 * space; otherwise it passes both values to modifiers.size.
 */
package com.caltavik.android.widget.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

import modifiers.size

fun Modifier.withOptionalSize(
    width: Float?,
    height: Float?,
): Modifier {
    return withOptionalSizeOrFill(width, height)
}

private fun Modifier.withOptionalSizeOrFill(
    width: Float?,
    height: Float?,
): Modifier {
    return if (height == null && width == null) {
        this.fillMaxSize()
    } else {
        this.size(width, height)
    }
}
