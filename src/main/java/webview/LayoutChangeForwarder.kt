/*
 * Forwards a view's layout changes as a single height value, bottom minus top; for example, top 10
 * and bottom 310 give 300. Zero heights are dropped.
 */
package webview

import android.view.View

class LayoutChangeForwarder(
    private val layoutChanged: (height:Int) -> Unit
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val height = bottom - top
        if(height == 0) return
        layoutChanged(height)
    }
}
