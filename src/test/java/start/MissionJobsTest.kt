package start

import android.accounts.AccountManager
import android.content.SyncResult
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.entity.details.mission.MissionEntityDetailsFragment
import com.caltavik.android.sync.syncadapter.SyncAdapterService
import com.caltavik.android.vos.entity.EntityVoLite
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

/** Jobs 27 to 33: a learner's missions, from the mission module's screen. */
@RunWith(StartRunner::class)
class MissionJobsTest {

    /** Job 27: the mission module shows its scenario from the server and the button that starts a recording. */
    @Test
    fun missionModuleShowsItsScenarioAndRecordButton() {
        val home = homeAfterSync()
        val mission = openMission(home, "m-pitch", "p-sales", "Record your pitch", EntityType.VIDEO_PITCH_COACHING)
        val scenario = "A customer asks why our standard model costs more than the one next door. Answer in two minutes."
        val shown = Program.until(home, 30_000) { scenario in it.texts }
        assertTrue(shown.toString(), scenario in shown.texts)
        // The review criteria a reviewer will score it on, from the module's review form, and the button that records.
        val criteria = Program.until(home) { t -> t.texts.any { it.startsWith("Clarity") } && "Record your submission" in t.texts }
        assertTrue(criteria.toString(), criteria.texts.any { it.startsWith("Clarity") } && criteria.texts.any { it.startsWith("Confidence") })
        assertTrue(criteria.toString(), "Record your submission" in criteria.texts)
    }

    /** Home after the account's sync, as a logged-in learner of the seed sees it. */
    private fun homeAfterSync(): FragmentActivity {
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.processName = context.packageName
        ShadowApplication.setProcessName(context.packageName)
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        Robolectric.buildService(SyncAdapterService::class.java).create().get().syncAdapter.onPerformSync(
            AccountManager.get(home).accounts.single(), Bundle(), "${home.packageName}.sync", null, SyncResult())
        return home
    }

    /**
     * The mission screen, made by home's fragment factory with the arguments a module's details screen gives its page
     * (job 19's screen is not in the build yet), shown in home's navigation host, whose controller it navigates by.
     */
    private fun openMission(home: FragmentActivity, id: String, series: String, name: String, type: EntityType): Fragment {
        val mission = home.supportFragmentManager.fragmentFactory.instantiate(home.classLoader, MissionEntityDetailsFragment::class.java.name)
        mission.arguments = bundleOf("com.caltavik:ARG:Detail:PAGE_TYPE" to app.contentplayer.PageType.ENTITY_BASED_PAGE,
            "seriesId" to series, "entityId" to id, "entityVersion" to 1, "lastPublishedEntityVersion" to 1,
            "com.caltavik:ARG:Course:ENTITY_LITE" to EntityVoLite(id, name, type, EntityStatus.NOT_STARTED),
            "com.caltavik:ARG:IS_ENTITY_LOCKED" to false, "viaDeeplink" to false, "via_notification" to false,
            "via_push_notification" to false, "viaNotificationAction" to "false", "fromScreen" to "program_details")
        val host = home.supportFragmentManager.findFragmentById(home.resources.getIdentifier("learnerNavigationFragment", "id", home.packageName))!!
        host.childFragmentManager.beginTransaction().replace(host.requireView().id, mission).setPrimaryNavigationFragment(mission).commitNow()
        return mission
    }
}
