package com.caltavik.android.vos.content.learningobjects

/** How a PDF is shown: page images (the default) or the responsive, reflowing viewer. */
enum class PDFRendererType {
    NORMAL_PDF,
    RESPONSIVE_PDF
}
