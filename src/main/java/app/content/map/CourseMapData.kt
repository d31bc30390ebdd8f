/*
 * Holds a course's level list, each level id's sections and a full-screen flag as one value.
 */
package app.content.map

import com.caltavik.android.database.entities.content.course.Section
import com.caltavik.android.vos.entity.CourseLevelVo

data class CourseMapData(
    val courseLevelList: List<CourseLevelVo>,
    val levelIdVsSection: HashMap<String, ArrayList<Section>>,
    val isFullScreen: Boolean,
    )
