package start

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.MTApplication
import com.caltavik.android.modules.entity.details.ESignSharedViewModel
import com.caltavik.android.modules.entity.details.course.CourseFragmentViewModel
import com.caltavik.android.vos.entity.EntityVoLite
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.EntityStatus
import app.contentplayer.PageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The course screen's data (its map, gamification and module, and whether it asks for an e-signature), as the program syncs it. */
@RunWith(StartRunner::class)
class CourseJobsTest {

    // The course's map cannot be read back from Room yet: EvaluationType has no constants, so a stored course, level or
    // topic static (whose evaluationType is not null) fails to load. See the data helper's report.
    @Test
    fun courseScreenDataComesFromTheServer() {
        // The app's main process is named after its package, where WorkManager runs the sync's work.
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        org.robolectric.shadows.ShadowApplication.setProcessName(app.packageName)
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        // The learner has worked through every learning object of the course: the server holds it completed.
        complete("u-lee", "m-safety", """{"lo-safety-intro": {"state": "COMPLETED"}, "lo-safety-q1": {"allAttempts": ["1"]},
            "lo-safety-q2": {"allAttempts": ["2"]}, "lo-safety-guide": {"state": "COMPLETED"}}""")
        val home = Program.launch(Program.launcherIntent()).activity
        // The learner's data is fetched when the system syncs their account: it runs the app's sync adapter.
        val sync = org.robolectric.Robolectric.buildService(com.caltavik.android.sync.syncadapter.SyncAdapterService::class.java).create().get().syncAdapter
        sync.onPerformSync(android.accounts.AccountManager.get(home).accounts.single(), android.os.Bundle(), "${home.packageName}.sync", null, android.content.SyncResult())
        val handle = SavedStateHandle(mapOf(
            "com.caltavik:ARG:Detail:PAGE_TYPE" to PageType.ENTITY_BASED_PAGE,
            "seriesId" to "p-onboarding",
            "entityId" to "m-safety",
            "com.caltavik:ARG:Course:ENTITY_LITE" to EntityVoLite("m-safety", "Workshop safety", EntityType.COURSE, EntityStatus.NOT_STARTED),
            "com.caltavik:ARG:IS_ENTITY_LOCKED" to false,
            "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to null,
            "entityVersion" to 1,
            "lastPublishedEntityVersion" to 1,
            "viaDeeplink" to false,
            "via_notification" to false,
            "via_push_notification" to false,
            "viaNotificationAction" to "false",
            "fromScreen" to "program_details",
            "content_load_action_id" to null,
            "resumeAssessment" to false,
        ))
        val viewModel = factory<CourseFragmentViewModel.Factory>("courseFragmentViewModelFactoryProvider").createViewModel(handle)
        val end = System.currentTimeMillis() + 30_000
        while (viewModel.courseViewState.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val state = viewModel.courseViewState.value
        assertNotNull("no course view state; ui state ${viewModel.viewStateLiveData.value}", state)
        assertEquals("m-safety", state!!.entityVo.id)
        assertEquals("Workshop safety", state.entityVo.title)
        val eSign = factory<ESignSharedViewModel.Factory>("eSignSharedViewModelFactoryProvider").create(SavedStateHandle())
        assertTrue(state.entityVo.toString(), eSign.shouldShowESign(state.entityVo))
    }

    /** Has the stand-in server (outside Robolectric's class loader) take the learner's answers to a module. */
    private fun complete(userId: String, moduleId: String, answers: String) {
        val loader = ClassLoader.getSystemClassLoader()
        val server = loader.loadClass("stubs.server.StubServer")
        val store = server.getMethod("getStore").invoke(server.getField("INSTANCE").get(null))
        val json = loader.loadClass("com.google.gson.JsonParser").getMethod("parseString", String::class.java).invoke(null, answers)
        val user = store.javaClass.getMethod("userById", String::class.java).invoke(store, userId)
        store.javaClass.methods.first { it.name == "syncLearningObjects" }.invoke(store, user, moduleId, json)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> factory(name: String): T {
        val component = (RuntimeEnvironment.getApplication() as MTApplication).loader
        val field = component.javaClass.declaredFields.first { it.name == name || it.name == "$name\$delegate" }.apply { isAccessible = true }
        val value = field.get(component).let { if (it is Lazy<*>) it.value else it }
        return (value as javax.inject.Provider<*>).get() as T
    }
}
