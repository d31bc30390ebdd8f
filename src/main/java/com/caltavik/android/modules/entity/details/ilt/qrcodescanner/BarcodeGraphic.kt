package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

import android.graphics.Color
import android.graphics.Paint

/** Overlay graphic for a detected barcode, with paints for its outline and label text.  */
class BarcodeGraphic internal constructor(
    overlay: GraphicOverlay, private val barcode: com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
) : GraphicOverlay.Graphic(overlay) {

    /**
     * Stroke style draws only the barcode's outline, 4 wide, leaving the area inside it visible.
     */
    private var outlinePaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4.0f
    }
    private var textPaint: Paint = Paint().apply {
        color = Color.WHITE
        textSize = 54.0f
    }

    companion object
}
