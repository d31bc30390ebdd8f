package start

import android.accounts.AccountManager
import com.caltavik.android.sync.syncadapter.SyncAdapterService
import android.content.Intent
import android.content.SyncResult
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/**
 * Job 58: content kept in sync with the server. The system syncs the learner's device account through the app's sync
 * adapter; the sync's requests run through WorkManager and store the server's modules and the learner's programs in the
 * app's database.
 */
@RunWith(StartRunner::class)
class SyncJobsTest {

    @Test
    fun accountSyncStoresTheLearnersModulesAndPrograms() {
        // The app's main process is named after its package, where WorkManager runs the sync's work.
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.processName = context.packageName
        ShadowApplication.setProcessName(context.packageName)
        Program.logs()
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.launch(Program.launcherIntent())

        // The system's sync manager binds the manifest's sync adapter and syncs the learner's account with it.
        val found = context.packageManager.queryIntentServices(
            Intent("android.content.SyncAdapter").setPackage(context.packageName), PackageManager.GET_META_DATA).single()
        val intent = Intent("android.content.SyncAdapter").setClassName(context, found.serviceInfo.name)
        assertEquals(SyncAdapterService::class.java.name, found.serviceInfo.name)
        val service = Robolectric.buildService(SyncAdapterService::class.java, intent).create().get()
        val type = context.getString(context.resources.getIdentifier("account_type", "string", context.packageName))
        val account = AccountManager.get(context).getAccountsByType(type).single()
        val result = SyncResult()
        service.syncAdapter.onPerformSync(account, Bundle(), "${context.packageName}.sync", null, result)
        assertTrue(result.toString(), !result.hasError())

        // The learner's modules come down with their names, and each module's place in the learner's programs (the
        // invited Onboarding program's two courses, the open Sales program's pitch and e-mail task, the invited Field guide's
        // update, checklist and session).
        try { await { query("SELECT name FROM mt_entity_static").takeIf { it.containsAll(listOf("Workshop safety", "Product basics", "Record your pitch")) } } }
        catch (e: AssertionError) { throw AssertionError(listOf("mt_entity_versioned_data", "mt_entity_learner", "mt_entity_static", "mt_sync_data")
            .joinToString { "$it: " + query("SELECT COUNT(*) FROM $it") } + " sync: " + query("SELECT id || ' ' || syncStatus FROM mt_sync_data"), e) }
        val places = await { query("SELECT seriesId || '/' || entityId FROM mt_entity_parent").takeIf { it.size >= 7 } }
        assertEquals(setOf("p-onboarding/m-safety", "p-onboarding/m-product", "p-sales/m-pitch", "p-sales/m-email", "p-field/m-update",
            "p-field/m-checklist", "p-field/m-class"), places.toSet())
        // Each sync request the work ran is recorded done.
        val states = query("SELECT syncStatus FROM mt_sync_data")
        assertTrue(states.toString(), states.isNotEmpty() && "ERROR" !in states)
    }

    private fun query(sql: String): List<String> =
        RuntimeEnvironment.getApplication().openOrCreateDatabase("mt_db", 0, null).use { db ->
            db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }

    /** Waits, running the main thread, until [found] gives something. */
    private fun <T> await(timeoutMs: Long = 30_000, found: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        return found() ?: throw AssertionError("nothing came in ${timeoutMs}ms\n" + Program.logs().joinToString("\n"))
    }
}
