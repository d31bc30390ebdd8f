/*
 * Callback for a tapped caption row; it gets the row position and the adapter that showed it.
 */
package app.captions

import androidx.recyclerview.widget.RecyclerView

interface ClosedCaptionClickListener {
    fun onClick(position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?)
}
