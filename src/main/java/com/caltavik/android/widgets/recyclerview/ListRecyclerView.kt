/*
 * A vertical list whose setup() gives it a top-to-bottom LinearLayoutManager, except in the layout
 * editor.
 */
package com.caltavik.android.widgets.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView

class ListRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MTRecyclerView(context, attrs, defStyleAttr) {

    override fun setup() {
        // Returns before assigning, so layout previews get no layout manager.
        if(isInEditMode) return
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}
