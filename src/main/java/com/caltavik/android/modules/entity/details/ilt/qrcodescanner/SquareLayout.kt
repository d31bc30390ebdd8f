/*
 * A RelativeLayout whose height is measured with the width's measure spec.
 */
package com.caltavik.android.modules.entity.details.ilt.qrcodescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquareLayout : RelativeLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions. With an exact 300px width, the height is
        // measured against exactly 300px too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
