/*
 * Parses one GAME_SETTINGS_V2 entry for game g1, version 2, into a Robolectric database and reads
 * the row back. It then parses the same entry with a new time limit and no reviewer settings and
 * reads the row again.
 */
package unnamed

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
 * The sync for game settings: GAME_SETTINGS_V2 entries become mt_entity_versioned_data rows (settings
 * and data of one version), and an entry without reviewerSettings keeps the stored ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameSettingsSyncerTest {

    /**
     * A null reviewerSettings leaves the key out of the JSON altogether rather than sending null,
     * so the second parse sees the field absent.
     */
    private fun payload(timeLimit: Int, reviewerSettings: String?) = JsonParser.parseString(
        """{"GAME_SETTINGS_V2":[{"gameId":"g1","version":2,"mtentityType":3,"contentScoring":true,
           "timeLimit":$timeLimit,"playableId":"p1","maxScore":100
           ${reviewerSettings?.let { ""","reviewerSettings":$it""" } ?: ""}}]}"""
    ).asJsonObject

    @Test
    fun settingsAreStoredByVersionAndKeepStoredReviewerSettingsWhenAbsent() = Executors.newSingleThreadExecutor().submit {
        val db = DatabaseFactory.provideDatabase(StorageModule(), RuntimeEnvironment.getApplication())
        val syncer = GameSettingsSyncer(db, Gson())

        syncer.parse(payload(60, """{"allowOverallFeedback":true,"reviewerDurationMandatory":false,
            "reviewCriteriaType":"ALL","optionalReviewCount":1,"reviewers":[]}""")).blockingAwait()
        val first = db.entityVersionedDataDao().getVersionedData("g1", 2)!!
        assertEquals(60, first.entitySetting!!.timeLimit)
        assertEquals("p1" to 100, first.entityData.playableId to first.entityData.maxScore)
        assertEquals(true, first.entitySetting!!.reviewerSettings!!.allowOverallFeedback)

        syncer.parse(payload(30, null)).blockingAwait()
        val second = db.entityVersionedDataDao().getVersionedData("g1", 2)!!
        assertEquals(30, second.entitySetting!!.timeLimit)
        // The second payload carried no reviewer settings, so those from the first parse must
        // remain.
        assertEquals(first.entitySetting!!.reviewerSettings, second.entitySetting!!.reviewerSettings)
        db.close()
    }.get().let { }
}
