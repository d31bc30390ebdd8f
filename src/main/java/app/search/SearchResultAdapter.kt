/*
 * Adapts search suggestion rows for a RecyclerView: it claims items that implement Searchable and
 * gives each a BindingViewHolder over an inflated SuggestionsSearchRowBinding. Row content is
 * bound through two static entry points, setIcon and setLabel, which hand off to a private
 * ViewBinder. ViewBinder chooses the icon from the item's concrete type (recent search, file,
 * program or asset). It shows a colored abbreviation badge only for module results.
 */
package app.search

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.asset.toWelbeTraType
import app.binding.SuggestionsSearchRowBinding
import com.harley_davidson.hdu.R
import com.caltavik.android.database.entities.search.RecentSearch
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.vos.search.FilesSearchVO
import com.caltavik.android.vos.search.ModulesSearchVO
import com.caltavik.android.vos.search.ProgramsSearchVO
import com.caltavik.android.vos.search.Searchable
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.enums.MediaType
import entity.EntityResources
import app.util2.ResourceProvider
import viewholder.BindingViewHolder
import learning.WelbeTraStyle
import ui.recycler.BaseRowAdapter

class SearchResultAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>(){
    /**
     * A null item fails the check too, so only non-null Searchable rows use this adapter's view
     * holder.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is Searchable
    }

    override fun createViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = SuggestionsSearchRowBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    companion object {
        @JvmStatic
        fun setIcon(imageView: ImageView, searchable: Searchable) {
            ViewBinder.applyIcon(imageView, searchable)
        }

        @JvmStatic
        fun setLabel(textView: TextView, searchable: Searchable?) {
            ViewBinder.applyLabel(textView, searchable)
        }
    }

    private object ViewBinder {
        fun applyIcon(imageView: ImageView, searchable: Searchable) {
            // The first matching branch wins. Types with no branch, such as ModulesSearchVO, leave
            // the image view as it was.
            when (searchable) {
                is RecentSearch ->
                    imageView.setImageResource(R.drawable.ic_recent)

                is FilesSearchVO ->
                    bindFileIcon(imageView, searchable)

                is ProgramsSearchVO ->
                    imageView.setImageResource(R.drawable.ic_program)

                is AssetSearchVO ->
                    bindAssetIcon(imageView, searchable)

                else -> {
                    /* no-op */
                }
            }
        }

        private fun bindFileIcon(
                scrollView: ImageView,
                item: FilesSearchVO?
        ) {
            // A null item hides the icon. Visibility is set back to VISIBLE otherwise, so a view
            // hidden for an earlier item shows again.
            if (item == null) {
                scrollView.visibility = View.GONE
                return
            }
            scrollView.visibility = View.VISIBLE

            // The style picked from type and subtype supplies both the drawable and the color
            // resource used to tint it.
            val style = WelbeTraStyle.styleFor(item.type, item.subType)
            val iconBgColor = style.iconBackgroundColor
            val icon = style.thumb

            scrollView.setImageDrawable(
                    ContextCompat.getDrawable(
                            scrollView.context,
                            icon
                    ))

            // The tint goes on the drawable just set; SRC_IN keeps the icon's shape but fills it
            // with the style color.
            val thumbIcon = scrollView.drawable
            thumbIcon?.setColorFilter(
                    ContextCompat.getColor(scrollView.context, iconBgColor),
                    PorterDuff.Mode.SRC_IN
            )
        }

        private fun bindAssetIcon(view: ImageView, item: AssetSearchVO?) {
            if (item == null) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE

            // PAGE files always get the play-asset icon. Other assets map their media type, and
            // missing media metadata counts as MediaType.NONE.
            val type = if (item.assetSearchItem.fileType == AssetFileType.PAGE) {
                R.drawable.ic_playasset
            } else {
                val mediaType = item.assetSearchItem.mediaMeta?.type ?: MediaType.NONE
                mediaType.toWelbeTraType()
            }
            view.setImageDrawable(ContextCompat.getDrawable(view.context, type))
        }

        fun applyLabel(textView: TextView, searchable: Searchable?) {
            // Hiding first means a null or non-module item ends hidden, even if the view showed a
            // badge before.
            textView.visibility = View.GONE

            val item = searchable ?: return

            if (item is ModulesSearchVO) {
                textView.visibility = View.VISIBLE

                val entityType = item.entityType
                val context = textView.context
                textView.text = EntityResources.getEntityAbbreviation(entityType, ResourceProvider(context))
                // If the background is not a GradientDrawable, the color step is skipped but the
                // abbreviation still shows.
                val bgDrawable = textView.background as? GradientDrawable
                bgDrawable?.setColor(EntityResources.getEntityColor(entityType, context))
            }
        }
    }
}
