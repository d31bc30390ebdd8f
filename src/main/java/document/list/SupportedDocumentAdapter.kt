/*
 * Renders each supported-document item as a card whose thumbnail, title text and colors all come
 * from a style looked up by the item's display type and content type under the learning-content
 * kind. Every row uses the same layout: createViewHolder inflates the list-item binding, and bind
 * casts the holder back to that binding to reach the card, thumbnail and title before handing them
 * to bindCard. A selected item inverts the look: the card takes the style's icon background color
 * with a white icon and title, while an unselected card is white with the icon tinted in that
 * color.
 */
package document.list

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.BaseSupportedDocumentVo
import com.caltavik.content.R
import app.databinding3.SupportedDocumentListItemBinding
import learning.WelbeTraStyle
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class SupportedDocumentAdapter : BaseRowAdapter<String, BaseSupportedDocumentVo>() {
    /**
     * Returns true for any item, including null, so this adapter claims every row whatever the
     * view type.
     */
    override fun isViewType(vo: BaseSupportedDocumentVo?, viewType: Int) = true

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SupportedDocumentListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun bind(
        item: BaseSupportedDocumentVo,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)

        // The double cast assumes the holder was built by createViewHolder here; a holder with
        // another binding would throw ClassCastException.
        val binding = (holder as BindingViewHolder).binding as SupportedDocumentListItemBinding
        val itemContainer = binding.itemContainer
        val thumbnailImageView = binding.thumbImageImageView
        val titleTextView = binding.titleTextView

        bindCard(itemContainer, thumbnailImageView, titleTextView, item)
    }

    private fun bindCard(
        itemContainer: CardView,
        thumbnailImageView: ImageView,
        titleTextView: TextView,
        item: BaseSupportedDocumentVo
    ) {
        val style = WelbeTraStyle.styleFor(
            WelbeTraType.LO_LEARNING_CONTENT,
            item.displayType,
            item.contentType
        )

        // The image is set before the branch below, whose SRC_IN color filter keeps the drawable's
        // shape but replaces all its colors with one tint.
        InstrumentInjector.Resources_setImageResource(thumbnailImageView, style.thumb)

        // Both branches set all three colors because holders are reused: a card that last showed a
        // selected item must be fully reset when it is rebound to an unselected one.
        if (item.isSelected) {
            itemContainer.setCardBackgroundColor(
                ContextCompat.getColor(thumbnailImageView.context, style.iconBackgroundColor)
            )

            thumbnailImageView.setColorFilter(
                ContextCompat.getColor(thumbnailImageView.context, R.color.white),
                PorterDuff.Mode.SRC_IN
            )

            titleTextView.setTextColor(
                ContextCompat.getColor(titleTextView.context, R.color.white)
            )
        } else {
            itemContainer.setCardBackgroundColor(
                ContextCompat.getColor(thumbnailImageView.context, R.color.white)
            )

            thumbnailImageView.setColorFilter(
                ContextCompat.getColor(thumbnailImageView.context, style.iconBackgroundColor),
                PorterDuff.Mode.SRC_IN
            )

            titleTextView.setTextColor(
                ContextCompat.getColor(titleTextView.context, com.caltavik.core.ui.R.color.title_color)
            )
        }

        // The title is the style's string resource, not a field of the item, so items that map to
        // the same style show the same title.
        titleTextView.text = titleTextView.context.getString(style.name)
    }
}
