package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.courses.Course
import t60.h_2
import t60.o_2

interface CourseDao : BaseDao<Course> {
    fun observeCourses(learningPlanId: String, userId: Int): h_2<List<Course>>
    fun getCoursesByIds(visibilityType: List<String>): List<Course>
    /**
     * Elements are nullable, so a missing course can come through the stream.
     */
    fun streamCourse(datasetId: String, cno: Int): o_2<Course?>
    /**
     * userId is a String here but an Int in observeCourses, and startDate is a Long.
     */
    fun getCourseIds(userId: String, startDate: Long): List<String>
    fun deleteCoursesByIds(databasePath: List<String>)
    fun getCoursesByParent(learningPlanId: String): List<Course>
}
