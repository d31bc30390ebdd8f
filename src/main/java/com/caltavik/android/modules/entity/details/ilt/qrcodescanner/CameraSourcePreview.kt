package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds the camera preview of the QR scanner, under its graphic overlay. */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
