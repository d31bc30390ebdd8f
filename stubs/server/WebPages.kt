// Stand-in for the company host's web pages that the app opens in its web view (`/mapi/v24/load_module`: the Call AI
// tab's assistant and a module's page), signed in by the headers or the session cookie the app gives the web view.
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
