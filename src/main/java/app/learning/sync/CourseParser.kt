/*
 * Combines COURSE and USER_COURSE payload arrays with courses already stored in the database, then
 * writes the merged courses along with one level row per child of each course. prepareItems parses
 * both arrays into one mixed list, extractKey gives each item's course id, and resolveItems loads
 * stored Course rows for an id set and pairs them with those ids. mergeResults matches the three
 * sources by id, and emitItems derives lock flags for the levels before upserting.
 */
package app.learning.sync

import android.database.SQLException
import app.exceptions.NullClassException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.course.CourseLevel
import com.caltavik.android.database.entities.courses.Course
import com.caltavik.android.parser.dwo.module.course.CourseStatic
import com.caltavik.android.parser.dwo.module.course.CourseUser
import io.reactivex.CompletableEmitter

class CourseParser(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<Any, Any, Course>() {

    companion object {
        private const val COURSE = "COURSE"
        private const val USER_COURSE = "USER_COURSE"
    }

    @Throws(NullClassException::class)
    override fun Pair<List<Any>, List<Any>>.mergeResults(
        pojos: List<Any>
    ): List<Course> {
        val s = this
        val updatedCourses = pojos.filterIsInstance<CourseStatic>()
        val users = pojos.filterIsInstance<CourseUser>()
        // Both maps are keyed by course id, so a CourseUser attaches only when its userCourseId
        // equals that id; with duplicate ids, associateBy keeps the last item.
        val mUserCourseMap = users.associateBy { it.userCourseId }
        val mCurrCourseMap = updatedCourses.associateBy { it.staticId }
        val mDbCourseMap = s.first.map { it as Course }.associateBy { it.id }

        // One Course is produced per requested id, in the order of the pair's second list, whether
        // or not the payload mentioned that id.
        return s.second.map { it as String }
            .filter { shouldInclude(mDbCourseMap[it], mUserCourseMap[it], mCurrCourseMap[it]) }
            .map { mergeCourse(mDbCourseMap[it], mUserCourseMap[it], mCurrCourseMap[it]) }
    }

    // Every requested id is currently included.
    private fun shouldInclude(
        course: Course?,
        mUserCourseMap: CourseUser?,
        courseStatic: CourseStatic?
    ): Boolean {
        return true
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<Any>, List<Any>> {
        // The second list carries the requested ids as plain strings, which mergeResults casts
        // back.
        return Pair<List<Any>, List<Any>>(
            database.courseDao().getCoursesByIds(idSet.toList()),
            idSet.toList()
        )
    }

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<Any> {
        val course = parseCourseStatics(jsonObject.getAsJsonArray(COURSE))
        val userCourse = parseCourseUsers(jsonObject.getAsJsonArray(USER_COURSE))
        return course + userCourse
    }

    private fun parseCourseStatics(arr: JsonArray) =
        arr.filterNot { it.isJsonNull }.map {
            gson.fromJson(it.asJsonObject, CourseStatic::class.java)
        }

    private fun parseCourseUsers(arr: JsonArray) =
        arr.filterNot { it.isJsonNull }.map {
            gson.fromJson(it.asJsonObject, CourseUser::class.java)
        }

    override fun getKnownKeys(): List<String> {
        return arrayListOf(COURSE, USER_COURSE)
    }

    override fun List<Course>.emitItems(emitter: CompletableEmitter) {
        val list = this
        try {
            list.let {
                list[0] // throws IndexOutOfBoundsException on an empty list
                val levelItems = it.flatMap {
                    // The static part must be present; a null here throws NullPointerException,
                    // which the SQLException handler does not catch.
                    val lStatic = it.courseStatic!!
                    lStatic.children.mapIndexed { index, child ->
                        val levelLocked = if (lStatic.unlockStrategy != 0) {
                            it.courseUser?.run {
                                when {
                                    child.id in completedChildIds -> false
                                    child.id in activeChildIds -> false
                                    child.id in lockedChildIds -> true
                                    else -> false
                                }
                            } ?: true
                        } else {
                            false
                        }
                        // index is the child's position in the static children list.
                        CourseLevel(it.id, child.id, index, levelLocked, lStatic.syncTime, lStatic.entityId)
                    }
                }
                database.courseLevelDao().insertListIds(levelItems)
                database.courseDao().upsertIds(*it.toTypedArray())
                emitter.onComplete()
            }
        } catch (ex: SQLException) {
            emitter.onError(ex)
        }
    }

    @Throws(NullClassException::class)
    private fun mergeCourse(course: Course?, userCourse: CourseUser?, cStatic: CourseStatic?): Course {
        // A new Course needs the payload's static data, or NullClassException is thrown; an
        // existing one keeps its stored static data when none arrived, while its user data is
        // always replaced, even with null.
        return if (course == null) {
            if (cStatic == null) {
                throw NullClassException(CourseStatic::class.toString())
            } else {
                Course(cStatic, userCourse)
            }
        } else {
            cStatic?.let { course.courseStatic = it }
            course.courseUser = userCourse
            course
        }
    }

    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any): String {
        return when (pojo) {
            is CourseStatic -> pojo.staticId
            is CourseUser -> pojo.userCourseId
            else -> throw ClassNotFoundException("${CourseParser::class.java.name} class not found $pojo")
        }
    }
}
