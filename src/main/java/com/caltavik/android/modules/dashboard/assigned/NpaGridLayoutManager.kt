package com.caltavik.android.modules.dashboard.assigned

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A GridLayoutManager whose only change is that supportsPredictiveItemAnimations always returns false; every constructor passes
 * its arguments through unchanged.
 */
class NpaGridLayoutManager : GridLayoutManager {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)
    constructor(context: Context, spanCount: Int) : super(context, spanCount)
    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean)
            : super(context, spanCount, orientation, reverseLayout)

    override fun supportsPredictiveItemAnimations() = false
}
