/*
 * Lists the named component kinds and offers a lookup from a string that falls back to None.
 */
package com.caltavik.felix.widget.beans

enum class ComponentType(private val value: String) {
    TextComponent("TextComponent"),
    HTMLTextComponent("HTMLTextComponent"),
    ProgressBarComponent("ProgressBarComponent"),
    Spacer("Spacer"),
    ImageComponent("ImageComponent"),
    IconFont("IconFont"),
    GradientComponent("GradientComponent"),
    WebViewComponent("WebViewComponent"),
    CustomWebViewComponent("CustomWebViewComponent"),
    VideoComponent("VideoComponent"),
    VideoWebComponent("VideoWebComponent"),
    None("None");

    companion object {
        /**
         * Each constant's value is compared exactly, case included, so of("textcomponent") or any
         * unknown string returns None.
         */
        fun of(value: String): ComponentType {
            for (t in values()) {
                if (t.value == value) return t
            }
            return None
        }
    }

}
