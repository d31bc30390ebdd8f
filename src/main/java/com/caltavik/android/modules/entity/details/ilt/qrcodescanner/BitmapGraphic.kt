/*
 * An overlay graphic that holds a bitmap and passes its overlay to the base Graphic.
 */
package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

import android.graphics.Bitmap

class BitmapGraphic(graphicOverlay: GraphicOverlay?, private val bitmap: Bitmap) : GraphicOverlay.Graphic(graphicOverlay)
