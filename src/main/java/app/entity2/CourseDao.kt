/*
 * Extends BaseDao for Course with streamed reads (a Flowable by learning plan and user, an
 * Observable by dataset and cno), plus direct list reads, id lookups and bulk deletes.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.courses.Course
import io.reactivex.Flowable
import io.reactivex.Observable

interface CourseDao : BaseDao<Course> {
    fun observeCourses(learningPlanId: String, userId: Int): Flowable<List<Course>>
    fun getCoursesByIds(visibilityType: List<String>): List<Course>
    fun streamCourse(datasetId: String, cno: Int): Observable<Course>
    fun getCourseIds(userId: String, startDate: Long): List<String>
    fun deleteCoursesByIds(databasePath: List<String>)
    fun getCoursesByParent(learningPlanId: String): List<Course>
}
