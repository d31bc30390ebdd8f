package app.learning.sync

import android.app.Application
import app.di2.DatabaseFactory
import app.di2.StorageModule
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/**
 * The sync for quizzes: a sync payload's quiz arrays go through QuizDwoStore into MTDatabase (opened as
 * the DI opens it), where the quiz views read them back through QuizDao and OptionsDao.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizDwoStoreTest {

    private fun payload(vararg options: String) = JsonParser.parseString(
        """{"LO_MCQ_TXT":[{"id":"q1","quesText":"2+2?","answer":"4",
           "options":[${options.joinToString { """{"option":"$it","isCorrect":${it == "4"}}""" }}]}]}"""
    ).asJsonObject

    @Test
    fun syncedQuizIsStoredWithItsOptionsAndAResyncReplacesThem() = Executors.newSingleThreadExecutor().submit {
        val db = DatabaseFactory.provideDatabase(StorageModule(), RuntimeEnvironment.getApplication())
        val store = QuizDwoStore(db, Gson())

        store.parse(payload("3", "4", "5")).blockingAwait()
        val quiz = db.quizDao().getQuizzesByIds(listOf("q1"))!!.single()
        assertEquals("2+2?", quiz.quesText)
        assertEquals(listOf(0, 1, 2), quiz.options)
        // A quiz without a map size gets 555 x 320.
        assertEquals(555 to 320, quiz.mapWidth to quiz.mapHeight)
        val stored = db.optionsDao().getOptionsByQuizId("q1").sortedBy { it.optionId }
        assertEquals(listOf("3", "4", "5"), stored.map { it.option })
        assertEquals(listOf(false, true, false), stored.map { it.isCorrect })

        // The stored options of a quiz are dropped before the new ones are written.
        store.parse(payload("4")).blockingAwait()
        assertEquals(listOf("4"), db.optionsDao().getOptionsByQuizId("q1").map { it.option })
        assertEquals(listOf(0), db.quizDao().getQuizzesByIds(listOf("q1"))!!.single().options)
        db.close()
    }.get().let { }
}
