/*
 * Supplies the row that follows a mission's drafts. NewDraftItem marks that row in the item list.
 * NewDraftItemDelegate claims the row by its type, builds a centred text tile for it and binds
 * nothing, because the tile's text is set once when its holder is made.
 */
package drafts

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.mission.learner.R
import ui.recycler.BaseRowAdapter

/** The row after a mission's drafts that records a new one. */
data class NewDraftItem(override val itemId: String = "new_draft") : RecyclerRowItem<String>

/** Row delegate of [NewDraftItem]: a "New recording" tile. */
class NewDraftItemDelegate : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean = item is NewDraftItem

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tile = AppCompatTextView(parent.context).apply {
            setText(R.string.new_recording)
            gravity = Gravity.CENTER
            // Converts 48 density-independent pixels to pixels, for example 96 on a screen of
            // density 2.0, so the tile keeps the same physical minimum height on every screen.
            minHeight = (48 * resources.displayMetrics.density).toInt()
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(tile) {}
    }

    override fun bindViewHolder(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any) {}
}
