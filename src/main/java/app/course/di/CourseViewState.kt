package app.course.di

import com.caltavik.android.vos.entity.CourseMapVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO

/**
 * What the course screen shows once its map, gamification record and entity have loaded.
 * showTopics picks the topics page over the overview page for tracking.
 */
data class CourseViewState(
    val showTopics: Boolean,
    val gamificationEntity: GamificationEntityVO,
    val courseMap: CourseMapVo,
    val entityVo: EntityVo,
)
