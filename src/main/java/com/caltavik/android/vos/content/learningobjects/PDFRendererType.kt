package com.caltavik.android.vos.content.learningobjects

/**
 * Which viewer shows a PDF: the page renderer, or the responsive (reflowed) one.
 */
enum class PDFRendererType {
    NORMAL_PDF,
    RESPONSIVE_PDF
}
