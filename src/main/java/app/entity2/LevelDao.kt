/*
 * Extends BaseDao for Level with lookups by id or by name, streams of Levels or LevelVO views per
 * course and level number, and bulk deletes.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.content.course.Level
import com.caltavik.android.vos.content.LevelVO
import io.reactivex.Flowable
import io.reactivex.Observable

interface LevelDao : BaseDao<Level> {

    fun getLevelById(levelId: String): Level?
    fun observeLevelVos(courseId: String, levelNumber: Int): Flowable<List<LevelVO>>
    fun deleteByIds(levelId: List<String>)
    /**
     * maxLevel is a Long here, while levelNumber in the stream methods is an Int.
     */
    fun getLevelIds(userId: String, maxLevel: Long): List<String>
    fun observeLevels(courseId: String, levelNumber: Int): Observable<List<Level>>
    fun getLevelsByIds(parentIds: List<String>): List<Level>
    /**
     * Unlocks the level in its course (mt_course_level), unlike deleteByIds, which deletes levels.
     */
    fun deleteLevelsOf(courseId: String)
    /**
     * Nullable, like getLevelById.
     */
    fun findLevelByName(levelName: String): Level?
}
