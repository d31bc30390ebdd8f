/*
 * Extends BaseDao for CourseLevel with one bulk delete taking a list of ids.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.content.course.CourseLevel

interface CourseLevelDao : BaseDao<CourseLevel> {
    fun deleteByIds(levelId: List<String>)
}
