/*
 * Holds the optional column or row scope a parent passes to child widgets.
 */
package com.caltavik.android.widget.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope

data class SpacerScope(
    val columnScope: ColumnScope? = null,
    val rowScope: RowScope? = null,
)
