/*
 * Adapter rows that inflate an attachment list item binding and, when a row's icon is tapped,
 * publish that attachment and its position through clickSubject to subscribers.
 */
package attachment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.media.AttachmentVo
import app.databinding4.EmailTaskAttachmentListItemBinding
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.PublishSubject

class AttachmentListAdapter : BaseRowAdapter<String, AttachmentVo>() {
    val clickSubject = PublishSubject.create<Pair<AttachmentVo, Int>>()

    /**
     * Accepts any attachment whose type id differs from the TEXT id, including a null vo, whose
     * type then reads as null.
     */
    override fun isViewType(vo: AttachmentVo?, type: Int): Boolean {
        return vo?.type != WelbeTraType.TEXT.id
    }

    override fun bind(binder: AttachmentVo, position: Int, holder: RecyclerView.ViewHolder,
                      vararg payloads: Any?) {
        super.bind(binder, position, holder, *payloads)
        with((holder as BindingViewHolder).binding as EmailTaskAttachmentListItemBinding) {
            // The listener is set again on each bind, so it captures the attachment and position
            // from this bind call.
            iconView.setOnClickListener({
                clickSubject.onNext(Pair(binder, position))
            })
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(EmailTaskAttachmentListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
    }

}
