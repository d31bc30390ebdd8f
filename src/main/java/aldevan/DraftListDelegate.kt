/*
 * Shows AldeVanVo drafts as list rows and reports delete taps through a shared PublishSubject.
 * createViewHolder inflates a DraftBinding. bind runs the base binding, then wires the delete
 * button to emit a DeleteDraft with that bind's position and item. The static helpers build the
 * name text, and the description from elapsed time, adding the duration unless the mission type is
 * EMAIL_AND_TASK.
 */
package aldevan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.DraftBinding
import app.util.RelativeTimeFormatter
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.android.vos.mission.submission.MissionType
import com.caltavik.mission.learner.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.PublishSubject
import com.caltavik.core.ui.R as CoreR

class DraftListDelegate : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /**
     * A single subject serves every row; as a PublishSubject it delivers only to observers
     * subscribed when the tap happens.
     */
    private val clickEvents: PublishSubject<ClickEvent> = PublishSubject.create()

    /**
     * Returns the same subject instance on every call, so one subscription covers all rows.
     */
    fun getClickEvents(): PublishSubject<ClickEvent> = clickEvents

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean =
        item is AldeVanVo

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?,
    ) {
        // The base binding runs first; the listener is attached only when the holder wraps a
        // DraftBinding, otherwise bind quietly stops.
        super.bind(item, position, holder, *payloads)
        val binding = (holder as? BindingViewHolder)?.binding ?: return
        if (binding !is DraftBinding) return
        // The listener is replaced on every bind, so a recycled view reports the position and item
        // from its most recent bind.
        binding.deleteButton.setOnClickListener {
            clickEvents.onNext(ClickEvent.DeleteDraft(position, item))
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating DraftBinding directly guarantees holders created here pass the DraftBinding
        // check in bind.
        val binding =
            DraftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    companion object {

        @JvmStatic
        fun bindName(view: AppCompatTextView, vo: AldeVanVo) {
            // The vo's position is the format argument for the draft name string.
            view.text =
                view.context.getString(R.string.draft_name_position, vo.position)
        }

        @JvmStatic
        fun bindDescription(view: AppCompatTextView, vo: AldeVanVo) {
            val context = view.context
            // hh=0, mm=12, ss=3 gives "12:03" followed by the mins string; hh=2 gives "02:12:03"
            // followed by the hrs string.
            val durationInText = with(vo) {
                if (hh > 0) String.format(
                    "%02d:%02d:%02d %s",
                    hh,
                    mm,
                    ss,
                    context.getString(CoreR.string.hrs)
                )
                else String.format("%02d:%02d %s", mm, ss, context.getString(CoreR.string.mins))
            }
            // EMAIL_AND_TASK drafts show only the elapsed time since vo.date, and durationInText
            // goes unused.
            if (vo.missionType == MissionType.EMAIL_AND_TASK) {
                view.text = context.getString(
                    R.string.draft_description,
                    RelativeTimeFormatter.formatElapsedTime(vo.date.time, context)
                )
            } else {
                view.text = context.getString(
                    R.string.draft_description_with_time,
                    RelativeTimeFormatter.formatElapsedTime(vo.date.time, context),
                    durationInText
                )
            }
        }
    }


    /**
     * Events for delete click
     */
    sealed class ClickEvent {

        /**
         * position is private, so subscribers can read only item, though position still counts in
         * equals, hashCode and toString.
         */
        data class DeleteDraft(
            private val position: Int,
            val item: RecyclerRowItem<String>,
        ) : ClickEvent()
    }
}
