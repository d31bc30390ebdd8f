/*
 * Vertical list flavour of MTRecyclerView: the base constructor calls setup during initialization,
 * and this override installs a top-to-bottom, non-reversed LinearLayoutManager that the base
 * scroll tracking can read.
 */
package com.caltavik.android.widgets.flow.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ListRecyclerView : MTRecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun setup() {
        if(isInEditMode) return
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}
