// Stand-in for the company host's REST API (`https://{company host}/mapi/v24/...`, called by the app's Retrofit
// interfaces and by the in-app SDK's Ktor client) and for the learning-site look-up hosts
// (oauth.service.example, oauth.learning-sites.example) and the deep-link service (api2.branch.io), which can't be had here.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

class Call(val ex: HttpExchange, val store: Store, val host: String, val path: String, val query: Map<String, String>, val body: JsonElement?) {
    val params = mutableMapOf<String, String>()
    /** The request's body as sent (an S3 object's bytes). */
    var raw = ByteArray(0)
    val method: String get() = ex.requestMethod
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    fun param(name: String) = params[name] ?: ""
    fun json(): JsonObject = body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    fun field(vararg names: String): String = names.firstNotNullOfOrNull { json().get(it)?.takeIf { v -> v.isJsonPrimitive }?.asString } ?: ""
    fun company(): JsonObject = store.companyByHost(host) ?: throw ApiError(404, "COMPANY_NOT_FOUND", "No learning site $host")
    /** Web views carry the session as the cookie `sessionKey`, the app's clients as headers. */
    private fun cookie(name: String) = header("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')
    fun session(): Session = store.authenticate(header("Authorization"), header("x-token") ?: header("sessionKey") ?: cookie("sessionKey"))
        .also { if (it.cname != company().str("cname")) throw ApiError(401, "INVALID_AUTHENTICATION") }
    fun user(): JsonObject = store.userById(session().userId) ?: throw ApiError(401, "NO_LEARNER")
    fun int(name: String, default: Int) = query[name]?.toIntOrNull() ?: default
}

/** A reply other than JSON with status 200; [bytes], when set, is sent instead of [body] (a media file). */
class Reply(val status: Int, val body: String, val type: String = "application/json") {
    var bytes: ByteArray? = null
}

class Router {
    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Call) -> Any?)
    private val routes = mutableListOf<Route>()

    fun on(method: String, pattern: String, handler: (Call) -> Any?) {
        val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
        routes += Route(method, Regex(pattern.replace(Regex("\\{\\w+}"), "([^/]+)")), names, handler)
    }

    fun handle(call: Call): Any? {
        for (r in routes) {
            val m = r.regex.matchEntire(call.path) ?: continue
            if (r.method != call.method) continue
            r.names.forEachIndexed { i, n -> call.params[n] = m.groupValues[i + 1] }
            return r.handler(call)
        }
        throw ApiError(404, "INVALID_URL", "No route ${call.method} ${call.path}")
    }
}

object Rest {
    private const val V = "/mapi/v24"

    /** The site look-up hosts: name suggestions and the site of an e-mail domain. */
    val lookup = Router().apply {
        on("GET", "/company/search") { c ->
            val q = c.query["startsWith"].orEmpty().trim()
            val hit = c.store.companies.firstOrNull { q.isNotEmpty() && (it.str("url").startsWith(q, true) || it.str("cname").startsWith(q, true)) }
            obj("exists" to (hit != null), "name" to hit?.str("url"))
        }
        on("GET", "/api/learning-sites/domain/{q}") { c ->
            val domain = c.param("q").substringAfter('@').lowercase()
            val hit = c.store.companies.firstOrNull { co -> co.getAsJsonArray("emailDomains")?.any { it.asString.equals(domain, true) } == true }
                ?: throw ApiError(404, "COMPANY_NOT_FOUND", "No learning site for $domain")
            obj("learningSiteId" to hit.str("cname"), "learningSiteUrl" to hit.str("url"))
        }
    }

    /**
     * The deep-link service the app's link SDK opens its sessions with (`POST v1/install`, `v1/open`): the SDK sends
     * the app link that opened the app, and the session answers with the data of the mail that carried it.
     */
    val links = Router().apply {
        for (action in listOf("install", "open")) on("POST", "/v1/$action") { c ->
            val opened = listOf(c.field("android_app_link_url"), c.field("external_intent_uri")).filter { it.isNotEmpty() }
            val mail = c.store.outbox.lastOrNull { it.str("link") in opened }
            val data = JsonObject()
            data.addProperty("+clicked_branch_link", mail != null)
            mail?.let { m ->
                val u = c.store.userById(m.str("user"))!!
                data.addProperty("~campaign", if (m.str("purpose") == "reset") "reset_password" else m.str("purpose"))
                data.addProperty("learning_site", c.store.company(u.str("company")).str("url"))
                data.addProperty("username", u.str("username")); data.addProperty("email", u.str("email"))
                data.addProperty("verification_code", m.str("code"))
            }
            obj("session_id" to Session.token(), "randomized_bundle_token" to Session.token(), "randomized_device_token" to Session.token(),
                "link" to (mail?.str("link") ?: ""), "data" to data.toString())
        }
    }

    val company = Router().apply {
        // ---- site, login, tokens
        on("GET", "$V/settings") { c -> c.store.settings(c.company()) }
        on("POST", "$V/verifyUser") { c ->
            val u = c.store.user(c.company().str("cname"), c.field("loginId", "username")) ?: throw ApiError(400, "NO_USER")
            // An invited learner has no password yet: the app has them create one.
            if (u.getAsJsonObject("state")?.str("current") == "ADDED") throw ApiError(400, "INVALID_USER_STATE", "Invited, no password yet", "ADDED")
            obj("name" to u.str("name"), "pic" to u.str("pic"))
        }
        on("POST", "$V/login") { c ->
            val s = c.store.login(c.company(), c.field("username", "loginId", "email"), c.field("password"),
                c.field("deviceId", "device_id"), c.field("appVersion", "app_version"), c.field("deviceVersion", "device_version", "platform"))
            loginResponse(c.store, s)
        }
        on("POST", "$V/refresh_tokens") { c ->
            val s = c.store.refresh(c.field("learnerId", "userId"), c.field("refreshToken"), c.field("deviceId"))
            obj("authparams" to c.store.authParams(s))
        }
        on("POST", "$V/logout") { c -> c.store.logout(c.session()); obj("success" to true) }
        on("POST", "$V/reset_password") { c ->
            val login = c.field("username")
            val u = c.store.user(c.company().str("cname"), login)
            u?.let { c.store.mailCode(it, "reset") }
            obj("username" to login, "valid" to (u != null))
        }
        on("POST", "$V/verify/reset_password") { c ->
            // A reset link stays good until the new password it sets is verified (the code is spent).
            val ok = c.store.redeem(c.field("verification"), "reset", use = false)?.str("company") == c.company().str("cname")
            obj("status" to if (ok) "RESET_PASSWORD_NOT_VERIFIED" else "RESET_PASSWORD_VERIFIED")
        }
        on("POST", "$V/login/reset_password") { c ->
            val password = c.field("password")
            if (password.isEmpty()) throw ApiError(400, "MISSING_PASSWORD")
            val u = c.store.redeem(c.field("verification"), "reset", use = true)?.takeIf { it.str("company") == c.company().str("cname") }
                ?: throw ApiError(400, "INVALID_AUTHENTICATION", "Unknown or used reset code")
            u.addProperty("password", password)
            loginResponse(c.store, c.store.open(u, c.field("device_id", "deviceId"), c.field("app_version", "appVersion"), c.field("device_version")))
        }
        on("POST", "$V/register") { c ->
            obj("mail_job" to c.store.register(c.company(), c.field("username"), c.field("email"), c.field("password")))
        }
        on("POST", "$V/login/activation") { c ->
            val u = c.store.redeem(c.field("verification"), "activation", use = true)
                ?.takeIf { it.str("company") == c.company().str("cname") && (c.field("username").isEmpty() || it.str("username").equals(c.field("username"), true)) }
                ?: throw ApiError(400, "ERROR_ACTIVATING_LEARNER", "Unknown or used activation code")
            u.getAsJsonObject("state").apply { addProperty("prev", str("current")); addProperty("current", "ACTIVE") }
            loginResponse(c.store, c.store.open(u, c.field("device_id", "deviceId"), c.field("app_version", "appVersion"), c.field("device_version")))
        }
        on("POST", "$V/login/crossapp/auth") { c ->
            // A token the learner holds on this site (from another app of the same site) opens a session on this device.
            val token = c.field("accessToken")
            val s = c.store.sessions.firstOrNull { it.accessToken == token && it.cname == c.company().str("cname") && c.store.now() < it.accessExpiry }
                ?: throw ApiError(400, "INVALID_AUTHENTICATION", "Unknown or expired access token")
            loginResponse(c.store, c.store.open(c.store.userById(s.userId)!!, c.field("deviceId"), c.field("appVersion"), c.field("deviceVersion")))
        }
        // Google sign-in needs an identity provider this stand-in has not got.
        on("POST", "$V/login/googlessonew/auth") { _ -> throw ApiError(400, "LOGIN_FAILED", "Google sign-in is not available") }
        // SSO: the site's identity page (the stand-in's own: the learner's password) for a login method the site offers.
        // Signed in, it issues a one-time code and sends the browser on: an app that logs in externally gets the app
        // link `app://deeplink.example/login?token=` (redeemed by POST login/code), a web view the login/ssosaml page.
        on("GET", "$V/login/sso/{type}") { c ->
            ssoMethod(c)
            Reply(200, "<html><body><form method=\"post\"><input name=\"username\"/><input name=\"password\" type=\"password\"/>" +
                "<button type=\"submit\">Sign in</button></form></body></html>", "text/html")
        }
        on("POST", "$V/login/sso/{type}") { c ->
            val co = ssoMethod(c)
            val u = c.store.user(co.str("cname"), c.field("username"))?.takeIf { it.str("password") == c.field("password") }
                ?: throw ApiError(400, "INCORRECT_EMAIL_PASSWORD", "Incorrect email or password")
            val id = c.store.mailCode(u, "sso")
            val code = c.store.outbox.first { it.str("id") == id }.apply {
                for (k in listOf("device", "deviceVersion", "appVersion")) addProperty(k, c.query[k].orEmpty())
            }.str("code")
            val external = co.getAsJsonObject("settings")?.get("loginExternally")?.asBoolean == true
            c.ex.responseHeaders.add("Location", if (external) "app://deeplink.example/login?token=$code" else "https://${c.host}$V/login/ssosaml?code=$code")
            Reply(302, "")
        }
        // The page the web view ends on: the login response as the text of a <pre>.
        on("GET", "$V/login/ssosaml") { c ->
            val code = c.query["code"].orEmpty()
            val mail = c.store.outbox.lastOrNull { it.str("code") == code && it.str("purpose") == "sso" }
            val u = c.store.redeem(code, "sso", use = true)?.takeIf { it.str("company") == c.company().str("cname") }
                ?: throw ApiError(400, "LOGIN_FAILED", "Unknown or used SSO code")
            val s = c.store.open(u, mail!!.str("device"), mail.str("appVersion"), mail.str("deviceVersion"))
            val json = loginResponse(c.store, s).toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            Reply(200, "<html><body><pre>$json</pre></body></html>", "text/html")
        }
        on("POST", "$V/login/code") { c ->
            val u = c.store.redeem(c.query["verificationCode"].orEmpty(), "sso", use = true)?.takeIf { it.str("company") == c.company().str("cname") }
                ?: throw ApiError(400, "LOGIN_FAILED", "Unknown or used verification code")
            loginResponse(c.store, c.store.open(u, c.field("deviceId"), c.field("appVersion"), c.field("deviceVersion")))
        }

        // ---- profile
        on("GET", "$V/fetch_learner") { c -> c.store.profile(c.user()) }
        on("POST", "$V/user_profile") { c ->
            val u = c.user()
            val fields = c.company().getAsJsonArray("profileFields")?.map { it.asJsonObject.str("shortKey") }.orEmpty()
            val sent = c.json().getAsJsonObject("profile") ?: c.json()
            synchronized(c.store) {
                val profile = u.getAsJsonObject("profile") ?: JsonObject().also { u.add("profile", it) }
                sent.entrySet().filter { it.key in fields && it.value.isJsonPrimitive }.forEach { (k, v) -> profile.add(k, v) }
                c.json().getAsJsonObject("managers")?.entrySet()?.forEach { (k, v) ->
                    if (c.store.userById(v.asString) == null) throw ApiError(400, "NO_USER", "No manager ${v.asString}")
                    (u.getAsJsonObject("managers") ?: JsonObject().also { u.add("managers", it) }).add(k, v)
                }
                c.json().get("name")?.takeIf { it.isJsonPrimitive }?.let { u.add("name", it) }
            }
            // The app reads the saved learner back: its name, picture and profile values.
            c.store.learner(u)
        }
        on("POST", "$V/media/upload") { c ->
            val u = c.user()
            val url = "https://${c.host}/mapi/v24/media/${u.str("id")}-${c.store.now()}.${c.query["format"] ?: "jpg"}"
            u.addProperty("pic", url)
            obj("url" to url)
        }
        on("POST", "$V/change_password") { c ->
            val u = c.user()
            if (u.str("password") != c.field("oldPassword", "currentPassword", "password")) throw ApiError(400, "INCORRECT_CURRENT_PASSWORD")
            val new = c.field("newPassword")
            if (new.isEmpty()) throw ApiError(400, "MISSING_PASSWORD")
            u.addProperty("password", new)
            obj("success" to true)
        }
        on("GET", "$V/managers/search") { c ->
            val me = c.user()
            val q = c.query["searchValue"].orEmpty()
            val hits = c.store.users.filter { it.str("company") == me.str("company") && it.str("id") != me.str("id") &&
                (it.str("name").contains(q, true) || it.str("email").contains(q, true)) }.map { c.store.brief(it) }
            paged("manager_list", hits, c.int("from", 0), c.int("size", 20))
        }
        on("POST", "$V/feedback") { c -> c.store.feedback += c.json().deepCopy().apply { addProperty("user", c.session().userId) }; obj("success" to true) }
        on("GET", "$V/overallProgress") { c -> overallProgress(c.store, c.user()) }
        on("GET", "$V/api/v1/cag/users/{id}/_getLanguageCode") { c -> obj("languageCode" to (c.user().str("languageCode").ifEmpty { "en" })) }
        on("PUT", "$V/api/v1/cag/users/{id}/_setLanguageCode") { c ->
            val code = c.field("languageCode")
            c.user().addProperty("languageCode", code)
            obj("languageCode" to code, "success" to true)
        }

        // ---- notifications and push registration
        on("GET", "$V/getLearnerNotifications") { c ->
            // Each in the fields of the app's stored notification: its sub-type after its type (as the notification
            // centre's GraphQL gives it), an announcement's sender and text and the type of the module it names in its
            // customData, a JSON text.
            val list = JsonArray().apply { c.store.notificationsOf(c.session().userId).forEach { n -> add(obj(
                "id" to n.str("id"), "alert" to n.str("alert"), "type" to n.str("type"), "subType" to Graphs.subTypes[n.str("type")],
                "entityId" to n.get("entity"), "createdAt" to n.get("createdAt"), "notificationState" to n.str("state"), "isDirty" to false,
                "customData" to obj("announcementFrom" to n.get("from"), "announcementBody" to n.get("body"),
                    "entityType" to c.store.modules.firstOrNull { it.str("id") == n.str("entity") }?.get("type")).toString())) } }
            obj("notifications" to list, "status" to "success")
        }
        on("PUT", "$V/bulkUpdateNotificationState") { c ->
            val perItem = c.json().getAsJsonArray("notifications")?.map { it.asJsonObject }
            if (perItem != null) {
                // The app sends each notification's own new state: {notifications: [{notificationId, state}]}.
                perItem.groupBy { it.str("state").ifEmpty { "READ" } }.forEach { (state, items) ->
                    c.store.markNotifications(c.session().userId, items.map { it.str("notificationId") }, state)
                }
                return@on obj("status" to "success")
            }
            val ids = (c.json().getAsJsonArray("notificationIds") ?: c.json().getAsJsonArray("ids"))?.map { it.asString }
            c.store.markNotifications(c.session().userId, ids, c.field("state", "notificationState").ifEmpty { "READ" })
            obj("status" to "success")
        }
        on("GET", "$V/snsRegister/{platform}/{token}/{device}") { c ->
            c.store.devices[c.param("token")] = c.session().userId
            obj("status" to "success")
        }
        on("DELETE", "$V/snsDeregister/{token}") { c -> c.store.devices.remove(c.param("token")); obj("status" to "success") }

        // ---- modules: learning-object up-sync, assessments
        on("POST", "$V/entity/{id}/sync") { c -> c.store.syncLearningObjects(c.user(), c.param("id"), c.json()) }
        on("POST", "$V/entity/{id}/submit_assessment") { c -> assessmentResult(c, submit = true) }
        on("GET", "$V/entity/{id}/assessment_result") { c -> assessmentResult(c, submit = false) }
        on("POST", "$V/entity/{id}/reattempt") { c ->
            val u = c.user()
            val m = c.store.module(c.param("id"), u)
            c.store.reattempt(u.str("id"), m.str("id"))
            fetchObject(moduleSummary(c.store, m, u), 0, 1, 1, false)
        }

        on("GET", "$V/jitredirect") { c ->
            // Assigns a module of a program to the learner on demand.
            val u = c.user()
            val p = c.store.programsOf(u).firstOrNull { it.str("id") == c.query["seriesId"] } ?: throw ApiError(400, "SERIES_LOCKED")
            val m = c.store.module(c.query["moduleId"].orEmpty(), u)
            if (p.getAsJsonArray("modules")?.any { it.asString == m.str("id") } != true) throw ApiError(404, "NO_ENTITY")
            val assigned = m.getAsJsonArray("assigned") ?: JsonArray().also { m.add("assigned", it) }
            if (assigned.none { it.asString == u.str("id") }) assigned.add(u.str("id"))
            obj("gameId" to m.str("id"), "seriesId" to p.str("id"))
        }

        // ---- classroom (ILT) check-in with the session's code
        on("GET", "$V/entity/{id}/isCheckinAvailable") { c ->
            val m = c.store.module(c.param("id"), c.user())
            val s = m.getAsJsonObject("checkin")
            val now = c.store.now()
            obj("checkinAvailable" to (s != null && now >= (s.get("start")?.asLong ?: 0) && now <= (s.get("end")?.asLong ?: Long.MAX_VALUE)))
        }
        on("POST", "$V/entity/{id}/markAttendance") { c ->
            val u = c.user()
            val m = c.store.module(c.param("id"), u)
            val s = m.getAsJsonObject("checkin") ?: throw ApiError(400, "NO_MATCHING_ENROLLED_SESSION")
            val now = c.store.now()
            if (now < (s.get("start")?.asLong ?: 0)) throw ApiError(400, "SELF_CHECKIN_TIME_WINDOW_NOT_STARTED")
            if (c.field("code", "checkinCode") != s.str("code")) throw ApiError(400, "NO_MATCHING_ENROLLED_SESSION")
            val id = "${m.str("id")}/${u.str("id")}/attendance"
            if (c.store.records.any { it.str("id") == id }) throw ApiError(400, "ATTENDANCE_ALREADY_MARKED")
            val rec = c.store.record("attendance", obj("id" to id, "entityId" to m.str("id"), "userId" to u.str("id"),
                "seriesId" to c.query["forSeries"].orEmpty(), "sessionId" to s.str("sessionId"), "attended" to true, "checkedInOn" to now))
            obj("userSessionVo" to rec, "errorCode" to null)
        }

        // ---- e-signature: a transaction, a password re-check that yields a challenge, then the signature
        on("POST", "$V/eSign/createReauthTransaction") { c ->
            val u = c.user()
            val m = c.store.module(c.field("entityId"), u)
            val t = c.store.record("esign", obj("id" to "esign-" + Session.token().take(12), "entityId" to m.str("id"), "userId" to u.str("id"), "state" to "CREATED"))
            obj("transactionId" to t.str("id"))
        }
        on("POST", "/mapi/re-auth-verify/creds") { c ->
            val u = c.user()
            val t = c.store.records.firstOrNull { it.str("kind") == "esign" && it.str("id") == c.field("transactionId", "transaction_id") && it.str("userId") == u.str("id") }
                ?: throw ApiError(400, "INVALID_AUTHENTICATION", "Unknown transaction")
            // The re-check runs on the login's password screen, which shows a wrong password as the login's own error.
            if (c.field("password") != u.str("password")) throw ApiError(400, "INCORRECT_EMAIL_PASSWORD", "Incorrect email or password")
            t.addProperty("challenge", Session.token()); t.addProperty("state", "REAUTHENTICATED")
            obj("re_auth_challenge" to t.str("challenge"))
        }
        on("POST", "$V/eSign/validateAndUpdateStatus") { c ->
            val u = c.user()
            val t = c.store.records.firstOrNull { it.str("kind") == "esign" && it.str("id") == c.field("transactionId", "transaction_id") && it.str("userId") == u.str("id") }
            val ok = t != null && t.str("state") == "REAUTHENTICATED" && t.str("challenge") == c.field("reAuthChallenge", "re_auth_challenge", "challenge")
            if (ok) {
                t!!.addProperty("state", "SIGNED"); t.addProperty("signedOn", c.store.now())
                c.store.progressOf(u.str("id"), t.str("entityId")).addProperty("signedOn", c.store.now())
            }
            obj("response" to obj("eSignSuccessful" to ok))
        }

        // ---- search
        on("POST", "$V/search/modules") { c ->
            val u = c.user()
            val q = c.query["searchText"].orEmpty()
            val tags = c.json().getAsJsonArray("tagList")?.map { it.asString }.orEmpty()
            val hits = c.store.modulesOf(u).filter { m ->
                (m.str("name").contains(q, true) || m.str("description").contains(q, true)) &&
                    tags.all { t -> m.getAsJsonArray("tags")?.any { it.asString == t } == true }
            }.map { moduleSummary(c.store, it, u).apply { searchHit(c.store, it, u).entrySet().forEach { (k, v) -> add(k, v) } } }
            paged("MODULES", hits, c.int("from", 0), c.int("size", 20))
        }
        on("POST", "$V/search/files") { c ->
            val u = c.user()
            val q = c.query["searchText"].orEmpty()
            val tags = c.json().getAsJsonArray("tagList")?.map { it.asString }.orEmpty()
            val hits = c.store.modulesOf(u).filter { m -> tags.all { t -> m.getAsJsonArray("tags")?.any { it.asString == t } == true } }.flatMap { m ->
                m.getAsJsonArray("learningObjects").orEmpty().map { it.asJsonObject }.filter { it.has("file") && it.str("title").contains(q, true) }
                    .map { lo -> lo.deepCopy().apply { addProperty("entityId", m.str("id")); remove("answer"); fileHit(c.store, m, lo, u).entrySet().forEach { (k, v) -> add(k, v) } } }
            }
            paged("FILES", hits, c.int("from", 0), c.int("size", 20))
        }

        // ---- missions and coaching: sessions, submissions and reviews are stored
        on("POST", "$V/coaching/{entityId}/users/{userId}/startSessionUser") { c -> startSession(c, "learner") }
        on("POST", "$V/coaching/{entityId}/users/{userId}/startSessionReviewer") { c -> startSession(c, "reviewer") }
        on("POST", "$V/api/v1/cag/coaching/{entityId}/users/{userId}/activityRecords") { c ->
            c.session()
            c.store.record("activityRecord", c.json().deepCopy().apply {
                addProperty("entityId", c.param("entityId")); addProperty("userId", c.param("userId")); addProperty("state", "DRAFT")
            })
        }
        on("POST", "$V/coaching/{entityId}/version/{version}/learner/{learnerId}/activity/{activityId}/session/{sessionNo}/submitRecord") { c ->
            val s = c.session()
            val u = c.store.userById(s.userId)!!
            val m = c.store.module(c.param("entityId"), u)
            // The activity is the mission's (every learner's submission names it): one record per learner and session.
            val rec = c.store.record("submission", c.json().deepCopy().apply {
                addProperty("id", "${c.param("activityId")}/${c.param("learnerId")}/${c.param("sessionNo")}"); addProperty("activityId", c.param("activityId"))
                addProperty("entityId", m.str("id")); addProperty("learnerId", c.param("learnerId"))
                addProperty("sessionNo", c.param("sessionNo")); addProperty("state", "SUBMITTED"); addProperty("submittedOn", c.store.now())
            })
            u.getAsJsonObject("managers")?.entrySet()?.forEach { (_, id) ->
                c.store.notify(id.asString, "FEEDBACK", "${u.str("name")} submitted ${m.str("name")} for review", m.str("id"))
            }
            // The learner's app stores the submitted attempt (its activity record) and the session, now submitted, as its sync would.
            val sessionNo = c.param("sessionNo").toIntOrNull() ?: 1
            fetchObject(rec.deepCopy().apply {
                add("USER_ACTIVITY_RECORDS", JsonArray().apply { add(obj("id" to rec.str("id"), "userId" to c.param("learnerId"),
                    "entityId" to m.str("id"), "entityVersion" to MODULE_VERSION, "sessionNo" to sessionNo, "duration" to 0, "draftOrder" to 0,
                    "mediaVos" to (rec.getAsJsonArray("mediaVos")?.deepCopy() ?: JsonArray()))) })
                add("USER_COACHING_ENTITY_SESSION", JsonArray().apply { add(obj("certificate" to false, "refCertificate" to null,
                    "deleted" to false, "entityId" to m.str("id"), "entityVersion" to MODULE_VERSION, "freeze" to false,
                    "maxScore" to (m.get("maxScore")?.asInt ?: 0), "percentage" to null, "completedOn" to null, "refUserNode" to null,
                    "score" to 0, "sessionNo" to sessionNo, "sessionState" to obj("current" to "SUBMITTED", "prev" to "LEARNER_IN_PROGRESS",
                        "timestamp" to c.store.now()), "type" to m.str("type"), "userId" to c.param("learnerId"), "submittedOn" to c.store.now(), "reviewers" to null)) })
            }, 0, 1, 1, false)
        }
        on("POST", "$V/coaching/{entityId}/users/{userId}/sessions/{sessionNo}/schedule_session") { c ->
            val me = c.user()
            val id = "${c.param("entityId")}/${c.param("userId")}/${c.param("sessionNo")}"
            val body = c.json()
            // The session on record (assigned or started) takes the schedule; one not on record is recorded as scheduled.
            val rec = c.store.records.firstOrNull { it.str("kind") == "session" && it.str("id") == id }?.apply {
                listOf("scheduledFrom", "scheduledUntil", "agenda").forEach { k -> body.get(k)?.let { add(k, it.deepCopy()) } }
                addProperty("state", "SCHEDULED"); addProperty("updatedOn", c.store.now())
            } ?: c.store.record("coachingSession", body.deepCopy().apply {
                addProperty("id", id)
                addProperty("entityId", c.param("entityId")); addProperty("learnerId", c.param("userId"))
                addProperty("sessionNo", c.param("sessionNo")); addProperty("state", "SCHEDULED")
            })
            rec.addProperty("scheduledBy", me.str("id")); rec.addProperty("scheduledOn", c.store.now())
            // The in-app SDK reads the answer as the session: the reviewer's part of it, now scheduled.
            val m = c.store.modules.firstOrNull { it.str("id") == c.param("entityId") } ?: JsonObject()
            fetchObject(obj("USER_REVIEWER_COACHING_ENTITY_SESSION" to JsonArray().apply { add(obj("userId" to c.param("userId"),
                "entityId" to c.param("entityId"), "sessionNo" to (c.param("sessionNo").toIntOrNull() ?: 1), "entityVersion" to MODULE_VERSION,
                "reviewerId" to rec.str("reviewerId").ifEmpty { me.str("id") }, "reviewerState" to obj("current" to "SCHEDULED"),
                "maxScore" to (m.get("maxScore")?.asInt ?: 0), "scheduledFrom" to rec.get("scheduledFrom"), "scheduledUntil" to rec.get("scheduledUntil"),
                "scheduledOn" to rec.get("scheduledOn"), "scheduledBy" to me.str("id"), "agenda" to rec.get("agenda"))) }), 0, 1, 1, false)
        }
        on("POST", "$V/coaching/{entityId}/users/{userId}/sessions/{sessionNo}/submit_review") { c ->
            val reviewer = c.user()
            val review = c.store.record("review", c.json().deepCopy().apply {
                addProperty("id", "${c.param("entityId")}/${c.param("userId")}/${c.param("sessionNo")}/review")
                addProperty("entityId", c.param("entityId")); addProperty("learnerId", c.param("userId"))
                addProperty("reviewerId", reviewer.str("id")); addProperty("sessionNo", c.param("sessionNo")); addProperty("state", "REVIEWED")
            })
            c.store.notify(c.param("userId"), "FEEDBACK", "${reviewer.str("name")} reviewed your submission", c.param("entityId"))
            // The review's score is the sum of its criteria's; the in-app SDK reads the answer as the session, now reviewed.
            review.addProperty("score", review.getAsJsonObject("evalParams")?.entrySet()?.sumOf { (_, e) ->
                e.asJsonObject.get("score")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0 } ?: 0)
            c.store.modules.firstOrNull { it.str("id") == c.param("entityId") }?.let { m ->
                sessionRecords(c.store, m, c.param("userId"), c.param("sessionNo").toIntOrNull() ?: 1)
            } ?: review
        }
        // A reviewer declines to review a submission, or asks its learner for a new attempt: kept as the reviewer's action on
        // the session (a review submitted later stands over it) and answered as the session, as for a submitted review.
        for ((action, state) in listOf("decline_review" to "DECLINED", "redo_submission" to "REVIEWER_REDO")) {
            on("POST", "$V/coaching/{entityId}/users/{userId}/sessions/{sessionNo}/$action") { c ->
                val reviewer = c.user()
                val m = c.store.modules.firstOrNull { it.str("id") == c.param("entityId") } ?: throw ApiError(404, "ENTITY_NOT_FOUND", "No module ${c.param("entityId")}")
                c.store.record("reviewerAction", obj("id" to "${m.str("id")}/${c.param("userId")}/${c.param("sessionNo")}/${reviewer.str("id")}/action",
                    "entityId" to m.str("id"), "learnerId" to c.param("userId"), "reviewerId" to reviewer.str("id"),
                    "sessionNo" to c.param("sessionNo"), "state" to state))
                c.store.notify(c.param("userId"), "FEEDBACK", if (state == "DECLINED") "${reviewer.str("name")} declined to review your submission"
                    else "${reviewer.str("name")} asked you to try ${m.str("name")} again", m.str("id"))
                sessionRecords(c.store, m, c.param("userId"), c.param("sessionNo").toIntOrNull() ?: 1)
            }
        }
        on("PUT", "$V/coaching/{entityId}/reviewers/{userId}/sessions/{sessionNo}/learner_feedback") { c ->
            val learner = c.user()
            c.store.record("learnerFeedback", c.json().deepCopy().apply {
                addProperty("id", "${c.param("entityId")}/${learner.str("id")}/${c.param("sessionNo")}/feedback")
                addProperty("entityId", c.param("entityId")); addProperty("reviewerId", c.param("userId")); addProperty("learnerId", learner.str("id"))
            })
            // The in-app SDK reads the answer as the session the feedback is on.
            c.store.modules.firstOrNull { it.str("id") == c.param("entityId") }?.let { m ->
                sessionRecords(c.store, m, learner.str("id"), c.param("sessionNo").toIntOrNull() ?: 1)
            } ?: fetchObject(JsonObject(), 0, 0, 0, false)
        }

        // In-app SDK (Ktor): a learner's coaching sessions on a module, each with its reviewers, from the sessions started,
        // scheduled and reviewed
        on("GET", "$V/api/v1/cag/coaching/{entityId}/users/{learnerId}/sessions") { c ->
            c.session()
            val entityId = c.param("entityId")
            val learnerId = c.param("learnerId")
            val users = JsonObject()
            fun person(id: String) = c.store.userById(id)?.let { u ->
                users.add(id, obj("id" to id, "name" to u.str("name"), "email" to u.str("email"), "username" to u.str("username"), "pic" to u.str("pic")))
            }
            person(learnerId)
            val sessions = JsonArray()
            c.store.records.filter { it.str("entityId") == entityId && it.str("learnerId") == learnerId && it.str("kind") in setOf("session", "coachingSession", "review") }
                .groupBy { it.str("sessionNo").toIntOrNull() ?: 1 }.toSortedMap().forEach { (no, recs) ->
                    val review = recs.lastOrNull { it.str("kind") == "review" }
                    val scheduled = recs.lastOrNull { it.str("kind") == "coachingSession" || it.has("scheduledFrom") }
                    val state = if (review != null) "COMPLETED" else if (scheduled != null) "SCHEDULED" else "ASSIGNED"
                    val score = review?.get("score")?.takeIf { it.isJsonPrimitive }?.asInt
                    fun time(r: JsonObject?, key: String) = r?.get(key)?.takeIf { it.isJsonPrimitive }?.asLong
                    val reviewers = JsonArray()
                    recs.map { it.str("reviewerId") }.filter { it.isNotEmpty() }.distinct().forEach { r ->
                        person(r)
                        reviewers.add(obj("learnerId" to learnerId, "entityId" to entityId, "reviewerId" to r, "sessionNo" to no, "reviewState" to state,
                            "entityVersion" to 1, "score" to (score ?: 0), "maxScore" to (review?.get("maxScore")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0),
                            "scheduledFrom" to time(scheduled, "scheduledFrom"), "scheduledUntil" to time(scheduled, "scheduledUntil"),
                            "assignedOn" to null, "reviewedOn" to time(review, "updatedOn"), "scheduledOn" to time(scheduled, "scheduledOn"),
                            "actualActivityOn" to null, "createdOn" to null, "updatedOn" to null))
                    }
                    sessions.add(obj("reviewState" to state, "reviewers" to reviewers, "score" to score, "maxScore" to review?.get("maxScore")?.takeIf { it.isJsonPrimitive }?.asInt,
                        "entityVersion" to 1, "sessionNo" to no, "isDeleted" to false))
                }
            obj("object" to obj("sessions" to sessions), "meta" to obj("users" to users))
        }

        // In-app SDK (Ktor): one module as the sync stores it (its static record, published data and settings)
        on("GET", "$V/coaching/{id}/bulk") { c ->
            val u = c.user()
            val m = c.store.module(c.param("id"), u)
            // The SDK reads the module's type as mtentityType and its playable's node type beside its id; a coaching module
            // runs session after session and has its reviewer settings, as the coaching dashboards have them.
            val records = moduleRecords(c.store, m, u).apply {
                getAsJsonArray("GAME_STATIC").forEach { it.asJsonObject.addProperty("mtentityType", m.str("type"))
                    if (m.str("type") in setOf("ONE_TO_ONE_COACHING", "PERFORMANCE_EVALUATION_COACHING")) {
                        it.asJsonObject.addProperty("coachingSessionsType", "MULTIPLE"); it.asJsonObject.add("reviewerSettings", Graphs.coachingReviewerSettings()) } }
                getAsJsonArray("GAME_DATA").forEach { it.asJsonObject.addProperty("playableIdType", 1010) }
            }
            fetchObject(records, 0, 1, 1, false)
        }
        // In-app SDK (Ktor): a coaching module's node tree from its playable root (nodeId): its activity and review form
        on("GET", "$V/coachingNodes") { c ->
            val m = c.store.module(c.query["gameId"].orEmpty(), c.user())
            fetchObject(coachingNodes(m, c.query["nodeId"].orEmpty()), 0, 1, 1, false)
        }
        // In-app SDK (Ktor): a learner's summary on a coaching module (each reviewer's part) and one session's records,
        // from the sessions the company assigned, scheduled and reviewed
        on("GET", "$V/entitySummary") { c ->
            c.session()
            val m = c.store.modules.firstOrNull { it.str("id") == c.query["gameId"] } ?: throw ApiError(404, "ENTITY_NOT_FOUND")
            val learnerId = c.query["learnerId"].orEmpty()
            val recs = coachingRecords(c.store, m.str("id"), learnerId)
            val summaries = reviewersOf(c.store, recs, learnerId).mapIndexed { i, r ->
                obj("userId" to learnerId, "reviewerIndex" to listOf("ONE", "TWO", "THREE", "FOUR", "FIVE")[i], "entityId" to m.str("id"),
                    "sessionNo" to recs.maxOf { it.get("sessionNo")?.asInt ?: 1 }, "type" to m.str("type"), "entityVersion" to MODULE_VERSION,
                    "entityState" to obj("current" to "ACTIVE"), "closingCriteriaSessionCount" to 0, "closedOn" to null,
                    "lastCompletedSessionNo" to recs.filter { it.str("kind") == "review" && it.str("reviewerId") == r }.maxOfOrNull { it.get("sessionNo")?.asInt ?: 0 },
                    "reviewerId" to r)
            }
            // The learner's own summary on the module: the latest session, completed once it is reviewed.
            val review = recs.lastOrNull { it.str("kind") == "review" }
            val learnerSummary = obj("userId" to learnerId, "entityId" to m.str("id"), "entityVersion" to MODULE_VERSION,
                "sessionNo" to (recs.maxOfOrNull { it.get("sessionNo")?.asInt ?: 1 } ?: 1), "completed" to (review != null),
                "completedOn" to review?.get("updatedOn"), "lastActivityOn" to (recs.lastOrNull()?.get("updatedOn")),
                "score" to (review?.get("score")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0), "maxScore" to (m.get("maxScore")?.asInt ?: 0),
                "entityState" to obj("current" to (if (review != null) "COMPLETED" else "ACTIVE")))
            fetchObject(obj("USER_REVIEWER_COACHING_ENTITY" to JsonArray().apply { summaries.forEach { add(it) } },
                "USER_COACHING_ENTITY" to JsonArray().apply { if (recs.isNotEmpty()) add(learnerSummary) },
                "USERS" to people(c.store, listOf(learnerId) + reviewersOf(c.store, recs, learnerId))), 0, 1, 1, false)
        }
        on("GET", "$V/coachingSession") { c ->
            c.session()
            val m = c.store.modules.firstOrNull { it.str("id") == c.query["gameId"] } ?: throw ApiError(404, "ENTITY_NOT_FOUND")
            val learnerId = c.query["learnerId"].orEmpty()
            sessionRecords(c.store, m, learnerId, c.query["sessionNo"]?.toIntOrNull() ?: 1)
        }
        // In-app SDK (Ktor): the reviewers the company assigned a learner on a module (entityId), with their names
        on("GET", "$V/api/v1/cag/coaching/learners/{learnerId}/_reviewersAssigned") { c ->
            c.session()
            val users = JsonObject()
            val rlrs = c.store.records.filter { it.str("kind") == "session" && it.str("entityId") == c.query["entityId"] && it.str("learnerId") == c.param("learnerId") }
                .groupBy { it.str("reviewerId") }.entries.mapIndexed { i, (reviewerId, sessions) ->
                    listOf(c.param("learnerId"), reviewerId).forEach { id -> c.store.userById(id)?.let { u ->
                        users.add(id, obj("id" to id, "name" to u.str("name"), "email" to u.str("email"), "username" to u.str("username"), "pic" to u.str("pic"))) } }
                    obj("entityId" to c.query["entityId"], "learnerId" to c.param("learnerId"), "reviewerId" to reviewerId, "associationState" to "ASSOCIATED",
                        "index" to listOf("ONE", "TWO", "THREE", "FOUR", "FIVE")[i], "moduleState" to "MODULE_ACTIVE", "closedOn" to null, "lastSessionNo" to 0,
                        "currentSessionNo" to sessions.maxOf { it.get("sessionNo")?.asInt ?: 1 }, "addedOn" to null, "closingCriteriaSessionCount" to null,
                        "removedOn" to null, "reviewType" to "MANDATORY", "actualActivityOn" to null)
                }
            obj("records" to JsonArray().apply { rlrs.forEach { add(it) } }, "meta" to obj("users" to users))
        }

        // ---- mission media: registered after the upload, then polled until converted
        on("POST", "$V/entity/{id}/media/convert") { c ->
            val u = c.user()
            val m = c.store.module(c.param("id"), u)
            val path = c.field("path")
            c.store.record("media", obj("id" to "media-" + Session.token().take(10), "entityId" to m.str("id"), "userId" to u.str("id"),
                "type" to mediaType(path), "status" to "SUCCESS", "size" to 0, "contentParts" to JsonArray(), "original_path" to path,
                "expiry" to 0, "providerSource" to "S3", "uuid" to Session.token(), "title" to c.field("actual_name")))
                // The conversion's state is the status route's to tell; this answer gives the job's number and the count of its parts.
                .deepCopy().apply { addProperty("status", 0); addProperty("contentParts", 0) }
        }
        on("POST", "$V/createMissionMedia") { c ->
            val u = c.user()
            c.store.record("media", c.json().deepCopy().apply {
                addProperty("id", "media-" + Session.token().take(10)); addProperty("userId", u.str("id")); addProperty("status", "SUCCESS")
            })
        }
        on("GET", "$V/{cname}/media/{mediaId}/status") { c ->
            c.session()
            val media = c.store.records.firstOrNull { it.str("kind") == "media" && it.str("id") == c.param("mediaId") }
                ?: throw ApiError(404, "MEDIA_NOT_FOUND")
            obj("status" to media.str("status"))
        }
        on("GET", "$V/coaching/{entityId}/topSubmissions") { c ->
            val u = c.user()
            val m = c.store.module(c.param("entityId"), u)
            val reviewed = c.store.records.filter { it.str("kind") == "review" && it.str("entityId") == m.str("id") }
                .sortedByDescending { it.get("score")?.takeIf { s -> s.isJsonPrimitive }?.asDouble ?: 0.0 }
            val subs = reviewed.mapNotNull { r ->
                c.store.records.lastOrNull { it.str("kind") == "submission" && it.str("entityId") == m.str("id") && it.str("learnerId") == r.str("learnerId") }
            }.distinct()
            page(subs, c.int("from", 0), c.int("size", 10))
        }

        // ---- S3 upload credentials: short-lived keys for the learner's own folder of the module
        on("GET", "$V/creds/{entityId}") { c ->
            val u = c.user()
            val m = c.store.module(c.param("entityId"), u)
            val creds = obj("accessKeyId" to "STUB" + Session.token().take(16).uppercase(), "secretAccessKey" to Session.token(),
                "sessionToken" to Session.token(), "region" to "us-east-1", "bucket" to "${c.company().str("cname")}-submissions",
                "expiration" to c.store.now() + 3600)
            // Kept, so that S3 (S3.kt) takes the keys for their bucket until they expire.
            c.store.record("creds", creds.deepCopy().apply { addProperty("id", "creds-" + creds.str("accessKeyId")); addProperty("userId", u.str("id")); addProperty("entityId", m.str("id")) })
            obj("creds" to creds)
        }

        // ---- leaderboard: learners of a module ranked by their score on it; only those opted in are shown by name
        on("GET", "$V/entity/{entityId}/settings") { c ->
            val m = c.store.module(c.param("entityId"), c.user())
            obj("isDiscussion" to false, "leaderboard_type" to "SCORE",
                "isHallofFame" to (c.company().getAsJsonObject("permissions")?.get("canViewLeaderboard")?.asBoolean == true && m.str("type") != "COACHING"))
        }
        on("GET", "$V/cname/{cname}/user/{learnerId}/leaderboard/getoptedstate") { c ->
            obj("optedState" to optedState(c.user()))
        }
        on("POST", "$V/cname/{cname}/user/{learnerId}/leaderboard/optio") { c ->
            val state = c.field("state")
            if (state != "OPT_IN" && state != "OPT_OUT") throw ApiError(400, "INVALID_REQUEST", "state must be OPT_IN or OPT_OUT")
            c.user().addProperty("lbOptedState", state)
            obj("LB_OPTED_STATUS" to state)
        }
        on("GET", "$V/entity/{entityId}/leaderboardfilters") { c ->
            val board = ranking(c, c.store.module(c.param("entityId"), c.user()))
            val fields = c.company().getAsJsonArray("profileFields").orEmpty().map { it.asJsonObject }
            obj("lbFilters" to JsonArray().apply {
                fields.forEach { f ->
                    board.groupBy { it.first.getAsJsonObject("profile")?.str(f.str("shortKey")).orEmpty() }.filterKeys { it.isNotEmpty() }
                        .forEach { (value, users) ->
                            add(obj("shortKey" to f.str("shortKey"), "value" to value, "count" to users.size, "filterType" to "profile",
                                "displayName" to f.str("displayName")))
                        }
                }
            })
        }
        on("POST", "$V/entity/{entityId}/leaderboard") { c ->
            val me = c.user()
            val filters = c.json().getAsJsonArray("filter").orEmpty().map { it.asJsonObject }
            val board = ranking(c, c.store.module(c.param("entityId"), me)).filter { (u, _) ->
                filters.all { f -> u.getAsJsonObject("profile")?.str(f.str("key")) == f.str("value") }
            }
            val rows = board.mapIndexed { i, (u, score) ->
                val shown = u.str("id") == me.str("id") || optedState(u) == "OPT_IN"
                obj("id" to u.str("id"), "name" to if (shown) u.str("name") else "Anonymous", "pic" to if (shown) u.str("pic") else "",
                    "rank" to i + 1, "score" to score, "medal" to listOf("GOLD", "SILVER", "BRONZE").getOrNull(i),
                    "optedState" to optedState(u), "username" to if (shown) u.str("username") else "")
            }
            val size = c.json().get("rank")?.asInt ?: 10
            val start = if (c.field("type") == "relative") maxOf(0, board.indexOfFirst { it.first.str("id") == me.str("id") } - size / 2)
                else c.json().get("start")?.asInt ?: 0
            obj("totalLearners" to board.size, "lbDetails" to JsonArray().apply { rows.drop(start).take(size).forEach { add(it) } },
                "medalList" to JsonArray())
        }
        on("GET", "$V/entity/{entityId}/leaderboard/aggregated") { c ->
            val me = c.user()
            val board = ranking(c, c.store.module(c.param("entityId"), me))
            fun rank(key: String, type: String, value: String, name: String, group: List<Pair<JsonObject, Int>>): JsonObject {
                val r = group.indexOfFirst { it.first.str("id") == me.str("id") } + 1
                return obj("uniqueKey" to key, "type" to type, "rank" to r, "value" to value, "displayName" to name,
                    "percentile" to if (group.isEmpty()) 0 else (group.size - r) * 100 / group.size)
            }
            obj("aggRankMap" to JsonObject().apply {
                add("overall", rank("overall", "overall", "", "Overall", board))
                c.company().getAsJsonArray("profileFields").orEmpty().map { it.asJsonObject }.forEach { f ->
                    val mine = me.getAsJsonObject("profile")?.str(f.str("shortKey")).orEmpty()
                    if (mine.isNotEmpty()) add(f.str("shortKey"), rank(f.str("shortKey"), "profile", mine, f.str("displayName"),
                        board.filter { it.first.getAsJsonObject("profile")?.str(f.str("shortKey")) == mine }))
                }
            })
        }

        // ---- content sync (the app's SyncApi): FetchObject envelopes over the learner's programs, modules and progress
        // Featured categories: the company's groups of tags (its featuredCategories), each tag one the learner's
        // modules carry; a category and its tags come in two calls, as the app syncs them.
        on("GET", "$V/sync/featured") { c ->
            val cats = featuredCategories(c).map { obj("id" to it.str("id"), "name" to it.str("name"),
                "description" to it.str("description"), "sortingOrder" to it.get("sortingOrder")?.asString) }
            fetchObject(obj("FEATURED_CATEGORIES" to JsonArray().apply { cats.forEach { add(it) } }), 0, cats.size, cats.size, false)
        }
        on("GET", "$V/sync/categories/{id}") { c ->
            val cat = featuredCategories(c).firstOrNull { it.str("id") == c.param("id") } ?: throw ApiError(404, "NO_CATEGORY")
            val tags = cat.getAsJsonArray("tags").orEmpty().mapIndexed { i, t -> t.asJsonObject.let { tag ->
                obj("id" to tag.str("id"), "categoryId" to cat.str("id"), "tagName" to tag.str("tagName"), "image" to tag.str("image"),
                    "url" to tag.str("url"), "displayOrder" to (tag.get("displayOrder")?.asInt ?: i + 1)) } }
            paged("FEATURED_CATEGORY_TAGS", tags, c.int("start", 0), c.int("count", 15))
        }
        // A tag's programs: the learner's programs that hold a module of the tag, as the app stores them (TAG_SERIES_DETAIL).
        on("GET", "$V/sync/tags/{tag}/series") { c ->
            val u = c.user()
            val mods = c.store.modulesOf(u).filter { m -> m.getAsJsonArray("tags")?.any { it.asString == c.param("tag") } == true }
            val hits = c.store.programsOf(u).filter { p -> mods.any { m -> p.getAsJsonArray("modules")?.any { it.asString == m.str("id") } == true } }
                .map { obj("id" to it.str("id"), "tagID" to c.param("tag"), "name" to it.str("name")) }
            paged("TAG_SERIES_DETAIL", hits, 0, hits.size)
        }
        on("GET", "$V/sync/tags") { c ->
            val tags = c.store.modulesOf(c.user()).flatMap { m -> m.getAsJsonArray("tags").orEmpty().map { it.asString } }.distinct()
                .map { obj("id" to it, "name" to it, "tagId" to it, "tagName" to it, "tagDescription" to "Modules about $it", "tagType" to "TOPIC", "createdAt" to 0) }
            paged("TAGS", tags, c.int("start", 0), c.int("count", 50))
        }
        on("GET", "$V/sync/tagResourceMappings") { c ->
            val maps = c.store.modulesOf(c.user()).flatMap { m ->
                // The resource's type is the module's EntityType code.
                m.getAsJsonArray("tags").orEmpty().map { obj("id" to "${it.asString}:${m.str("id")}", "tagId" to it.asString, "resourceId" to m.str("id"), "resourceType" to (entityTypeCodes[m.str("type")] ?: 1000)) }
            }
            paged("TAG_RESOURCE_MAPPINGS", maps, c.int("start", 0), c.int("count", 100))
        }
        on("GET", "$V/sync/entities") { c -> entityPage(c, c.store.modulesOf(c.user())) }
        on("GET", "$V/sync/series/{seriesId}/entities") { c ->
            val u = c.user()
            val p = c.store.programsOf(u).firstOrNull { it.str("id") == c.param("seriesId") } ?: throw ApiError(404, "NO_SERIES")
            entityPage(c, c.store.modulesOf(u).filter { m -> p.getAsJsonArray("modules")?.any { it.asString == m.str("id") } == true })
        }
        on("GET", "$V/sync/entity/{id}/learningObjects") { c ->
            val u = c.user()
            val m = c.store.module(c.param("id"), u)
            val done = c.store.progressOf(u.str("id"), m.str("id")).getAsJsonObject("los")
            val los = m.getAsJsonArray("learningObjects").orEmpty().map { lo ->
                lo.asJsonObject.deepCopy().apply { remove("answer"); addProperty("entityId", m.str("id")); done.get(str("id"))?.let { add("userData", it.deepCopy()) } }
            }
            val page = paged("LEARNING_OBJECTS", los, 0, los.size)
            val records = page.getAsJsonObject("response")
            moduleRecords(c.store, m, u, records); learnerRecords(c.store, m, u, records); contentRecords(c.store, m, u, records)
            page
        }
        on("POST", "$V/sync/entity/{id}/embedded") { c ->
            val m = c.store.module(c.param("id"), c.user())
            val ids = c.json().getAsJsonArray("eloIds").orEmpty().map { it.asString }
            val los = m.getAsJsonArray("learningObjects").orEmpty().map { it.asJsonObject }.filter { it.str("id") in ids }
                .map { it.deepCopy().apply { remove("answer") } }
            paged("LEARNING_OBJECTS", los, 0, los.size)
        }
        on("GET", "$V/sync/entity/{id}") { c ->
            val u = c.user()
            val m = c.store.module(c.param("id"), u)
            // The module's summary and its records as the sync stores them (statics, versioned data, a mission's nodes).
            fetchObject(moduleRecords(c.store, m, u, moduleSummary(c.store, m, u)), 0, 1, 1, false)
        }
        on("GET", "$V/sync/entity/{id}/learner/{learnerId}") { c ->
            val u = c.user()
            val learner = c.store.userById(c.param("learnerId"))?.takeIf { it.str("company") == u.str("company") } ?: throw ApiError(404, "NO_USER")
            val m = c.store.module(c.param("id"), learner)
            fetchObject(learnerEntity(c.store, m, learner).apply { missionLearnerRecords(c.store, m, learner.str("id"), this) }, 0, 1, 1, false)
        }
        on("POST", "$V/sync/entities/learners") { c ->
            val u = c.user()
            val items = (c.body?.takeIf { it.isJsonArray }?.asJsonArray).orEmpty().mapNotNull { e ->
                val o = e.asJsonObject
                val learner = c.store.userById(o.str("learnerId").ifEmpty { u.str("id") })?.takeIf { it.str("company") == u.str("company") }
                learner?.let { l -> c.store.modulesOf(l).firstOrNull { it.str("id") == o.str("entityId") }?.let { learnerEntity(c.store, it, l) } }
            }
            paged("ELEMENT_USER", items, 0, items.size)
        }
        on("GET", "$V/sync/entity/{id}/learner/{learnerId}/activity/{recordId}") { c ->
            c.session()
            val rec = c.store.records.firstOrNull { it.str("id") == c.param("recordId") && it.str("entityId") == c.param("id") }
                ?: throw ApiError(404, "NO_ACTIVITY_RECORD")
            fetchObject(rec, 0, 1, 1, false)
        }
        on("GET", "$V/sync/entity/{id}/learner/{learnerId}/sessions/{sessionNo}") { c ->
            c.session()
            val from = c.param("sessionNo").toIntOrNull() ?: 0
            val sessions = c.store.records.filter { it.str("kind") == "session" && it.str("entityId") == c.param("id") &&
                it.str("learnerId") == c.param("learnerId") && (it.get("sessionNo")?.asInt ?: 0) >= from }
            paged("SESSIONS", sessions, 0, sessions.size).apply {
                // A mission's session: the learner's submission and its reviews, as the app's sync stores them.
                c.store.modules.firstOrNull { it.str("id") == c.param("id") }?.let { m ->
                    missionSessionRecords(c.store, m, c.param("learnerId"), from, getAsJsonObject("response"))
                }
            }
        }
        on("GET", "$V/sync/entity/{id}/playable/{playableId}") { c ->
            val m = c.store.module(c.param("id"), c.user())
            val lo = m.getAsJsonArray("learningObjects").orEmpty().map { it.asJsonObject }.firstOrNull { it.str("id") == c.param("playableId") }
                ?: throw ApiError(404, "LEARNING_OBJECT_NOT_FOUND")
            fetchObject(lo.deepCopy().apply { remove("answer") }, 0, 1, 1, false)
        }
        on("GET", "$V/sync/entity/{id}/playable/{playableId}/nodes") { c ->
            val m = c.store.module(c.param("id"), c.user())
            val nodes = m.getAsJsonArray("learningObjects").orEmpty().map { it.asJsonObject }
                .filter { it.str("id") == c.param("playableId") }.flatMap { it.getAsJsonArray("nodes").orEmpty().toList() }
            val size = 20
            paged("NODES", nodes, c.int("page", 0) * size, size)
        }
        on("GET", "$V/sync/relations") { c ->
            val me = c.user()
            val learners = c.store.users.filter { u -> u.str("company") == me.str("company") &&
                u.getAsJsonObject("managers")?.entrySet()?.any { it.value.asString == me.str("id") } == true }
            val rel = learners.flatMap { l -> c.store.modulesOf(l).map { m -> obj("reviewerId" to me.str("id"), "learnerId" to l.str("id"), "entityId" to m.str("id")) } }
            paged("ReviewerLearnerRelationship", rel, c.int("start", 0), c.int("count", 50))
        }
        // The learner's programs as the modules' places in them (USER_SERIES_ENTITY).
        on("GET", "$V/sync/series") { c ->
            val u = c.user()
            val mine = c.store.modulesOf(u).map { it.str("id") }.toSet()
            val places = c.store.programsOf(u).flatMap { p ->
                p.getAsJsonArray("modules").orEmpty().map { it.asString }.filter { it in mine }.mapIndexed { i, m ->
                    obj("series" to p.str("id"), "entityId" to m, "displayOrder" to i, "locked" to false, "exist" to true)
                }
            }
            paged("USER_SERIES_ENTITY", places, c.int("start", 0), c.int("count", 50))
        }
        on("GET", "$V/api/v1/cag/coaching/{entityId}/users/{userId}/activityRecords/{recordId}") { c ->
            c.session()
            c.store.records.firstOrNull { it.str("kind") == "activityRecord" && it.str("id") == c.param("recordId") && it.str("userId") == c.param("userId") }
                ?: throw ApiError(404, "NO_ACTIVITY_RECORD")
        }

        // ---- widget pages: the widgets the company lays out on its pages, which the app names when it asks for a page
        // (the host's own service, outside the versioned API)
        on("GET", "/mobile/overwatch/v1/supportedwidgets") { c ->
            c.session()
            JsonArray().apply { Graphs.pageWidgetIds(c.company()).forEach { add(it) } }
        }

        // ---- web pages the app opens in a web view
        on("GET", "$V/load_module") { c ->
            if (c.query["tabType"] == "ASSET_HUB") return@on Reply(200, assetHubPage(c.store, c.user(), c.query["basePath"].orEmpty(), c.query["relativePath"].orEmpty()), "text/html")
            if (c.query["tabType"] == "DASHBOARD") { c.session(); dashboardPage(c) } else WebPages.loadModule(c)
        }
        on("GET", "$V/media/{loId}/audio.wav") { c -> Media.audio(c) }
        on("GET", "$V/media/files/{name}") { c -> Media.file(c) }
        on("POST", "$V/media/files/{name}") { c -> Media.file(c) }
        on("GET", "$V/media/maps/{name}") { c -> Media.mapImage(c) }
        on("GET", "$V/certificates/{id}/{name}") { c -> Media.certificate(c) }
        // ---- files of the asset library, as its storage serves them (no session: the link is the permission)
        on("GET", "/files/{name}") { c ->
            val file = c.store.assetFile(c.company().str("cname"), c.param("name")) ?: throw ApiError(404, "FILE_NOT_FOUND", "No file ${c.param("name")}")
            Reply(200, file.str("content"), if (c.param("name").endsWith(".pdf")) "application/pdf" else "application/octet-stream")
        }
        // The asset hub's page at its own address, as the app's share options open it in the web view
        on("GET", "/mobile_landing_asset_dashboard/?") { c -> Reply(200, assetSharingPage(c.store, c.user()), "text/html") }
        on("GET", "$V/show_helpdesk") { c -> Reply(200, "<html><body><h1>Help desk of ${c.company().str("url")}</h1></body></html>", "text/html") }
    }

    /**
     * The asset hub's web pages: the dashboard (`/mobile_landing_asset_dashboard`, `#/`) lists the learner's hubs, each
     * opening in the app through its bridge (`Android.handlePayload`); a hub's overview (`#/hub/{id}/...`) shows it.
     */
    private fun assetHubPage(store: Store, u: JsonObject, basePath: String, relativePath: String): String {
        fun esc(t: String) = t.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
        val hubId = Regex("#/hub/([^/]+)").find(relativePath)?.groupValues?.get(1)
        if (hubId != null) {
            val h = store.hubsOf(u).firstOrNull { it.str("id") == hubId } ?: throw ApiError(404, "NOT_FOUND", "No hub $hubId")
            return "<html><body><h1>${esc(h.str("name"))}</h1><p>${esc(h.str("description"))}</p></body></html>"
        }
        if (basePath != "/mobile_landing_asset_dashboard") throw ApiError(404, "INVALID_URL", "No asset page $basePath")
        val items = store.hubsOf(u).joinToString("") { h ->
            val payload = "{\"operation\":\"open.quaranex.insideHub\",\"data\":{\"hubId\":\"${h.str("id")}\"}}"
            "<li><a href=\"#\" onclick=\"Android.handlePayload('${esc(payload)}');return false;\">${esc(h.str("name"))}</a></li>"
        }
        return "<html><body><h1>Asset hubs</h1><ul>$items</ul></body></html>"
    }

    /**
     * The share page (`/mobile_landing_asset_dashboard/#/asset-sharing/{link|email|picker}?assets=a,b`): a browser keeps
     * what follows `#` to itself, so the page carries the learner's assets and its script shows those the address names.
     */
    private fun assetSharingPage(store: Store, u: JsonObject): String {
        fun esc(t: String) = t.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
        val items = store.assetsOf(u).joinToString("") { "<li data-asset=\"${esc(it.str("id"))}\" hidden>${esc(it.str("name"))}</li>" }
        return "<html><body><h1>Share assets</h1><ul id=\"shared\">$items</ul><script>" +
            "var ids = decodeURIComponent((/[?&]assets=([^&]*)/.exec(location.hash) || ['', ''])[1]).split(',');" +
            "document.querySelectorAll('#shared li').forEach(function (li) { li.hidden = ids.indexOf(li.dataset.asset) < 0; });" +
            "</script></body></html>"
    }

    /** The site, once it offers the SSO login method the path names. */
    private fun ssoMethod(c: Call): JsonObject = c.company().also { co ->
        co.getAsJsonObject("settings")?.getAsJsonArray("loginMethods")?.firstOrNull { it.asJsonObject.str("type") == c.param("type") && c.param("type") != "CALTAVIK" }
            ?: throw ApiError(404, "INVALID_LOGIN_METHOD", "${c.host} offers no ${c.param("type")} login")
    }

    fun loginResponse(store: Store, s: Session): JsonObject = store.profile(store.userById(s.userId)!!).apply {
        add("authparams", store.authParams(s))
        addProperty("continue_existing", false)
    }

    /** Counts of the learner's modules by status, per visibility (INVITED: assigned to them; ACCESSIBLE: all they can open). */
    fun overallProgress(store: Store, u: JsonObject): JsonObject {
        fun stats(mods: List<JsonObject>) = JsonArray().apply {
            for (st in listOf("NOT_STARTED", "IN_PROGRESS", "COMPLETED")) {
                add(obj("state" to st, "count" to mods.count { store.state(u.str("id"), it.str("id")) == st }))
            }
        }
        val all = store.modulesOf(u)
        val invited = all.filter { m -> m.getAsJsonArray("assigned")?.any { it.asString == u.str("id") } == true }
        return obj("progressResponseList" to obj("statsByModuleVisibility" to JsonArray().apply {
            add(obj("visibility" to "INVITED", "stats" to stats(invited)))
            add(obj("visibility" to "ACCESSIBLE", "stats" to stats(all)))
        }))
    }

    /** The app's EntityType codes of the module types. */
    private val entityTypeCodes = mapOf("COURSE" to 2, "UPDATE" to 3, "QUICK_UPDATE" to 3, "ASSESSMENT" to 5, "CHECKLIST" to 7, "ILT" to 8,
        "VOICE_OVER_PPT_COACHING" to 9, "VIDEO_PITCH_COACHING" to 10, "TASK_EVALUATION_COACHING" to 11, "SCREEN_CAPTURE_COACHING" to 12,
        "ONE_TO_ONE_COACHING" to 13, "REINFORCEMENT" to 14, "PERFORMANCE_EVALUATION_COACHING" to 15)

    fun moduleSummary(store: Store, m: JsonObject, u: JsonObject): JsonObject {
        val p = store.progressOf(u.str("id"), m.str("id"))
        return obj("id" to m.str("id"), "name" to m.str("name"), "description" to m.str("description"), "type" to m.str("type"),
            "thumbnail" to m.str("thumbnail"), "state" to p.str("state"), "percentageCompletion" to p.get("percentageCompletion"),
            "totalScore" to p.get("totalScore"))
    }

    /** A module as the app's module search lists it: its program, the learner's state and completion on it. */
    private fun searchHit(store: Store, m: JsonObject, u: JsonObject): JsonObject {
        val p = store.progressOf(u.str("id"), m.str("id"))
        val series = store.programsOf(u).firstOrNull { s -> s.getAsJsonArray("modules")?.any { it.asString == m.str("id") } == true }
        val state = when (val st = store.state(u.str("id"), m.str("id"))) {
            "NOT_STARTED" -> "ADDED"; "IN_PROGRESS" -> "ACTIVE"; "COMPLETED", "ACTIVE", "ADDED" -> st; else -> "ACTIVE"
        }
        return obj("thumb" to JsonObject(), "sid" to (series?.str("id") ?: ""), "seriesId" to (series?.str("id") ?: ""),
            "seriesName" to (series?.str("name") ?: ""), "state" to state, "percCompletion" to (p.get("percentageCompletion")?.asDouble ?: 0.0),
            "endTimeStamp" to 0, "completedOn" to (p.get("completedOn")?.asLong ?: 0), "moduleRelevance" to "NONE", "ratingFeedbackId" to null)
    }

    /** A learning object's file as the app's file search lists it, with its module and program. */
    private fun fileHit(store: Store, m: JsonObject, lo: JsonObject, u: JsonObject): JsonObject {
        val hit = searchHit(store, m, u)
        return obj("lockState" to "UNLOCKED", "entity_id" to m.str("id"), "entity_name" to m.str("name"), "entityType" to m.str("type"),
            "type" to lo.str("type"), "locked" to false, "starred" to false, "added_on" to (m.get("assignedOn")?.asLong ?: 0),
            "completed_on" to hit.get("completedOn"), "completion_perc" to hit.get("percCompletion").asDouble.toLong(),
            "seriesId" to hit.get("seriesId"), "seriesName" to hit.get("seriesName"), "assetId" to null, "assetVersion" to 0, "assetType" to 0,
            "loType" to 0, "contentParts" to 1, "media" to obj("id" to lo.str("file"), "type" to "DOCUMENT", "status" to 0, "size" to 0,
                "contentParts" to 1, "original_path" to lo.str("file"), "expiry" to 0, "providerSource" to ""))
    }

    /** A module with the learner's progress on it: the ELEMENT_USER records of the sync. */
    fun learnerEntity(store: Store, m: JsonObject, u: JsonObject): JsonObject =
        store.entityData(m, store.progressOf(u.str("id"), m.str("id"))).apply { addProperty("entityId", m.str("id")); addProperty("learnerId", u.str("id")) }

    /**
     * A page of modules (type ELEMENTS) or of the learner's progress on them (ELEMENT_USER), changed after `since`; beside
     * the list, the page's modules as the app's sync stores them (ELEMENTS: their statics, versioned data and settings,
     * and the learner's records and scores on them; ELEMENT_USER: the learner's records and scores alone).
     */
    /**
     * The company's web dashboard for the learner: a link to each module they can open and to each featured tag, each
     * handing the app its operation through the page's bridge (`Android.handlePayload`), and a switch to the app's own
     * dashboard.
     */
    private fun dashboardPage(c: Call): Reply {
        val u = c.user()
        fun link(text: String, payload: JsonObject) =
            "<li><a href=\"#\" onclick='Android.handlePayload(JSON.stringify(${payload}))'>${text}</a></li>"
        val modules = c.store.modulesOf(u).joinToString("") { m ->
            val series = c.store.programsOf(u).firstOrNull { p -> p.getAsJsonArray("modules")?.any { it.asString == m.str("id") } == true }
            link(m.str("name"), obj("operation" to "open.module", "data" to obj("id" to m.str("id"), "series" to series?.str("id").orEmpty())))
        }
        val tags = featuredCategories(c).joinToString("") { cat ->
            cat.getAsJsonArray("tags").joinToString("") { t -> t.asJsonObject.let { tag ->
                link(tag.str("tagName"), obj("operation" to "list.tag.series", "data" to obj("tagid" to tag.str("id"), "catId" to cat.str("id"),
                    "catname" to cat.str("name"), "tagname" to tag.str("tagName")))) } }
        }
        val native = link("Classic view", obj("operation" to "dashboard.view", "data" to obj("value" to "NATIVE")))
        return Reply(200, "<html><body><h1>${u.str("name")}</h1><ul>$modules</ul><ul>$tags</ul><ul>$native</ul></body></html>", "text/html")
    }

    /** The company's featured categories that hold a tag of the learner's modules, with only those tags. */
    private fun featuredCategories(c: Call): List<JsonObject> {
        val tags = c.store.modulesOf(c.user()).flatMap { m -> m.getAsJsonArray("tags").orEmpty().map { it.asString } }.toSet()
        return c.company().getAsJsonArray("featuredCategories").orEmpty().map { it.asJsonObject.deepCopy() }
            .onEach { cat -> cat.add("tags", JsonArray().apply { cat.getAsJsonArray("tags").orEmpty().filter { it.asJsonObject.str("id") in tags }.forEach { add(it) } }) }
            .filter { it.getAsJsonArray("tags").size() > 0 }
    }

    private fun entityPage(c: Call, mods: List<JsonObject>): JsonObject {
        val u = c.user()
        val type = c.query["type"].orEmpty().ifEmpty { "ELEMENTS" }
        val items = mods.map { if (type == "ELEMENT_USER") learnerEntity(c.store, it, u) else moduleSummary(c.store, it, u) }
        val page = paged(type, items, c.int("start", 0), c.int("count", 25))
        val shown = mods.drop(c.int("start", 0)).take(c.int("count", 25))
        val records = page.getAsJsonObject("response")
        // A page of modules also carries the learner's records on them, so the modules list with the learner's state
        // from that page alone.
        shown.forEach { if (type != "ELEMENT_USER") moduleRecords(c.store, it, u, records); learnerRecords(c.store, it, u, records) }
        return page
    }

    /** The version every module of the stand-in is published at. */
    private const val MODULE_VERSION = 1

    private fun add(into: JsonObject, key: String, item: JsonElement) =
        (into.getAsJsonArray(key) ?: JsonArray().also { into.add(key, it) }).add(item)

    /**
     * A module as the app's sync parsers store it: its static record (GAME_STATIC, with the learner's programs that list
     * it as parents) and its published version's data and settings (GAME_DATA, GAME_SETTINGS).
     */
    fun moduleRecords(store: Store, m: JsonObject, u: JsonObject, into: JsonObject = JsonObject()): JsonObject {
        val id = m.str("id")
        val los = m.getAsJsonArray("learningObjects").orEmpty().map { it.asJsonObject }
        val eSignTypes = store.company(m.str("company")).getAsJsonObject("settings")?.getAsJsonArray("eSignatureEnabledModuleTypes").orEmpty()
        val parents = JsonArray().apply {
            store.programsOf(u).forEach { p ->
                val order = p.getAsJsonArray("modules")?.indexOfFirst { it.asString == id } ?: -1
                if (order >= 0) add(obj("series" to p.str("id"), "displayOrder" to order))
            }
        }
        add(into, "GAME_STATIC", obj("id" to id, "name" to m.str("name"), "desc" to m.str("description"), "type" to m.str("type"),
            "creationTime" to 0, "isthumObjDerived" to false, "hideScoreAndCertificate" to false, "canReattempt" to (m.str("type") == "ASSESSMENT"),
            "numberOfAllowedReattempts" to 0, "allowMediaDownload" to 0, "initialLifeLines" to 0, "lifelineAwardCount" to 0,
            "isHallofFame" to (store.company(m.str("company")).getAsJsonObject("permissions")?.get("canViewLeaderboard")?.asBoolean == true),
            "defaultSkipAllowed" to false, "defaultLifeLineEnabled" to false, "lastPublishedVersion" to MODULE_VERSION,
            "eSignEnabled" to eSignTypes.any { it.asInt == entityTypeId(m.str("type")) }, "hasPendingWelbeTraSync" to false,
            "numDaysForDueDate" to 0, "isDiscussion" to false, "isMessages" to false, "tag" to (m.get("tags")?.deepCopy() ?: JsonArray()),
            "seriesId" to (parents.firstOrNull()?.asJsonObject?.str("series") ?: ""), "parentList" to parents,
            "dueDate" to (m.get("due")?.deepCopy() ?: obj("dueDateType" to "NONE", "value" to 0, "dueDateExpiryAction" to "NONE")),
            "learnerSettings" to obj("canReattemptIfFailed" to (m.str("type") == "ASSESSMENT"), "canSelfReattempt" to false)))
        add(into, "GAME_DATA", obj("gameId" to id, "version" to MODULE_VERSION, "playableId" to "$id-course",
            "maxScore" to los.sumOf { it.get("points")?.asInt ?: 0 }))
        add(into, "GAME_SETTINGS", obj("gameId" to id, "version" to MODULE_VERSION, "mtentityType" to entityTypeId(m.str("type")),
            "contentScoring" to los.any { it.has("answer") }, "competetiveness" to 0, "socialLevel" to 0, "randomize" to false, "timeLimit" to (m.get("timeLimit")?.asInt ?: 0),
            "wrongAttempPanelty" to 0, "certificateCutoffBadgeIndex" to 0, "certificateScore" to 0, "certificateExpiry" to 0,
            "pptUploadByAdmin" to false, "autoRedo" to false, "reviewerSettings" to obj("allowOverallFeedback" to false,
                "reviewerDurationMandatory" to false, "reviewCriteriaType" to "ALL", "optionalReviewCount" to 0, "reviewers" to JsonArray()))
            .apply { m.get("passPercentage")?.let { add("passingCutoff", obj("score" to it.asInt, "enabled" to true, "unitType" to "PERCENTAGE")) } })
        // A slide-deck mission's slides (`slides` in the seed), the admin's PDF on the company's host.
        val slides = m.str("slides").ifEmpty { null }?.let { "https://${store.company(m.str("company")).str("url")}/mapi/v24/media/files/$it" }
        if (m.str("type") in missionActivityKeys) missionRecords(m, into, slides)
        return into
    }

    /** The sync key of a mission type's activity (its recording task), by module type. */
    private val missionActivityKeys = mapOf("VIDEO_PITCH_COACHING" to "VIDEO_PITCH_ACTIVITY",
        "VOICE_OVER_PPT_COACHING" to "VOICE_OVER_PPT_ACTIVITY", "TASK_EVALUATION_COACHING" to "TASK_EVALUATION_ACTIVITY")

    /**
     * A mission's nodes as the app's sync stores them, each with its static part under staticNode.obj: its activity
     * (the scenario and the target length of a recording) and its review form, one form holding one section of the
     * module's review criteria, each a rating from 1 to its maximum score.
     */
    fun missionRecords(m: JsonObject, into: JsonObject, slidesUrl: String? = null): JsonObject {
        val id = m.str("id")
        val criteria = m.getAsJsonArray("criteria").orEmpty().map { it.asJsonObject }
        // One mandatory reviewer (the learner's manager, assigned by rule 1), who may edit the review and ask for a new
        // attempt, reviews each submission, as the reviewer's mission list has it; a failed one may be tried again.
        val reviewerSettings = obj("allowOverallFeedback" to false, "reviewerDurationMandatory" to false, "reviewCriteriaType" to "ALL",
            "optionalReviewCount" to 0, "canEditReview" to true, "canAskForReattempt" to true, "reviewers" to JsonArray().apply {
                add(obj("reviewerIndex" to 1, "reviewType" to "MANDATORY", "assignmentRule" to obj("type" to 1))) })
        into.getAsJsonArray("GAME_STATIC").last().asJsonObject.apply {
            add("reviewerSettings", reviewerSettings.deepCopy())
            add("learnerSettings", obj("canReattemptIfFailed" to true, "canSelfReattempt" to false))
            add("topSubmissionSettings", obj("enabled" to true, "displayCriteria" to "AFTER_SUBMISSION"))
        }
        into.getAsJsonArray("GAME_SETTINGS").last().asJsonObject.add("reviewerSettings", reviewerSettings)
        fun node(type: Int, nodeId: String, fields: JsonObject, static: JsonObject) = fields.apply {
            addProperty("id", nodeId); addProperty("type", type); addProperty("gameId", id)
            add("staticNode", obj("type" to type, "id" to "$nodeId-static",
                "obj" to static.apply { addProperty("id", "$nodeId-static"); addProperty("type", type); addProperty("staticVersion", 1) }))
        }
        add(into, missionActivityKeys.getValue(m.str("type")), node(1, "$id-activity", obj("version" to MODULE_VERSION, "children" to JsonArray(),
            "isPublished" to 1, "published" to true, "publishedBefore" to true, "unlockStrategy" to 0, "evaluationType" to "SCORED",
            "hasUnpublishedChanges" to false, "pptUploadByAdmin" to (slidesUrl != null), "pptMedia" to slidesUrl?.let { obj("object" to "$id-slides") },
            // What an e-mail or task mission asks for: its text (TEXT) and one file per MEDIA.
            "documentList" to m.getAsJsonArray("documents")?.deepCopy()),
            obj("name" to m.str("name"), "desc" to m.str("scenario"), "updatedAt" to 0, "targetLength" to (m.get("targetLength")?.asInt ?: 0),
                // The insight settings: a recording's insights look for each criterion's key words and for no words to avoid.
                "keywordsToInclude" to obj("enableKeywordsToInclude" to ((m.get("targetLength")?.asInt ?: 0) > 0)),
                "wordsToAvoid" to obj("enableWordsToAvoid" to false)).apply { m.get("targetRange")?.let { add("targetRange", it.deepCopy()) } }))
        // The slides' media record, whose document address the recording screen loads.
        slidesUrl?.let { url -> add(into, "MEDIAS", obj("id" to "$id-slides", "type" to 93, "title" to m.str("name"), "size" to 0, "contentParts" to 0,
            "originalPath" to url, "processedPath" to url, "docUrl" to url)) }
        val params = criteria.mapIndexed { i, c -> "$id-criterion-${i + 1}" }
        val maxScore = criteria.sumOf { it.get("maxScore")?.asInt ?: 0 }
        fun children(ids: List<String>) = JsonArray().apply { ids.forEach { add(obj("id" to it)) } }
        add(into, "FORM", node(1040, "$id-form", obj("children" to children(listOf("$id-section")), "optionalChildren" to JsonArray(),
            "maxScore" to maxScore, "version" to MODULE_VERSION, "showSection" to true, "parentId" to null, "order" to 0),
            obj("name" to "Review form", "desc" to "")))
        add(into, "SECTION", node(1044, "$id-section", obj("children" to children(params), "maxScore" to maxScore, "parentId" to "$id-form",
            "order" to 1, "showSection" to true), obj("name" to "Review criteria", "desc" to "")))
        criteria.forEachIndexed { i, c ->
            add(into, "EVAL_PARAM_RATING", node(1061, params[i], obj("parentId" to "$id-section", "order" to i + 1, "mandatory" to true,
                "low" to 1, "high" to (c.get("maxScore")?.asInt ?: 5), "allowNA" to false, "maxScore" to (c.get("maxScore")?.asInt ?: 5),
                "isScoring" to true, "options" to null, "children" to JsonArray()),
                obj("name" to c.str("name"), "desc" to c.str("description"), "allowRemediations" to false, "allowComments" to true,
                    "guidanceEnabled" to false, "guidanceDesc" to null, "keywords" to null, "guidance" to null, "remediations" to null,
                    "allowNA" to false)))
        }
        return into
    }

    /** A learner's coaching sessions on a module: assigned, scheduled and reviewed. */
    private fun coachingRecords(store: Store, entityId: String, learnerId: String) = store.records.filter {
        it.str("entityId") == entityId && it.str("learnerId") == learnerId && it.str("kind") in setOf("session", "coachingSession", "review", "submission", "reviewerAction")
    }

    /** One session of a learner on a coaching module or mission as the in-app SDK stores it: its state and each reviewer's part. */
    private fun sessionRecords(store: Store, m: JsonObject, learnerId: String, no: Int): JsonObject {
        val recs = coachingRecords(store, m.str("id"), learnerId).filter { (it.get("sessionNo")?.asInt ?: 1) == no }
        if (recs.isEmpty()) throw ApiError(404, "SESSION_NOT_FOUND", "No session $no of $learnerId")
        val review = recs.lastOrNull { it.str("kind") == "review" }
        // A reviewer's decline or call for a new attempt stands until a review is submitted.
        val action = recs.lastOrNull { it.str("kind") == "reviewerAction" }
        val state = if (review != null) "COMPLETED" else action?.str("state")
            ?: if (recs.any { it.str("kind") == "coachingSession" }) "SCHEDULED" else recs.first().str("state")
        // Each reviewer's part of the session: reviewed, or waiting for the reviewer.
        val reviewerSessions = JsonArray().apply { reviewersOf(store, recs, learnerId).forEach { r ->
            val mine = recs.lastOrNull { it.str("kind") == "review" && it.str("reviewerId") == r }
            add(obj("userId" to learnerId, "entityId" to m.str("id"), "sessionNo" to no, "entityVersion" to MODULE_VERSION, "reviewerId" to r,
                "reviewerState" to obj("current" to (if (mine != null) "COMPLETED" else recs.lastOrNull { it.str("kind") == "reviewerAction" &&
                    it.str("reviewerId") == r }?.str("state") ?: "ASSIGNED")), "reviewedOn" to mine?.get("updatedOn"),
                "score" to mine?.get("score")?.takeIf { it.isJsonPrimitive }?.asInt, "maxScore" to (m.get("maxScore")?.asInt ?: 0)))
        } }
        return fetchObject(obj("USERS" to people(store, listOf(learnerId) + reviewersOf(store, recs, learnerId)),
            "USER_REVIEWER_COACHING_ENTITY_SESSION" to reviewerSessions,
            "USER_${m.str("type")}_ENTITY_SESSION" to JsonArray().apply { add(obj("userId" to learnerId, "entityId" to m.str("id"),
                "entityVersion" to MODULE_VERSION, "sessionNo" to no, "sessionState" to obj("current" to state), "deleted" to false, "freeze" to false,
                "certificate" to false, "refCertificate" to null, "type" to m.str("type"), "score" to review?.get("score")?.takeIf { it.isJsonPrimitive }?.asInt,
                "maxScore" to (m.get("maxScore")?.asInt ?: 0))) }).also { into ->
                // A mission's submission: the learner's activity, its record and the submitted media, for the reviewer's review form.
                val sub = recs.lastOrNull { it.str("kind") == "submission" }
                val activity = missionActivityKeys[m.str("type")]
                if (sub != null && activity != null) submissionRecords(store, m, sub, activity, learnerId, no, into)
            }, 0, 1, 1, false)
    }

    /** The reviewers of a learner's sessions: those who started one, and for a submitted mission the learner's managers. */
    private fun reviewersOf(store: Store, recs: List<JsonObject>, learnerId: String): List<String> =
        (recs.filter { it.str("kind") == "session" }.map { it.str("reviewerId") } + (if (recs.any { it.str("kind") == "submission" })
            store.userById(learnerId)?.getAsJsonObject("managers")?.entrySet()?.map { it.value.asString }.orEmpty() else emptyList()))
            .filter { it.isNotEmpty() }.distinct()

    /**
     * A learner's part of a mission as the app's sync stores it, once they have submitted it: their summary (the latest
     * session, completed once reviewed), the reviewers assigned to them on it (their managers) and those reviewers.
     */
    private fun missionLearnerRecords(store: Store, m: JsonObject, learnerId: String, into: JsonObject): JsonObject {
        if (m.str("type") !in missionActivityKeys) return into
        val recs = coachingRecords(store, m.str("id"), learnerId)
        val subs = recs.filter { it.str("kind") == "submission" }
        if (subs.isEmpty()) return into
        fun no(r: JsonObject) = r.str("sessionNo").toIntOrNull() ?: 1
        val latest = subs.maxOf { no(it) }
        val reviewers = reviewersOf(store, recs, learnerId)
        add(into, "USER_COACHING_ENTITY", obj("userId" to learnerId, "entityId" to m.str("id"), "entityVersion" to MODULE_VERSION,
            "sessionNo" to latest, "completed" to recs.any { it.str("kind") == "review" && no(it) == latest }, "type" to m.str("type")))
        reviewers.forEachIndexed { i, r ->
            add(into, "ReviewerLearnerRelationshipForLearner", obj("userId" to learnerId, "reviewerId" to r, "entityId" to m.str("id"),
                "index" to listOf("ONE", "TWO", "THREE", "FOUR", "FIVE")[i], "state" to "ASSOCIATED", "entityState" to "ACTIVE",
                "canClose" to false, "closedOn" to 0, "currentSession" to latest, "assignedOn" to 0, "version" to MODULE_VERSION,
                "lastCompletedSession" to (recs.filter { it.str("kind") == "review" && it.str("reviewerId") == r }.maxOfOrNull { no(it) } ?: 0),
                "closingCriteriaSessionCount" to 0, "removedOn" to 0, "entityType" to m.str("type"), "mentityType" to m.str("type")))
        }
        users(store, reviewers, into)
        return into
    }

    /**
     * One session of a learner's mission as the app's sync stores it: the session (completed once reviewed, with its
     * score), each reviewer's part of it once reviewed (with the documents the reviewer attached), the learner's activity
     * and its record with the submitted media, and the reviewers.
     */
    private fun missionSessionRecords(store: Store, m: JsonObject, learnerId: String, no: Int, into: JsonObject): JsonObject {
        val activity = missionActivityKeys[m.str("type")] ?: return into
        val recs = coachingRecords(store, m.str("id"), learnerId).filter { (it.str("sessionNo").toIntOrNull() ?: 1) == no }
        val sub = recs.lastOrNull { it.str("kind") == "submission" } ?: return into
        val reviews = recs.filter { it.str("kind") == "review" }
        val review = reviews.lastOrNull()
        // A reviewer's call for a new attempt (or decline) stands as the session's state until a review is submitted.
        val actions = recs.filter { it.str("kind") == "reviewerAction" && reviews.none { r -> r.str("reviewerId") == it.str("reviewerId") } }
        val reviewers = reviewersOf(store, recs, learnerId)
        fun millis(r: JsonObject?, key: String) = r?.get(key)?.takeIf { it.isJsonPrimitive }?.asLong?.times(1000)
        add(into, "USER_${m.str("type")}_ENTITY_SESSION", obj("certificate" to false, "refCertificate" to null, "deleted" to false,
            "entityId" to m.str("id"), "entityVersion" to MODULE_VERSION, "freeze" to false, "maxScore" to (m.get("maxScore")?.asInt ?: 0),
            "percentage" to null, "completedOn" to millis(review, "updatedOn"), "refUserNode" to null,
            "score" to (review?.get("score")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0), "sessionNo" to no,
            "sessionState" to obj("current" to (if (review != null) "COMPLETED" else actions.lastOrNull()?.str("state") ?: sub.str("state")), "prev" to "SUBMITTED",
                "timestamp" to (review ?: sub).get("updatedOn")?.asLong), "type" to m.str("type"), "userId" to learnerId,
            "submittedOn" to sub.get("submittedOn")?.asLong, "reviewers" to JsonObject().apply {
                reviewers.forEachIndexed { i, r -> add(r, obj("reviewerIndex" to i + 1, "reviewType" to "MANDATORY")) } }))
        reviews.forEach { r ->
            add(into, "USER_REVIEWER_COACHING_ENTITY_SESSION", obj("userId" to learnerId, "entityId" to m.str("id"), "sessionNo" to no,
                "reviewerId" to r.str("reviewerId"), "reviewerState" to "COMPLETED", "isReviewed" to true, "consideredForScoring" to true,
                "agenda" to null, "reviewedOn" to r.get("updatedOn")?.asLong, "reviewDocsList" to (r.get("reviewDocs")?.deepCopy() ?: JsonArray())))
            // The reviewer's filled review form: the score they gave.
            add(into, "USER_FORM", obj("id" to "${m.str("id")}-form", "userId" to learnerId, "entityId" to m.str("id"), "entityVersion" to MODULE_VERSION,
                "sessionNo" to no, "reviewerId" to r.str("reviewerId"), "score" to r.get("score")?.asInt, "maxScore" to (m.get("maxScore")?.asInt ?: 0),
                "children" to JsonObject(), "optionalChildren" to JsonObject()))
        }
        actions.forEach { a ->
            add(into, "USER_REVIEWER_COACHING_ENTITY_SESSION", obj("userId" to learnerId, "entityId" to m.str("id"), "sessionNo" to no,
                "reviewerId" to a.str("reviewerId"), "reviewerState" to a.str("state"), "isReviewed" to false, "consideredForScoring" to true,
                "agenda" to null, "reviewDocsList" to JsonArray()))
        }
        submissionRecords(store, m, sub, activity, learnerId, no, into)
        users(store, reviewers, into)
        return into
    }

    /** A learner's submission of a session as the app's sync and the in-app SDK take it: the activity, its record with the submitted media, and the media. */
    private fun submissionRecords(store: Store, m: JsonObject, sub: JsonObject, activity: String, learnerId: String, no: Int, into: JsonObject) {
        add(into, "USER_$activity", obj("id" to "${sub.str("id")}/activity", "type" to "USER_$activity", "entityId" to m.str("id"),
            "entityVersion" to MODULE_VERSION, "sessionNo" to no, "activityRecordId" to sub.str("id"), "submittedOn" to sub.get("submittedOn")?.asLong,
            // The activity's own state: a submitted (or later) activity is one the learner has completed.
            "userId" to learnerId, "learnerState" to obj("current" to sub.str("state").takeIf { it == "DRAFTING" || it == "LEARNER_IN_PROGRESS" }.orEmpty().ifEmpty { "COMPLETED" })))
        val mediaVos = sub.getAsJsonArray("mediaVos") ?: JsonArray()
        add(into, "USER_ACTIVITY_RECORDS", obj("id" to sub.str("id"), "userId" to learnerId, "entityId" to m.str("id"), "entityVersion" to MODULE_VERSION,
            "sessionNo" to no, "duration" to 0, "draftOrder" to 0, "mediaVos" to mediaVos.deepCopy(),
            "refUserNode" to obj("nodeId" to "${sub.str("id")}/activity", "type" to "USER_$activity")))
        val host = store.company(m.str("company")).str("url")
        mediaVos.map { it.asJsonObject.str("object") }.forEach { id ->
            store.records.firstOrNull { it.str("kind") == "media" && it.str("id") == id }?.let { media ->
                val url = "https://$host/mapi/v24/media/files/${media.str("original_path")}"
                add(into, "MEDIAS", obj("id" to id, "type" to media.get("type"), "title" to media.str("title"),
                    "size" to (media.get("size")?.asInt ?: 0), "contentParts" to 0, "originalPath" to url, "processedPath" to url, "mp4Path" to url,
                    // The in-app SDK reads a media record's paths under their snake-case names.
                    "original_path" to url, "processed_path" to url))
            }
        }
    }

    /** The users of [ids] as the app's sync stores them (USERS: name, e-mail, picture and state). */
    private fun users(store: Store, ids: List<String>, into: JsonObject) = ids.forEach { id ->
        store.userById(id)?.let { u -> add(into, "USERS", obj("id" to id, "name" to u.str("name"), "username" to u.str("username"),
            "email" to u.str("email"), "pic" to u.str("pic"), "state" to obj("current" to (u.getAsJsonObject("state")?.str("current") ?: "ACTIVE")))) }
    }

    /** The users of [ids] as the in-app SDK reads them (USERS). */
    private fun people(store: Store, ids: List<String>) = JsonArray().apply {
        ids.filter { it.isNotEmpty() }.distinct().forEach { id -> store.userById(id)?.let { u ->
            add(obj("id" to id, "name" to u.str("name"), "email" to u.str("email"), "username" to u.str("username"), "pic" to u.str("pic"))) } }
    }

    /**
     * A coaching module's node tree as the in-app SDK parses it (NodeResponse): the root under [rootId] holding its
     * activity collection (the scenario, a one-to-one activity) and its form collection (one review form, one section
     * of the module's criteria, each a rating from 1 to its maximum score).
     */
    fun coachingNodes(m: JsonObject, rootId: String): JsonObject {
        val id = m.str("id")
        val criteria = m.getAsJsonArray("criteria").orEmpty().map { it.asJsonObject }
        val params = criteria.indices.map { "$id-criterion-${it + 1}" }
        val maxScore = criteria.sumOf { it.get("maxScore")?.asInt ?: 5 }
        fun children(type: Int, ids: List<String>) = JsonArray().apply { ids.forEach { add(obj("type" to type, "id" to it)) } }
        fun node(nodeId: String, type: Int, kids: JsonArray) = obj("id" to nodeId, "type" to type, "gameId" to id, "version" to MODULE_VERSION, "children" to kids)
        fun static(nodeId: String, type: Int, fields: JsonObject) = obj("type" to type, "id" to "$nodeId-static",
            "obj" to fields.apply { addProperty("id", "$nodeId-static"); addProperty("type", type); addProperty("staticVersion", 1) })
        return obj("COACHING_ROOT" to JsonArray().apply { add(node(rootId, 1010, JsonArray().apply {
                add(obj("type" to 1011, "id" to "$id-activities")); add(obj("type" to 1012, "id" to "$id-forms")) })) },
            "ACTIVITY_COLLECTION" to JsonArray().apply { add(node("$id-activities", 1011, children(1, listOf("$id-activity")))) },
            "FORM_COLLECTION" to JsonArray().apply { add(node("$id-forms", 1012, children(1040, listOf("$id-form")))) },
            "ONE_TO_ONE_ACTIVITY" to JsonArray().apply { add(node("$id-activity", 1, JsonArray()).apply {
                addProperty("isPublished", 1); addProperty("published", true); addProperty("publishedBefore", true); addProperty("unlockStrategy", 0)
                addProperty("evaluationType", "SCORED"); addProperty("hasUnpublishedChanges", false)
                add("staticNode", static("$id-activity", 1, obj("name" to m.str("name"), "desc" to m.str("scenario"), "updatedAt" to 0)))
            }) },
            "FORM" to JsonArray().apply { add(node("$id-form", 1040, children(1044, listOf("$id-section"))).apply {
                add("optionalChildren", JsonArray()); addProperty("maxScore", maxScore); addProperty("showSection", true) }) },
            "SECTION" to JsonArray().apply { add(node("$id-section", 1044, children(1031, params)).apply {
                addProperty("maxScore", maxScore); addProperty("order", 1)
                add("staticNode", static("$id-section", 1044, obj("name" to "Review criteria", "desc" to "", "showSection" to true)))
            }) },
            "EVAL_PARAM_RATING" to JsonArray().apply { criteria.forEachIndexed { i, cr ->
                val top = cr.get("maxScore")?.asInt ?: 5
                add(node(params[i], 1031, JsonArray()).apply {
                    addProperty("maxScore", top); addProperty("parentId", "$id-section"); addProperty("order", i + 1); addProperty("allowNA", false)
                    addProperty("low", 1); addProperty("high", top); addProperty("mandatory", true); addProperty("isScoring", true)
                    add("staticNode", static(params[i], 1061, obj("name" to cr.str("name"), "desc" to cr.str("description"), "allowComments" to true)))
                })
            } })
    }

    /**
     * The learner's records on a module as the app's sync stores them: their entity record (ENTITY_LEARNER, with the
     * e-signature status) and their progress and score (GAMIFICATION_ENTITY).
     */
    fun learnerRecords(store: Store, m: JsonObject, u: JsonObject, into: JsonObject = JsonObject()): JsonObject {
        val id = m.str("id")
        val p = store.progressOf(u.str("id"), id)
        val los = m.getAsJsonArray("learningObjects").orEmpty().map { it.asJsonObject }
        val signed = p.get("signedOn")?.asLong
        add(into, "ENTITY_LEARNER", obj("entityId" to id, "id" to "${u.str("id")}/$id", "userId" to u.str("id"),
            "entityVersion" to MODULE_VERSION, "entityType" to m.str("type"), "state" to obj("current" to "ACTIVE"),
            "addedOn" to (m.get("assignedOn")?.asLong ?: 0), "dueOn" to 0, "locked" to false,
            "entityUserESignStatus" to obj("isESigned" to (signed != null), "eSignedOn" to (signed ?: 0), "eSignCertificateUrl" to "")))
        val entity = store.entityData(m, p)
        add(into, "GAMIFICATION_ENTITY", obj("gameId" to id, "version" to MODULE_VERSION, "reattemptVersion" to 0, "graceReattempts" to 0,
            "playableObjectId" to "$id-course", "playableObjectType" to "COURSE", "status" to entity.str("state"),
            "totalCorrect" to 0, "totalPartialCorrect" to 0, "totalSkipped" to 0, "totalWrong" to 0, "totalAttempts" to 0,
            "totalScore" to entity.get("totalScore").asInt, "currentBadgeIdx" to -1, "currentBadgeAchievedOn" to 0,
            "certificateRecieved" to entity.get("certificateRecieved").asBoolean, "certificateUrl" to entity.get("certificateUrl"),
            "totalLifelines" to 0, "totalUsedLifelines" to 0, "active" to true, "startedOn" to 0,
            "completedOn" to entity.get("completedOn").asLong, "lastActivityOn" to 0,
            "percentageCompletion" to entity.get("percentageCompletion").asDouble, "timeoutTime" to 0,
            "totalLearningObjects" to los.size, "maxScore" to los.sumOf { it.get("points")?.asInt ?: 0 }, "invitedOn" to 0,
            "updatedTime" to 0, "dirtUpdateTimeStamp" to 0))
        return into
    }

    /**
     * A module's content as the app's sync stores it: one course with one level and one topic holding the learning objects
     * in their order (COURSE, LEVEL, TOPIC and the learner's USER_ records of them), each learning object under the sync key
     * of its type with the learner's data on it. A module whose seed draws a course map (`map`: the app's map type, the
     * topic's place on it) gets the map (MAPS, its background image served by `media/maps/{module}.png`) on its level.
     */
    fun contentRecords(store: Store, m: JsonObject, u: JsonObject, into: JsonObject = JsonObject()): JsonObject {
        val id = m.str("id")
        val p = store.progressOf(u.str("id"), id)
        val done = p.getAsJsonObject("los")
        val los = m.getAsJsonArray("learningObjects").orEmpty().map { it.asJsonObject }
        val course = "$id-course"; val level = "$id-level"; val topic = "$id-topic"
        val map = m.getAsJsonObject("map")
        val mapId = if (map != null) "$id-map" else ""
        val completed = los.filter { done.getAsJsonObject(it.str("id"))?.str("state") == "COMPLETED" }.map { it.str("id") }
        val state = p.str("state")
        // Scored when it (or one of its learning objects) has an answer key: the app's EvaluationType, by name.
        val evaluation = if (los.any { it.has("answer") }) "SCORED" else "UNSCORED"
        fun ids(list: List<String>) = JsonArray().apply { list.forEach { add(it) } }
        fun children(list: List<String>) = JsonArray().apply { list.forEach { add(obj("id" to it)) } }
        fun whole(child: String) = if (state == "COMPLETED") ids(listOf(child)) else JsonArray()
        fun active(child: String) = if (state == "COMPLETED") JsonArray() else ids(listOf(child))
        add(into, "COURSE", obj("id" to course, "type" to 0, "isPublished" to 1, "children" to children(listOf(level)), "version" to MODULE_VERSION,
            "gameId" to id, "unlockStrategy" to 0, "evaluationType" to evaluation, "published" to true, "syncTime" to 0))
        add(into, "USER_COURSE", obj("playableObjectId" to course, "type" to "COURSE", "groupId" to "", "state" to state, "reattemptVersion" to 0,
            "childrenType" to "LEVEL", "completedChildIds" to whole(level), "activeChildIds" to active(level), "lockedChildIds" to JsonArray(),
            "starttime" to 0, "completiontime" to 0))
        add(into, "LEVEL", obj("id" to level, "type" to 0, "isPublished" to 1, "children" to children(listOf(topic)), "version" to MODULE_VERSION,
            "gameId" to id, "unlockStrategy" to 0, "evaluationType" to evaluation, "name" to m.str("name"), "desc" to m.str("description"), "mapId" to mapId,
            "searchTextAnalyzed" to m.str("name").lowercase(), "map_type" to "", "published" to true, "displayIndex" to 0, "syncTime" to 0))
        add(into, "USER_LEVEL", obj("playableObjectId" to level, "groupId" to "", "state" to state, "reattemptVersion" to 0,
            "completedChildIds" to whole(topic), "activeChildIds" to active(topic), "lockedChildIds" to JsonArray()))
        add(into, "TOPIC", obj("id" to topic, "children" to children(los.map { it.str("id") }), "version" to MODULE_VERSION, "gameId" to id,
            "unlockStrategy" to 0, "evaluationType" to evaluation, "name" to m.str("name"), "desc" to m.str("description"), "displayIndex" to 0,
            "published" to true, "syncTime" to 0).apply {
                if (map != null) { addProperty("posX", map.get("topicX").asInt); addProperty("posY", map.get("topicY").asInt) }
            })
        if (map != null) add(into, "MAPS", obj("id" to mapId, "mapType" to map.get("mapType").asInt, "path" to JsonArray(), "stops" to JsonArray(),
            "background" to obj("obj" to obj("processed_path" to "https://${store.company(m.str("company")).str("url")}/mapi/v24/media/maps/$id.png"))))
        add(into, "USER_TOPIC", obj("playableObjectId" to topic, "state" to if (state == "NOT_STARTED") "NOT_STARTED" else state,
            "reattemptVersion" to 0, "completedChildIds" to ids(completed), "activeChildIds" to ids(los.map { it.str("id") } - completed.toSet()),
            "lockedChildIds" to JsonArray(), "orderedChildIds" to ids(los.map { it.str("id") })))
        los.forEachIndexed { i, lo ->
            val (typeId, key) = LO_TYPES[lo.str("type")] ?: return@forEachIndexed
            add(into, key, lo.deepCopy().apply {
                remove("answer"); remove("type")
                addProperty("type", typeId); addProperty("isPublished", 1); addProperty("updatedAt", 0); addProperty("version", MODULE_VERSION)
                addProperty("entityId", id); addProperty("levelId", level); addProperty("topicId", topic); addProperty("unlockStrategy", 0)
                addProperty("evaluationType", if (lo.has("answer")) "SCORED" else "UNSCORED")
                addProperty("displayIndex", i); addProperty("showFacto", false); addProperty("contentScoring", lo.has("answer"))
                addProperty("maxScore", lo.get("points")?.asInt ?: 0); addProperty("showResults", true); addProperty("editFeedBackAfterSubmit", false)
                addProperty("syncTime", 0)
                remove("options"); remove("media"); remove("file"); remove("facto"); remove("scorm"); remove("catalog")
                add("media", loMedia(store, m, lo, typeId))
                lo.getAsJsonObject("catalog")?.let { addProperty("sourceId", it.str("id")) }
                lo.getAsJsonArray("facto")?.let { add("staticNode", obj("obj" to obj("showFacto" to true, "facto" to supportingDocs(store, m, lo, it)))) }
                quizFields(lo).entrySet().forEach { (k, v) -> add(k, v) }
            })
            // A catalog's course travels beside it as the app's sync stores it, its launch page on the company's host.
            lo.getAsJsonObject("catalog")?.let { add(into, "CATALOG_CONTENT", it.deepCopy().apply {
                remove("launch"); addProperty("catalogType", "COURSE"); addProperty("cname", m.str("company")); addProperty("isActive", true)
                addProperty("webLaunchUrl", "https://${store.company(m.str("company")).str("url")}/mapi/v24/media/files/${it.str("launch")}")
            }) }
            // A learning object the learner has not answered yet has its record too, not started and not visited.
            (done.getAsJsonObject(lo.str("id")) ?: obj("state" to "NOT_STARTED", "score" to 0, "visited" to false, "attempted" to false)).let { data ->
                add(into, "USER_$key", data.deepCopy().apply {
                    addProperty("id", lo.str("id")); addProperty("type", lo.str("type")); addProperty("entityId", id); addProperty("version", MODULE_VERSION)
                })
            }
        }
        return into
    }

    /**
     * What a learning object shows, as the app's sync reads it: the type of its content (a quiz's own type, or the kind of
     * its file) and, for a file, the media record with its address on the company's host (`media/files/{name}`); an
     * embedded page (`embed`) is an EMBED whose web address is that of its page, a SCORM package (`scorm`) an ARCHIVE whose
     * address is that of its launch page.
     */
    private fun loMedia(store: Store, m: JsonObject, lo: JsonObject, typeId: Int): JsonObject {
        val file = lo.getAsJsonObject("media")?.str("file")?.ifEmpty { null } ?: lo.str("file").ifEmpty { null }
            ?: lo.str("embed").ifEmpty { null } ?: lo.str("scorm").ifEmpty { null } ?: return obj("type" to typeId, "object" to lo.str("id"), "title" to lo.str("title"))
        val kind = if (lo.has("scorm")) 89 else MEDIA_TYPES[file.substringAfterLast('.').lowercase()] ?: 80
        val url = "https://${store.company(m.str("company")).str("url")}/mapi/v24/media/files/$file"
        // A recording's parts are its seconds; a SCORM package is one part, the whole of which it reports when done.
        val seconds = lo.getAsJsonObject("media")?.get("seconds")?.asInt ?: if (lo.has("scorm")) 1 else 0
        return obj("type" to kind, "object" to "media-${lo.str("id")}", "title" to lo.str("title"),
            "obj" to obj("id" to "media-${lo.str("id")}", "type" to kind, "title" to lo.str("title"), "size" to 0, "contentParts" to seconds,
                "originalPath" to url, "processedPath" to url, "docUrl" to url).apply {
                    if (kind == 84) addProperty("webUrl", url)
                    // A video's captions (`captions`: a language and its WebVTT file on the company's host), as its subtitles.
                    lo.getAsJsonObject("media")?.getAsJsonArray("captions")?.let { captions -> add("customSubtitleList", JsonArray().apply {
                        captions.forEach { add(obj("language" to it.asJsonObject.str("language"), "path" to url.substringBeforeLast('/') + "/" + it.asJsonObject.str("file"))) }
                    }) }
                })
    }

    /**
     * A learning object's supporting documents (its factopedia, `facto`) as the app's parser reads them: a text (`text`) as
     * its words, a handout (`file`) as its media record, its kind by the file's extension, on the company's host.
     */
    private fun supportingDocs(store: Store, m: JsonObject, lo: JsonObject, docs: JsonArray) = JsonArray().apply {
        docs.map { it.asJsonObject }.forEachIndexed { i, doc ->
            if (doc.has("text")) return@forEachIndexed add(obj("type" to 70, "object" to doc.str("text")))
            val url = "https://${store.company(m.str("company")).str("url")}/mapi/v24/media/files/${doc.str("file")}"
            add(obj("type" to 80, "title" to doc.str("title"), "obj" to obj("object" to "media-${lo.str("id")}-$i",
                "type" to (MEDIA_TYPES[doc.str("file").substringAfterLast('.').lowercase()] ?: 80), "title" to doc.str("title"),
                "size" to 0, "contentParts" to 0, "originalPath" to url, "processedPath" to url)))
        }
    }

    /**
     * A quiz's question and answer key as the app's quiz parser reads them (QuizDwo): the options of a multiple choice
     * with the correct ones flagged (a poll's, none), the two statements of a true/false with the true one flagged, a text answer's answer.
     */
    private fun quizFields(lo: JsonObject): JsonObject {
        // A poll has no answer key: its options are the learner's choices.
        val key = lo.getAsJsonArray("answer")?.map { it.asString } ?: emptyList<String>().takeIf { lo.str("type") == "POLL_WRAPPER" } ?: return JsonObject()
        val options = lo.getAsJsonArray("options")?.map { it.asJsonObject }.orEmpty()
        fun flagged(flag: String) = JsonArray().apply {
            options.forEachIndexed { i, o -> add(obj("option" to o.str("text"), "text" to o.str("text"), "optionOrder" to i, flag to (o.str("id") in key))) }
        }
        return when (lo.str("type")) {
            "QUIZ_TRUE_FALSE" -> obj("quesText" to lo.str("title"), "trueFalseObjects" to flagged("isTrue"))
            "QUIZ_TEXT_ANSWER" -> obj("quesText" to lo.str("title"), "answer" to key.first(), "exactAnswer" to key.first(),
                "variantAnswers" to JsonArray().apply { key.forEach { add(it) } })
            else -> obj("quesText" to lo.str("title"), "options" to flagged("isCorrect"), "numWrong" to (lo.get("wrongAttemptsAllowed")?.asInt ?: 0))
        }
    }

    /** The app's numbers of the kinds of files (its WelbeTraType media types), by the file's extension. */
    private val MEDIA_TYPES = mapOf("mp4" to 83, "m4v" to 83, "mp3" to 90, "m4a" to 90, "pdf" to 93, "ppt" to 94, "pptx" to 94,
        "doc" to 95, "docx" to 95, "xls" to 96, "xlsx" to 96, "png" to 81, "jpg" to 81, "jpeg" to 81, "zip" to 89, "html" to 84)

    /** The app's numbers of module types (its EntityType). */
    private fun entityTypeId(type: String) = when (type) {
        "COURSE" -> 2; "UPDATE" -> 3; "OLD_MISSION" -> 4; "ASSESSMENT" -> 5; "CHECKLIST" -> 7; "ILT" -> 8
        "VOICE_OVER_PPT_COACHING" -> 9; "VIDEO_PITCH_COACHING" -> 10; "TASK_EVALUATION_COACHING" -> 11; "SCREEN_CAPTURE_COACHING" -> 12
        "ONE_TO_ONE_COACHING" -> 13; "REINFORCEMENT" -> 14; "PERFORMANCE_EVALUATION_COACHING" -> 15; else -> 1000
    }

    /** A learning object type's number in the app (its WelbeTraType) and the sync key it travels under. */
    private val LO_TYPES = mapOf(
        "LO_LEARNING_CONTENT" to (101 to "LO_LEARNING_CONTENT_EMPTY"), "QUIZ_TEXT_MCQ" to (103 to "LO_MCQ_TXT"),
        "QUIZ_TEXT_ANSWER" to (109 to "LO_TEXT"), "QUIZ_TRUE_FALSE" to (110 to "LO_TRUEFALSE"), "POLL_WRAPPER" to (104 to "LO_MCQPOLL"), "LO_ASSETTED_MEDIA" to (125 to "LO_ASSETTED_MEDIA"),
        "LO_SYNDICATE" to (124 to "LO_SYNDICATE"))

    /**
     * The learner's records of an assessment as the app's sync stores them (submit also closes it): the learner's state on
     * it, COMPLETED once submitted, and the score of their stored answers.
     */
    private fun assessmentResult(c: Call, submit: Boolean): JsonObject {
        val u = c.user()
        val m = c.store.module(c.param("id"), u)
        if (submit) c.store.submitAssessment(u, m)
        val p = c.store.progressOf(u.str("id"), m.str("id"))
        val records = learnerRecords(c.store, m, u)
        if (p.str("state") == "COMPLETED") records.getAsJsonArray("ENTITY_LEARNER").forEach { it.asJsonObject.add("state", obj("current" to "COMPLETED")) }
        return fetchObject(records, 0, 1, 1, false)
    }

    /** The learners of [m] in the caller's company, best score first (ties by name). */
    private fun ranking(c: Call, m: JsonObject): List<Pair<JsonObject, Int>> =
        c.store.users.filter { it.str("company") == c.company().str("cname") && c.store.modulesOf(it).any { x -> x.str("id") == m.str("id") } }
            .map { it to c.store.progressOf(it.str("id"), m.str("id")).get("totalScore").asInt }
            .sortedWith(compareByDescending<Pair<JsonObject, Int>> { it.second }.thenBy { it.first.str("name") })

    private fun optedState(u: JsonObject) = u.str("lbOptedState").ifEmpty { "UNKNOWN" }

    private fun startSession(c: Call, role: String): JsonObject {
        val me = c.user()
        val m = c.store.module(c.param("entityId"), c.store.userById(c.param("userId")) ?: me)
        val learnerId = c.param("userId")
        // A reviewer who starts a session of theirs that is still open (not yet reviewed) gets that session back.
        val open = c.store.records.lastOrNull { r -> role == "reviewer" && r.str("kind") == "session" && r.str("entityId") == m.str("id") &&
            r.str("learnerId") == learnerId && r.str("reviewerId") == me.str("id") && c.store.records.none { it.str("id") == r.str("id") + "/review" } }
            // A learner's mission session started and not yet submitted is the one their next start (and submission) takes;
            // a new one comes after the learner's sessions and submissions.
            ?: learnerMissionRecords(c, m, role, "session").lastOrNull { s -> learnerMissionRecords(c, m, role, "submission").none { it.str("sessionNo") == s.str("sessionNo") } }
        val n = open?.get("sessionNo")?.asInt
            ?: (learnerMissionRecords(c, m, role, "session") + learnerMissionRecords(c, m, role, "submission")).maxOfOrNull { it.str("sessionNo").toInt() + 1 }
            ?: (c.store.records.count { it.str("kind") == "session" && it.str("entityId") == m.str("id") && it.str("learnerId") == learnerId } + 1)
        val rec = open ?: c.store.record("session", c.json().deepCopy().apply {
            addProperty("id", "${m.str("id")}/$learnerId/$n"); addProperty("entityId", m.str("id")); addProperty("learnerId", learnerId)
            addProperty("startedBy", role); addProperty("sessionNo", n); addProperty("state", "STARTED")
            if (role == "reviewer") addProperty("reviewerId", me.str("id"))
        })
        // A learner's app stores the session as its sync would (the learner's session summary on the module).
        if (role == "learner") return fetchObject(rec.deepCopy().apply {
            add("USER_COACHING_ENTITY_SESSION", JsonArray().apply { add(obj("certificate" to false, "refCertificate" to null,
                "deleted" to false, "entityId" to m.str("id"), "entityVersion" to MODULE_VERSION, "freeze" to false,
                "maxScore" to (m.get("maxScore")?.asInt ?: 0), "percentage" to null, "completedOn" to null, "refUserNode" to null,
                "score" to 0, "sessionNo" to n, "sessionState" to obj("current" to "LEARNER_IN_PROGRESS", "prev" to "NOT_STARTED",
                    "timestamp" to c.store.now()), "type" to m.str("type"), "userId" to learnerId, "submittedOn" to null, "reviewers" to null)) })
        }, 0, 1, 1, false)
        // A reviewer's app stores the session as the reviewer's summary of it (the in-app SDK reads its number and version).
        return fetchObject(rec.deepCopy().apply {
            add("USER_REVIEWER_COACHING_ENTITY_SESSION", JsonArray().apply { add(obj("userId" to learnerId, "entityId" to m.str("id"),
                "sessionNo" to n, "entityVersion" to MODULE_VERSION, "reviewerId" to me.str("id"), "reviewerState" to obj("current" to "REVIEW_IN_PROGRESS"),
                "maxScore" to (m.get("maxScore")?.asInt ?: 0), "assignedOn" to rec.get("updatedOn"))) })
        }, 0, 1, 1, false)
    }

    /** A learner's records of a kind on a mission they start a session of (none for a reviewer or a coaching module). */
    private fun learnerMissionRecords(c: Call, m: JsonObject, role: String, kind: String) = if (role != "learner" || m.str("type") !in missionActivityKeys) emptyList()
        else c.store.records.filter { it.str("kind") == kind && it.str("entityId") == m.str("id") && it.str("learnerId") == c.param("userId") }

    private fun mediaType(path: String) = when (path.substringAfterLast('.').lowercase()) {
        "mp4", "mov", "webm", "3gp" -> "VIDEO"
        "mp3", "m4a", "aac", "wav" -> "AUDIO"
        "jpg", "jpeg", "png", "gif", "webp" -> "IMAGE"
        // A document under the app's media types (MediaType), which it reads the answer's type by.
        "pdf" -> "DOCUMENT_PDF"
        "ppt", "pptx" -> "DOCUMENT_PPT"
        "doc", "docx" -> "DOCUMENT_WORD"
        "xls", "xlsx" -> "DOCUMENT_XLS"
        else -> "HANDOUT"
    }

    fun page(items: List<JsonElement>, from: Int, size: Int): JsonObject {
        val slice = items.drop(from).take(size)
        return fetchObject(JsonArray().apply { slice.forEach { add(it) } }, from, slice.size, items.size, from + slice.size < items.size)
    }

    private fun paged(key: String, items: List<JsonElement>, from: Int, size: Int): JsonObject {
        val slice = items.drop(from).take(size)
        return fetchObject(obj(key to JsonArray().apply { slice.forEach { add(it) } }), from, slice.size, items.size, from + slice.size < items.size)
    }

    /** The FetchObject envelope of the app's paged REST answers. */
    fun fetchObject(response: JsonElement, offset: Int, size: Int, total: Int, hasMore: Boolean) = obj(
        "status" to 200, "statusCode" to "200", "response" to response, "offset" to offset, "size" to size, "total" to total,
        "numTotalObjects" to total, "cursor" to offset + size, "isCompleted" to !hasMore, "hasMore" to hasMore)

    private fun JsonArray?.orEmpty(): JsonArray = this ?: JsonArray()
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((k, v) in pairs) when (v) {
        null -> add(k, JsonNull.INSTANCE)
        is JsonElement -> add(k, v)
        is String -> addProperty(k, v)
        is Number -> addProperty(k, v)
        is Boolean -> addProperty(k, v)
        else -> addProperty(k, v.toString())
    }
}
