/*
 * A TypefaceSpan that both measures and draws text with a given Typeface. If the paint's current
 * style asks for bold or italic and the new face lacks it, the span fakes that style with
 * fake-bold text or a skew.
 */
package com.caltavik.android.widgets

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan : TypefaceSpan {
  private val typeface: Typeface

  constructor(family: String, newType: Typeface) : super(family) {
    typeface = newType
  }

  private fun applyTypeface(paint: Paint, typeface: Typeface) {
    val oldStyle: Int = paint.typeface?.style ?: 0
    // For example, a bold-italic paint and a plain new face give BOLD and ITALIC here, so both are
    // faked.
    val fakeStyle: Int = oldStyle and typeface.style.inv()
    if (fakeStyle and Typeface.BOLD != 0) {
      paint.isFakeBoldText = true
    }
    if (fakeStyle and Typeface.ITALIC != 0) {
      paint.textSkewX = -0.25f
    }
    paint.typeface = typeface
  }

  override fun updateDrawState(ds: TextPaint) {
    applyTypeface(ds, typeface)
  }

  override fun updateMeasureState(paint: TextPaint) {
    applyTypeface(paint, typeface)
  }
}
