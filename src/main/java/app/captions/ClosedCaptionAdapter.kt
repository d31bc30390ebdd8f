/*
 * Shows a list of caption options in a RecyclerView, one row per option, and passes each row tap
 * back to a ClosedCaptionClickListener. Every position reports the single CAPTION view type, so
 * onCreateViewHolder builds a CaptionViewHolder and onBindViewHolder routes it to bindCaption.
 * bindCaption sets the row's title text and chooses its color from the option's highlight flag.
 * The listener receives the tapped position and this adapter.
 */
package app.captions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mn.CaptionOption
import mediabinding.ClosedCaptionItemBinding
import app.text.StringUtils
import app.util2.setTextColorRes
import com.caltavik.core.ui.R

class ClosedCaptionAdapter(
    closedCaptionItemList: List<CaptionOption>,
    private val itemClickListener: ClosedCaptionClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the passed list itself without copying it, so getItemCount reads that list's current
     * size on each call.
     */
    private val closedCaptionItems = closedCaptionItemList

    class CaptionViewHolder(val binding: ClosedCaptionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun bindCaption(position: Int, holder: CaptionViewHolder) {
        val item = closedCaptionItems[position]

        holder.binding.title?.text = StringUtils.normalize(item.displayName).toString()
        /**
         * Every row sets a color in one branch or the other. A recycled holder that showed a
         * highlighted option is therefore reset to the subtitle color when it is bound to a plain
         * one.
         */
        if (item.isHighlighted) {
            holder.binding.title?.setTextColorRes(R.color.highlighter_color)
        } else {
            holder.binding.title?.setTextColorRes(com.caltavik.android.mediaplayer.R.color.sub_title_color)
        }

        /**
         * The listener captures the position it was bound at. Rebinding the holder at another
         * position replaces it with a new listener.
         */
        holder.binding.root.setOnClickListener {
            onCaptionClicked(position, it)
        }
    }

    private fun onCaptionClicked(position: Int, view: View) {
        itemClickListener.onClick(position, this)
    }

    override fun getItemCount(): Int {
        return closedCaptionItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CaptionViewHolder -> bindCaption(position, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ViewHolderType.CAPTION -> {
                val binding =
                    ClosedCaptionItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CaptionViewHolder(binding)
            }
            else -> throw IllegalStateException("Un handled view type")
        }

    override fun getItemViewType(position: Int): Int {
        return ViewHolderType.CAPTION
    }

    companion object ViewHolderType {
        const val CAPTION = 1
    }
}
