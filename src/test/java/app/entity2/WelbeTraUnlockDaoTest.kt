/*
 * Seeds two locked learning objects of topic t1 into an in-memory MTDatabase with raw SQL and
 * calls deleteLearningObjectsFor("lo2"). It then reads the table back directly. Both rows are
 * still present, lo2 now has lockedState 0 and lo3 keeps 1.
 */
package app.entity2

import android.app.Application
import androidx.room.Room
import com.caltavik.android.database.MTDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The unlock of the next learning object that finishing one in a locked topic asks for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelbeTraUnlockDaoTest {

    @Test
    fun nextLearningObjectIsUnlockedAndKept() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MTDatabase::class.java)
            .allowMainThreadQueries().build()
        // Raw SQL writes only the columns the seed needs, without building entity objects.
        val sql = db.openHelper.writableDatabase
        sql.execSQL("INSERT INTO mt_topic_learning_object (topicId, contentId, lockedState, syncTime, entityId) VALUES ('t1', 'lo2', 1, 0, 'course-1')")
        sql.execSQL("INSERT INTO mt_topic_learning_object (topicId, contentId, lockedState, syncTime, entityId) VALUES ('t1', 'lo3', 1, 0, 'course-1')")

        // Passes the id of lo2.
        db.welbeTraDao().deleteLearningObjectsFor("lo2")

        sql.query("SELECT contentId, lockedState FROM mt_topic_learning_object ORDER BY contentId").use { c ->
            val rows = generateSequence { if (c.moveToNext()) c.getString(0) to c.getInt(1) else null }.toList()
            // Two rows remain, so nothing was removed: only lo2 turned from 1 to 0.
            assertEquals(listOf("lo2" to 0, "lo3" to 1), rows)
        }
        db.close()
    }
}
