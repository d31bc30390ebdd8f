/*
 * Seeds a learning object in an in-memory MTDatabase and runs CatalogContentParser twice over a
 * CATALOG_CONTENT payload whose title differs between the runs. It then reads the record back
 * through mediaDao, joined to the learning object. The checks show that the second title replaced
 * the first and that fields come from both tables.
 */
package app.learning.sync

import android.app.Application
import androidx.room.Room
import com.caltavik.android.database.MTDatabase
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The catalog content sync: the CATALOG_CONTENT array of a sync payload is stored, a second
 * delivery of the same id replaces the first, and the content player reads it back with its
 * learning object.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogContentParserTest {

    /**
     * Only the title varies between deliveries; the id stays cc1, so the second parse meets an
     * existing row.
     */
    private fun payload(title: String) = JsonParser.parseString(
        """{"CATALOG_CONTENT":[{"id":"cc1","title":"$title","catalogType":"COURSE","publishedAt":1700000000000,
           "timeToComplete":45,"skills":"s","ssoLaunchUrl":"sso","authors":"a","webLaunchUrl":"web",
           "topics":"t","level":"l","thumbnail":"th","description":"d","subjects":"su","hasMedia":true}]}"""
    ).asJsonObject

    @Test
    fun syncedCatalogContentIsReadBackWithItsLearningObject() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MTDatabase::class.java)
            .allowMainThreadQueries().build()
        // The learning object lo1 supplies maxScore 10 for the joined read below.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO mt_learning_object_meta (id, type, isPublished, updatedAt, unlockStrategy, showFacto, contentScoring, maxScore, showResults, editFeedBackAfterSubmit, syncTime, isDirty, updatedTime) VALUES ('lo1', 0, 1, 0, 0, 0, 0, 10, 0, 0, 0, 0, 0)"
        )
        val parser = CatalogContentParser(db, Gson())
        // Each parse completes before the next starts, so the second write always lands after the
        // first.
        parser.parse(payload("First")).blockingAwait()
        parser.parse(payload("Second")).blockingAwait()

        // The catalog content and the learning object are looked up by their own ids and read back
        // as one record.
        val vo = db.mediaDao().observeCatalogContent("cc1", "lo1").blockingGet()
        // "Second" shows that the later delivery replaced the earlier row rather than being
        // skipped.
        assertEquals("Second", vo.title)
        assertEquals(45, vo.timeToComplete)
        assertEquals(1_700_000_000_000L, vo.publishedAt)
        // maxScore is absent from the payload, so the 10 comes from the seeded learning object
        // row.
        assertEquals(10, vo.maxScore)
        assertEquals("lo1", vo.welbeTraId)
        db.close()
    }
}
