/*
 * Renders saved file rows from a fixed layout and exposes delete and favorite taps as subjects
 * that emit the tapped item.
 */
package app.files

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.readiness.files.R
import ui.recycler.LayoutRowAdapter
import io.reactivex.subjects.PublishSubject

class SavedFilesAdapter : LayoutRowAdapter<String, BaseWelbeTraVo>(R.layout.saved_files_layout) {

    /**
     * A PublishSubject only reaches current subscribers, so a tap made before anyone subscribes is
     * lost.
     */
    val deleteClicks: PublishSubject<BaseWelbeTraVo> = PublishSubject.create()
    val favoriteClicks: PublishSubject<BaseWelbeTraVo> = PublishSubject.create()

    override fun bind(
        item: BaseWelbeTraVo,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?,
    ) {
        // The base binding runs first, before the click listeners are attached.
        super.bind(item, position, holder, *payloads)

        // Listeners are set again on every bind, so a recycled view emits its current item, not an
        // earlier one.
        holder.itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            deleteClicks.onNext(item)
        }

        holder.itemView.findViewById<ImageView>(R.id.favoriteImageView).setOnClickListener {
            favoriteClicks.onNext(item)
        }

    }
}
