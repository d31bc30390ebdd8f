package app.util

import android.view.View

/** The visibility of [view]: VISIBLE when [visible], else GONE (the function form of View.setVisibleOrGone). */
fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)
