package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class TextFont(
    val family: String? = null,
    val size: Float? = null,
    val color: String? = null,
    val textStyle: String? = null
) {
    // Properties set on font take precedence; unset ones fall back to this font's.
    operator fun plus(font: TextFont?): TextFont {
        // A null font returns this font unchanged, so chaining base + override + null keeps every
        // earlier value.
        return if (font == null) this
        else TextFont(
            family = font.family ?: family,
            size = font.size ?: size,
            color = font.color ?: color,
            textStyle = font.textStyle ?: textStyle,
        )
    }
}
