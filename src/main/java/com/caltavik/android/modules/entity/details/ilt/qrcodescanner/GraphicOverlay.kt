package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The view over the camera preview that the scanner's frame processors draw their graphics on. */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** One thing drawn on the overlay; the overlay may be null. */
    open class Graphic(overlay: GraphicOverlay?)
}
