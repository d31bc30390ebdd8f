/*
 * Maps an entity type to a display color int through a single when expression, reading each color
 * resource from the supplied context with ContextCompat.getColor.
 */
package entity

import android.content.Context
import androidx.core.content.ContextCompat

import com.caltavik.android.database.enums.EntityType
import com.caltavik.core.ui.R

object EntityColorResolver {
    @JvmStatic
    fun getEntityColor(type: EntityType?, context: Context) = when (type) {
        EntityType.ASSESSMENT -> ContextCompat.getColor(context, R.color.entity_assessment)
        EntityType.CHECKLIST -> ContextCompat.getColor(context, R.color.entity_checklist)
        EntityType.ONE_TO_ONE_COACHING -> ContextCompat.getColor(context, R.color.entity_coaching)
        EntityType.COURSE -> ContextCompat.getColor(context, R.color.entity_course)
        EntityType.ILT -> ContextCompat.getColor(context, R.color.entity_ilt)
        // These five types all resolve to the mission color.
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
}
