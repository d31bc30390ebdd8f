package com.caltavik.android.mediaplayer.exoplayerMarkers

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.media3.ui.DefaultTimeBar

/**
 * The player's progress bar (exo_progress). While it is not seekable it ignores touches and keys,
 * so the position can't be moved by hand.
 */
class ExoplayerMarkerTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBar(context, attrs, defStyleAttr) {

    private var seekable = true

    fun isSeekable(): Boolean = seekable

    fun setSeekable(seekable: Boolean) {
        this.seekable = seekable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = seekable && super.onTouchEvent(event)

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = seekable && super.onKeyDown(keyCode, event)
}
