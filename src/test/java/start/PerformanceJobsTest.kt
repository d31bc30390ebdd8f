package start

import android.view.View
import androidx.fragment.app.FragmentActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** My performance overview and certifications. */
@RunWith(StartRunner::class)
class PerformanceJobsTest {

    /**
     * The performance page (its route) shows the completion of the learner's assigned modules as the server counts
     * them, and the certification block opens the certifications the learner's profile holds.
     */
    @Test
    fun overviewShowsTheServersProgressAndOpensCertifications() {
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        Program.storeProfile("Lee Learner")
        // The profile page refreshes the stored profile (and its certifications) from the server.
        val (profileHome, _) = Program.toProfile()
        Program.until(profileHome) { "Sales lead" in it.texts }

        val (completed, total) = assignedProgress()
        val expected = if (completed == 0) 0 else {
            val p = completed * 100.0 / total
            if (p < 99) Math.ceil(p).toInt() else Math.floor(p).toInt()
        }
        val home = Program.launch(Program.appLinkIntent("app://deeplink.example/performance?fromScreen=home")).activity as FragmentActivity
        val shown = Program.until(home) { "$expected%" in it.texts && "$completed completed" in it.texts }
        assertTrue(shown.toString(), "$expected%" in shown.texts && "$completed completed" in shown.texts)

        Program.await { Program.view<View>(home, "certificationsBlock")?.takeIf { it.isShown } }.performClick()
        Program.awaitScreen(home, "CertificationsFragment")
        val listed = Program.until(home) { "Workshop safety" in it.texts && "Bronze" in it.texts }
        assertTrue(listed.toString(), "Workshop safety" in listed.texts && "Bronze" in listed.texts)
    }

    /** The learner's assigned modules, completed and in all, as the server's overall progress gives them. */
    private fun assignedProgress(): Pair<Int, Int> {
        val call = URL("https://learning-portal.example/mapi/v24/overallProgress").openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer u-lee:token-lee")
        val body = call.inputStream.bufferedReader().readText()
        val invited = Regex("\"visibility\":\"INVITED\",\"stats\":\\[(.*?)]").find(body)!!.groupValues[1]
        fun count(state: String) = Regex("\"state\":\"$state\",\"count\":(\\d+)").find(invited)!!.groupValues[1].toInt()
        val completed = count("COMPLETED")
        return completed to completed + count("IN_PROGRESS") + count("NOT_STARTED")
    }
}
