// Stand-in for the company host's web pages that the app opens in its web view (`/mapi/v24/load_module`: the Call AI
// tab's assistant, a module's page and a submission's insights), signed in by the headers or the session cookie the app gives the web view.
// Each page talks to the app through its JavaScript bridge (`Android.handlePayload`, the app's JsBridge): the messages
// it posts once loaded are the JSON list in its `bridge-onload` script, a button posts the message in its data-payload.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object WebPages {

    fun loadModule(c: Call): Reply {
        val user = try {
            c.user()
        } catch (e: ApiError) {
            // A page can't show the API's error: it tells the app that the session's token has expired.
            if (e.status != 401) throw e
            return page(401, "Session expired", "<p>Your session has expired.</p>", listOf(obj("errorCode" to "TOKEN_EXPIRED")))
        }
        val entityId = c.query["entityId"].orEmpty()
        return when {
            c.query["tabType"] == "CALL_AI" -> callAi(c.store, user)
            c.query["tabType"] == "INSIGHTS" -> insights(c.store, user, entityId, c.query["activityRecordId"].orEmpty())
            c.query["tabType"] == "PERFORMANCE_EVALUATION_COACHING" ->
                evaluation(c.store, user, entityId, c.query["userId"].orEmpty(), c.query["sessionNo"]?.toIntOrNull())
            entityId.isNotEmpty() -> module(c.store, user, entityId, c.query["seriesId"].orEmpty())
            else -> throw ApiError(404, "INVALID_URL", "load_module needs a tabType or an entityId")
        }
    }

    /** The learner's assistant: it greets the learner and offers the modules assigned to them as topics to practise. */
    private fun callAi(store: Store, user: JsonObject): Reply {
        val topics = store.modulesOf(user).joinToString("") { "<li>${esc(it.str("name"))}</li>" }
        val body = "<p id=\"greeting\">Hi ${esc(user.str("name"))}, what would you like to practise today?</p>" +
            "<ul id=\"topics\">$topics</ul>" +
            button("startCall", "Start a video call", obj("operation" to "state.callAI.video", "data" to obj("state" to "play"))) +
            button("endCall", "End the call", obj("operation" to "state.callAI.video", "data" to obj("state" to "pause")))
        // The page is ready: the app hides its loader.
        return page(200, "Call AI", body, listOf(obj("operation" to "hide.callai.loader")))
    }

    /** A module's page: its name and description, and a button that opens it in the app. */
    private fun module(store: Store, user: JsonObject, entityId: String, seriesId: String): Reply {
        val m = store.module(entityId, user)
        val series = seriesId.ifEmpty { store.programsOf(user).firstOrNull { p -> p.getAsJsonArray("modules")?.any { it.asString == entityId } == true }?.str("id").orEmpty() }
        val body = "<h1>${esc(m.str("name"))}</h1><p>${esc(m.str("description"))}</p>" +
            button("openModule", "Open", obj("operation" to "open.module", "data" to obj("id" to entityId, "series" to series)))
        return page(200, m.str("name"), body, emptyList())
    }

    /**
     * A submission's AI insights: its length against the module's target and, for each of the module's review criteria,
     * how often the transcript touches its key words (the criterion's name and description).
     */
    private fun insights(store: Store, user: JsonObject, entityId: String, activityRecordId: String): Reply {
        val m = store.module(entityId, user)
        val rec = store.records.firstOrNull { it.str("kind") == "activityRecord" && it.str("id") == activityRecordId && it.str("entityId") == entityId && it.str("userId") == user.str("id") }
            ?: return page(404, "Insights", "<p id=\"missing\">No submission $activityRecordId of ${esc(m.str("name"))}.</p>", emptyList())
        val words = rec.str("transcript").lowercase().split(Regex("[^a-z']+")).filter { it.isNotEmpty() }
        val target = m.get("targetLength")?.asInt ?: 0
        val length = rec.get("duration")?.asInt ?: 0
        val pace = if (target == 0) "" else if (length > target) "${length - target} s over the target" else "${target - length} s under the target"
        val criteria = (m.getAsJsonArray("criteria") ?: JsonArray()).map { it.asJsonObject }.joinToString("") { c ->
            val keys = (c.str("name") + " " + c.str("description")).lowercase().split(Regex("[^a-z']+")).filter { it.length > 3 }.toSet()
            "<li>${esc(c.str("name"))}: ${words.count { it in keys }} mentions</li>"
        }
        val body = "<h1>Insights on ${esc(m.str("name"))}</h1>" +
            "<p id=\"length\">Your submission runs $length s ($pace).</p><p id=\"words\">${words.size} words spoken.</p><ul id=\"criteria\">$criteria</ul>"
        return page(200, "Insights", body, emptyList())
    }

    /**
     * A performance evaluation's form for its reviewer: the learner's session of the module and a rating of each of its
     * review criteria; a session the signed-in user does not review has no form for them.
     */
    private fun evaluation(store: Store, reviewer: JsonObject, entityId: String, learnerId: String, sessionNo: Int?): Reply {
        val session = store.records.lastOrNull { it.str("kind") == "session" && it.str("entityId") == entityId && it.str("learnerId") == learnerId &&
            it.str("reviewerId") == reviewer.str("id") && it.get("sessionNo")?.asInt == sessionNo }
        val learner = store.userById(learnerId)
        val m = learner?.let { runCatching { store.module(entityId, it) }.getOrNull() }
        if (session == null || m == null) return page(404, "Evaluation", "<p id=\"missing\">No session $sessionNo of this evaluation to review.</p>", emptyList())
        val criteria = (m.getAsJsonArray("criteria") ?: JsonArray()).map { it.asJsonObject }.joinToString("") { c ->
            "<li>${esc(c.str("name"))}: ${esc(c.str("description"))} (1 to ${c.get("maxScore")?.asInt ?: 5})</li>"
        }
        val body = "<h1>${esc(m.str("name"))}</h1><p id=\"session\">Session $sessionNo of ${esc(learner.str("name"))}</p><ul id=\"criteria\">$criteria</ul>"
        return page(200, m.str("name"), body, emptyList())
    }

    private fun button(id: String, label: String, payload: JsonObject) =
        "<button id=\"$id\" data-payload='${esc(payload.toString())}' onclick=\"post(JSON.parse(this.dataset.payload))\">${esc(label)}</button>"

    private fun page(status: Int, title: String, body: String, onLoad: List<JsonObject>): Reply {
        val messages = JsonArray().apply { onLoad.forEach { add(it) } }
        return Reply(status, "<!doctype html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title>" +
            "<script type=\"application/json\" id=\"bridge-onload\">$messages</script>" +
            "<script>function post(m) { Android.handlePayload(JSON.stringify(m)); }\n" +
            "window.onload = function () { JSON.parse(document.getElementById('bridge-onload').textContent).forEach(post); };</script>" +
            "</head><body>$body</body></html>", "text/html")
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;")
}
