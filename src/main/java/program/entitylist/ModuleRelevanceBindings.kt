/*
 * Gathers static binding helpers that style module-relevance tags and intro-count labels on text
 * views. The class declares no instance members of its own and, being an abstract BaseRowAdapter,
 * leaves the row logic to subclasses. relevanceStyle maps a relevance value to visibility, color
 * and label, and applyStyle writes that triple to a view for both bindRelevanceText (EntityVo) and
 * bindSearchRelevanceText (ModulesSearchVO). The count and background helpers read an EntityVo's
 * introductionVideoContentParts and moduleRelevance directly. Each helper leaves the view alone
 * when given null, except bindIntroCount, which hides the view first.
 */
package program.entitylist

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.search.ModulesSearchVO
import com.caltavik.felix.beans.enums.ModuleRelevance
import com.caltavik.core.ui.R
import ui.recycler.BaseRowAdapter
import app.util.DateTimeUtils.formatHoursMinutesSeconds
import app.util.setVisibleOrGone

abstract class ModuleRelevanceBindings : BaseRowAdapter<String, RecyclerRowItem<String>>() {
    companion object {
        // Visibility, text color and label for a module relevance tag.
        private fun relevanceStyle(relevance: ModuleRelevance?): Triple<Boolean, Int, Int> {
            // OPT and REQ make the tag visible with their own color and label, while null or any
            // other value hides it.
            return when (relevance) {
                ModuleRelevance.OPT -> Triple(true, R.color.title_color, R.string.optional)
                ModuleRelevance.REQ -> Triple(true, R.color.wrong_red, R.string.required)
                else -> Triple(
                    false,
                    R.color.title_color,
                    R.string.empty,
                )
            }
        }

        private fun applyStyle(
            textView: AppCompatTextView,
            style: Triple<Boolean, Int, Int>,
        ) {
            // All three properties are written on every call, so a reused view carries no leftover
            // style.
            val (visible, colorRes, textRes) = style
            textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
            textView.setVisibleOrGone(visible)
            textView.setText(textRes)
        }

        @JvmStatic
        fun bindRelevanceText(
            textView: AppCompatTextView, entityVo: EntityVo?
        ) {
            entityVo?.let {
                applyStyle(textView, relevanceStyle(it.moduleRelevance))
            }
        }

        /**
         * Applies the same styling as bindRelevanceText, taken from a search result's
         * moduleRelevance. A null result leaves the view unchanged.
         */
        @JvmStatic
        fun bindSearchRelevanceText(
            textView: AppCompatTextView, searchableVo: ModulesSearchVO?
        ) {
            searchableVo?.let {
                applyStyle(textView, relevanceStyle(it.moduleRelevance))
            }
        }

        @JvmStatic
        fun bindIntroCount(
            textView: AppCompatTextView, entityVo: EntityVo?
        ) {
            // Starting from GONE means a null or non-positive count stays hidden. A positive count
            // shows count minus one, for example 61 is formatted as 60, in red for REQ items.
            textView.visibility = View.GONE
            entityVo?.introductionVideoContentParts?.toInt()?.let {
                if (it > 0) {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            textView.context,
                            if (entityVo.moduleRelevance == ModuleRelevance.REQ) R.color.wrong_red
                            else R.color.title_color
                        )
                    )
                    (it - 1).formatHoursMinutesSeconds().let { time ->
                        textView.text = time
                        textView.visibility = View.VISIBLE
                    }
                }
            }
        }

        @JvmStatic
        fun bindRelevanceBackground(
            textView: AppCompatTextView, entityVo: EntityVo?
        ) {
            entityVo?.let {
                // OPT and REQ get the right-rounded shape and anything else gets the plain tag
                // drawable.
                textView.background = if (it.moduleRelevance == ModuleRelevance.OPT || it.moduleRelevance == ModuleRelevance.REQ) {
                    ContextCompat.getDrawable(
                        textView.context, R.drawable.rectangle_with_rounded_right_corner
                    )
                } else {
                    ContextCompat.getDrawable(
                        textView.context, R.drawable.module_relevance_tag
                    )
                }
            }
        }

        @JvmStatic
        fun bindCountBackground(
            textView: AppCompatTextView, entityVo: EntityVo?
        ) {
            entityVo?.let {
                // A missing count counts as 0, so the left-rounded shape appears only for a
                // positive count.
                textView.background = if ((it.introductionVideoContentParts ?: 0) > 0) {
                    ContextCompat.getDrawable(
                        textView.context, R.drawable.rectangle_with_rounded_left_corner
                    )
                } else {
                    ContextCompat.getDrawable(
                        textView.context, R.drawable.module_relevance_tag
                    )
                }
            }
        }
    }
}
