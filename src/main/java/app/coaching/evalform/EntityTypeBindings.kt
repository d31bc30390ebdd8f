/*
 * Static helpers that show an abbreviated module-type label on a TextView, tinted with that type's
 * colour, and write possibly-null text into an EditText. setTypeLabel builds a ResourceProvider
 * from the view's context, picks the label string through getTypeLabel, and then asks
 * EntityColorResolver for the colour. @JvmStatic lets Java callers use both methods as plain
 * static methods.
 */
package app.coaching.evalform

import android.graphics.drawable.GradientDrawable
import android.widget.EditText
import android.widget.TextView
import com.caltavik.android.database.enums.EntityType
import com.caltavik.core.ui.R
import entity.EntityColorResolver
import app.util2.ResourceProvider

class EntityTypeBindings {
    companion object {
        /**
         * Several entity types collapse onto one abbreviation, and any type not listed here,
         * including types added to the enum later, gets the unknown label rather than failing.
         */
        private fun getTypeLabel(type: EntityType, resources: ResourceProvider): String {
            return when (type) {
                EntityType.COURSE -> resources.getString(R.string.abbr_module_type_course)
                // These five coaching variants all show the mission abbreviation, so they can't be
                // told apart by label alone.
                EntityType.VIDEO_PITCH_COACHING,
                EntityType.TASK_EVALUATION_COACHING,
                EntityType.VOICE_OVER_PPT_COACHING,
                EntityType.SCREEN_CAPTURE_COACHING,
                EntityType.OLD_MISSION -> resources.getString(R.string.abbr_module_type_mission)

                EntityType.ONE_TO_ONE_COACHING,
                EntityType.PERFORMANCE_EVALUATION_COACHING,
                -> resources.getString(R.string.abbr_module_type_coaching)

                EntityType.ASSESSMENT -> resources.getString(R.string.abbr_module_type_assessment)
                EntityType.CHECKLIST -> resources.getString(R.string.abbr_module_type_checklist)
                EntityType.ILT -> resources.getString(R.string.abbr_module_type_ilt)
                EntityType.REINFORCEMENT -> resources.getString(R.string.abbr_module_type_reinforcement)
                EntityType.UPDATE -> resources.getString(R.string.abbr_module_type_quick_update)
                else -> resources.getString(R.string.abbr_module_type_unknown)
            }
        }

        /**
         * Shows the abbreviated module type label for [type] and tints the background
         * with the type's colour; does nothing when [type] is null.
         */
        @JvmStatic
        fun setTypeLabel(textView: TextView, type: EntityType?) {
            type ?: return
            val context = textView.context
            val resources = ResourceProvider(context)

            // The background is tinted only when it is a GradientDrawable; any other background
            // keeps its colour, and only the text changes.
            textView.text = getTypeLabel(type, resources)
            (textView.background as? GradientDrawable)?.setColor(
                EntityColorResolver.getEntityColor(type, context)
            )
        }

        /**
         * Sets [text] on an [EditText], falling back to an empty string when [text] is null or empty.
         */
        @JvmStatic
        fun setTextOrEmpty(editText: EditText, text: String?) {
            // A null answer becomes "", so the field is cleared instead of keeping text from an
            // earlier binding.
            editText.setText(if (text.isNullOrEmpty()) "" else text)
        }
    }
}
