/*
 * Gives each entity type two display attributes: a color int read from a Context and a short
 * abbreviation string read through a ResourceProvider. Both functions switch on the same nullable
 * type with separate when expressions, so a new type needs a branch in each list. A null or
 * unlisted type falls to an else default in both.
 */
package entity

import android.content.Context
import androidx.core.content.ContextCompat
import app.util2.ResourceProvider
import com.caltavik.android.database.enums.EntityType
import com.caltavik.core.ui.R

object EntityResources {

    @JvmStatic
    fun getEntityColor(type: EntityType?, context: Context) = when (type) {
        EntityType.ASSESSMENT -> ContextCompat.getColor(context, R.color.entity_assessment)
        EntityType.CHECKLIST -> ContextCompat.getColor(context, R.color.entity_checklist)
        EntityType.ONE_TO_ONE_COACHING -> ContextCompat.getColor(context, R.color.entity_coaching)
        EntityType.COURSE -> ContextCompat.getColor(context, R.color.entity_course)
        EntityType.ILT -> ContextCompat.getColor(context, R.color.entity_ilt)
        EntityType.OLD_MISSION,
        EntityType.VIDEO_PITCH_COACHING,
        EntityType.VOICE_OVER_PPT_COACHING,
        EntityType.TASK_EVALUATION_COACHING,
        EntityType.SCREEN_CAPTURE_COACHING -> ContextCompat.getColor(context, R.color.entity_mission)
        EntityType.UPDATE -> ContextCompat.getColor(context, R.color.entity_quick_update)
        EntityType.REINFORCEMENT -> ContextCompat.getColor(context, R.color.entity_quick_quest)
        EntityType.PERFORMANCE_EVALUATION_COACHING -> ContextCompat.getColor(context, R.color.entity_competency_assessment)
        else -> ContextCompat.getColor(context, R.color.learning_object_lo_embedd)
    }

    @JvmStatic
    fun getEntityAbbreviation(type: EntityType?, resourceProvider: ResourceProvider) = when (type) {
        EntityType.ASSESSMENT -> resourceProvider.getString(R.string.abbr_module_type_assessment)
        EntityType.CHECKLIST -> resourceProvider.getString(R.string.abbr_module_type_checklist)
        // Performance evaluation shares the coaching abbreviation here, although getEntityColor
        // gives it its own competency assessment color.
        EntityType.ONE_TO_ONE_COACHING, EntityType.PERFORMANCE_EVALUATION_COACHING -> resourceProvider.getString(R.string.abbr_module_type_coaching)
        EntityType.COURSE -> resourceProvider.getString(R.string.abbr_module_type_course)
        EntityType.ILT -> resourceProvider.getString(R.string.abbr_module_type_ilt)
        // The same five types grouped as missions in getEntityColor share the mission abbreviation
        // here.
        EntityType.OLD_MISSION,
        EntityType.VIDEO_PITCH_COACHING,
        EntityType.VOICE_OVER_PPT_COACHING,
        EntityType.TASK_EVALUATION_COACHING,
        EntityType.SCREEN_CAPTURE_COACHING -> resourceProvider.getString(R.string.abbr_module_type_mission)
        EntityType.UPDATE -> resourceProvider.getString(R.string.abbr_module_type_quick_update)
        // Reinforcement gets a reinforcement abbreviation, while its color comes from the quick
        // quest resource.
        EntityType.REINFORCEMENT -> resourceProvider.getString(R.string.abbr_module_type_reinforcement)
        else -> resourceProvider.getString(R.string.abbr_module_type_unknown)
    }
}
