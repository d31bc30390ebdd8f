// Stand-in for the backend's data (companies and their settings, users, sessions and tokens, programs,
// modules with their learning objects and answer keys, learner progress, notifications, submissions and
// reviews), which can't be had here. In memory, seeded from seed.json beside this file.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID

/** An error answered as `{errorCode, errorMessage}` with [status], the body the app's error parsers read. */
class ApiError(val status: Int, val code: String, message: String = code, val userState: String? = null) : RuntimeException(message)

class Session(
    val userId: String,
    val cname: String,
    val deviceId: String,
    val appVersion: String,
    val deviceVersion: String,
    val sessionKey: String = token(),
) {
    var accessToken = token()
    var accessExpiry = 0L
    var refreshToken = token()
    var refreshExpiry = 0L
    var issued = 0L

    companion object {
        fun token() = UUID.randomUUID().toString().replace("-", "")
    }
}

class Store(seed: JsonObject) {
    var accessSeconds: Long = seed.getAsJsonObject("tokens")?.get("accessSeconds")?.asLong ?: 3600
    var refreshSeconds: Long = seed.getAsJsonObject("tokens")?.get("refreshSeconds")?.asLong ?: 2592000
    /** Epoch seconds; tests may move it to let tokens expire. */
    var clock: () -> Long = { System.currentTimeMillis() / 1000 }

    val companies: List<JsonObject> = objects(seed, "companies")
    val users: MutableList<JsonObject> = objects(seed, "users").toMutableList()
    val programs: List<JsonObject> = objects(seed, "programs")
    val modules: List<JsonObject> = objects(seed, "modules")
    val notifications: MutableList<JsonObject> = objects(seed, "notifications").toMutableList()
    val sessions = mutableListOf<Session>()
    /** "userId/moduleId" → {state, percentageCompletion, completedOn, totalScore, los{loId: user data}}. */
    val progress = mutableMapOf<String, JsonObject>()
    /** Push tokens by device: fcmToken → userId. */
    val devices = mutableMapOf<String, String>()
    /** Mission submissions, activity records, coaching sessions and reviews, each with a "kind". */
    val records = mutableListOf<JsonObject>()
    /** The coaching dashboard's fields (of coaching-gql's coachingDashboardSession) whose answers a test holds back while it names them. */
    val held: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val feedback = mutableListOf<JsonObject>()
    /** Mail the backend would send: {to, purpose, code}; activation and password-reset codes are read from here. */
    val outbox = mutableListOf<JsonObject>()
    /** "userId/programId" → the learner's {pinned, subscribed, rating} of a program. */
    val programState = mutableMapOf<String, JsonObject>()
    /** The asset library: hubs (their asset ids), assets (each with its file and attribute ids), attribute categories. */
    val hubs: List<JsonObject> = objects(seed, "hubs")
    val assets: List<JsonObject> = objects(seed, "assets")
    val assetCategories: List<JsonObject> = objects(seed, "assetCategories")
    /** "userId/assetId" → the learner's {views, viewedOn, downloads, bookmarked, rating, saved} of an asset. */
    val assetStates = mutableMapOf<String, JsonObject>()
    /** "userId/hubId" → the learner's {saved, autoSync} of a hub. */
    val hubStates = mutableMapOf<String, JsonObject>()

    init {
        // Submissions and reviews made before this start.
        records += objects(seed, "records")
        // Sessions that devices opened before this start, with their tokens and expiries (epoch seconds).
        objects(seed, "sessions").forEach { o ->
            sessions += Session(o.str("userId"), o.str("cname"), o.str("deviceId"), o.str("appVersion"), o.str("deviceVersion"), o.str("sessionKey")).apply {
                accessToken = o.str("accessToken"); refreshToken = o.str("refreshToken"); issued = o.get("issued").asLong
                accessExpiry = o.get("accessExpiry").asLong; refreshExpiry = o.get("refreshExpiry").asLong
            }
        }
        // The coaching sessions the company assigned: a learner's 1:1 coaching module with its reviewer.
        objects(seed, "coachingSessions").forEach { o ->
            record("session", o.deepCopy().apply {
                addProperty("id", "${o.str("entityId")}/${o.str("learnerId")}/${o.str("sessionNo")}")
                // A session the seed schedules some seconds after the start (scheduledIn), for its length (scheduledFor).
                get("scheduledIn")?.asLong?.let { inSeconds ->
                    addProperty("scheduledFrom", now() + inSeconds); addProperty("scheduledOn", now())
                    addProperty("scheduledUntil", now() + inSeconds + (get("scheduledFor")?.asLong ?: 3600))
                }
            })
        }
    }

    fun now() = clock()

    // ---- companies and users

    fun companyByHost(host: String): JsonObject? = companies.firstOrNull { it.str("url").equals(host, true) }
    fun company(cname: String): JsonObject = companies.first { it.str("cname") == cname }

    /** The CompanySetting the app reads from `/settings`: the company's identity merged with its settings. */
    fun settings(c: JsonObject): JsonObject = JsonObject().apply {
        addProperty("cname", c.str("cname"))
        addProperty("url", c.str("url"))
        addProperty("orgId", c.str("orgId"))
        addProperty("companyType", c.str("companyType"))
        c.getAsJsonObject("settings")?.entrySet()?.forEach { (k, v) -> add(k, v.deepCopy()) }
    }

    /** Whether now falls in the company's maintenance window (settings.maintenanceConfig, epoch seconds). */
    fun inMaintenance(c: JsonObject): Boolean = c.getAsJsonObject("settings")?.getAsJsonObject("maintenanceConfig")
        ?.let { now() >= (it.get("startDate")?.asLong ?: 0) && now() < (it.get("endDate")?.asLong ?: 0) } == true

    /** Whether the app version a User-Agent names (`app_version=X.Y.Z`) is below the company's settings.minAppVersion. */
    fun outdated(c: JsonObject, userAgent: String?): Boolean {
        val min = c.getAsJsonObject("settings")?.str("minAppVersion").orEmpty().split('.').mapNotNull { it.toIntOrNull() }
        val version = Regex("app_version=([0-9.]+)").find(userAgent.orEmpty())?.groupValues?.get(1)?.split('.')?.mapNotNull { it.toIntOrNull() }
        if (min.isEmpty() || version == null) return false
        val differ = (0 until maxOf(min.size, version.size)).firstOrNull { version.getOrElse(it) { 0 } != min.getOrElse(it) { 0 } } ?: return false
        return version.getOrElse(differ) { 0 } < min.getOrElse(differ) { 0 }
    }

    fun user(cname: String, login: String): JsonObject? = users.firstOrNull {
        it.str("company") == cname && (it.str("username").equals(login, true) || it.str("email").equals(login, true))
    }

    fun userById(id: String): JsonObject? = users.firstOrNull { it.str("id") == id }

    // ---- sessions and tokens

    @Synchronized
    fun login(c: JsonObject, login: String, password: String, deviceId: String, appVersion: String, deviceVersion: String): Session {
        if (login.isBlank()) throw ApiError(400, "MISSING_EMAIL")
        if (password.isEmpty()) throw ApiError(400, "MISSING_PASSWORD")
        val u = user(c.str("cname"), login) ?: throw ApiError(400, "INCORRECT_EMAIL_PASSWORD", "Incorrect email or password")
        if (u.getAsJsonObject("state")?.str("current") == "DEACTIVATED") throw ApiError(403, "DEACTIVATED_USER")
        if (u.str("password") != password) throw ApiError(400, "INCORRECT_EMAIL_PASSWORD", "Incorrect email or password")
        if (u.getAsJsonObject("state")?.str("current") == "NOT_ACTIVATED") throw ApiError(400, "USER_NOT_ACTIVATED")
        return open(u, deviceId, appVersion, deviceVersion)
    }

    /** A new session for [u] on a device, after its credentials were checked. */
    @Synchronized
    fun open(u: JsonObject, deviceId: String, appVersion: String, deviceVersion: String): Session =
        Session(u.str("id"), u.str("company"), deviceId, appVersion, deviceVersion).also { issue(it); sessions += it }

    /**
     * Mails a one-time code for [purpose] ("activation", "reset") to the user and returns the mail's id. The mail
     * carries the code behind a deep link: the app link a tap on it opens, which the link service resolves.
     */
    @Synchronized
    fun mailCode(u: JsonObject, purpose: String): String {
        val mail = JsonObject().apply {
            addProperty("id", "mail-" + (outbox.size + 1)); addProperty("to", u.str("email")); addProperty("user", u.str("id"))
            addProperty("purpose", purpose); addProperty("code", Session.token().take(8)); addProperty("used", false)
            addProperty("link", "https://links.deeplink.example/" + Session.token().take(12))
        }
        outbox += mail
        return mail.str("id")
    }

    /** The user a still unused code of [purpose] was mailed to; [use] spends the code. */
    @Synchronized
    fun redeem(code: String, purpose: String, use: Boolean): JsonObject? {
        val mail = outbox.lastOrNull { it.str("code") == code && it.str("purpose") == purpose && !it.get("used").asBoolean } ?: return null
        if (use) mail.addProperty("used", true)
        return userById(mail.str("user"))
    }

    /** Signs a new learner up; the account stays NOT_ACTIVATED until the mailed code comes back. */
    @Synchronized
    fun register(c: JsonObject, username: String, email: String, password: String): String {
        val settings = c.getAsJsonObject("settings")
        if (settings?.get("isRestrictedReg")?.asBoolean == true) throw ApiError(403, "SIGNUP_DISABLED")
        if (email.isBlank() && username.isBlank()) throw ApiError(400, "MISSING_EMAIL")
        if (password.isEmpty()) throw ApiError(400, "MISSING_PASSWORD")
        val mail = email.ifBlank { username }
        val domains = settings?.getAsJsonArray("allowedDomains")?.map { it.asString }.orEmpty()
        if (domains.isNotEmpty() && domains.none { mail.endsWith("@$it", true) }) throw ApiError(400, "DOMAIN_NOT_ALLOWED")
        // A learner the site invited (state ADDED) signs up by setting a first password on the account held for them.
        user(c.str("cname"), mail)?.takeIf { it.getAsJsonObject("state")?.str("current") == "ADDED" }?.let { u ->
            u.addProperty("password", password)
            u.getAsJsonObject("state").apply { addProperty("prev", "ADDED"); addProperty("current", "NOT_ACTIVATED") }
            return mailCode(u, "activation")
        }
        if (user(c.str("cname"), username.ifBlank { mail }) != null || user(c.str("cname"), mail) != null) throw ApiError(400, "ALREADY_REGISTERED")
        val u = JsonObject().apply {
            addProperty("id", "u-" + Session.token().take(10)); addProperty("company", c.str("cname"))
            addProperty("username", username.ifBlank { mail }); addProperty("email", mail); addProperty("password", password)
            addProperty("name", username.ifBlank { mail.substringBefore('@') }); addProperty("pic", "")
            add("roles", JsonArray().apply { add("LEARNER") }); add("profile", JsonObject()); add("managers", JsonObject())
            addProperty("kscore", 0); addProperty("company_score", 0)
            add("state", JsonObject().apply { addProperty("current", "NOT_ACTIVATED"); addProperty("prev", "") })
        }
        users += u
        return mailCode(u, "activation")
    }

    private fun issue(s: Session) {
        s.accessToken = Session.token()
        s.refreshToken = Session.token()
        s.issued = now()
        s.accessExpiry = s.issued + accessSeconds
        s.refreshExpiry = s.issued + refreshSeconds
    }

    /** Rotates both tokens of the session that holds [refreshToken]; the old ones stop working. */
    @Synchronized
    fun refresh(learnerId: String, refreshToken: String, deviceId: String): Session {
        if (refreshToken.isEmpty()) throw ApiError(400, "MISSING_REFRESH_TOKEN")
        val s = sessions.firstOrNull { it.refreshToken == refreshToken && it.userId == learnerId }
            ?: throw ApiError(401, "INVALID_AUTHENTICATION")
        if (deviceId.isNotEmpty() && s.deviceId.isNotEmpty() && deviceId != s.deviceId) throw ApiError(401, "INVALID_AUTHENTICATION")
        // An ended session stays: each later call on it is told it ended, whichever call came first.
        if (now() >= s.refreshExpiry) throw ApiError(401, "EXPIRED_REFRESH_TOKEN")
        issue(s)
        return s
    }

    /** The session of `Authorization: Bearer learnerId:deviceId:accessToken`, or of the session key alone. */
    @Synchronized
    fun authenticate(authorization: String?, sessionKey: String?): Session {
        val bearer = authorization?.removePrefix("Bearer ")?.trim()
        if (!bearer.isNullOrEmpty()) {
            val parts = bearer.split(":")
            val s = sessions.firstOrNull { it.accessToken == parts.last() && it.userId == parts.first() }
                ?: throw ApiError(401, "INVALID_AUTHENTICATION")
            if (now() >= s.accessExpiry) throw ApiError(401, "INVALID_AUTHENTICATION", "Access token expired")
            return active(s)
        }
        if (!sessionKey.isNullOrEmpty()) {
            val s = sessions.firstOrNull { it.sessionKey == sessionKey } ?: throw ApiError(401, "INVALID_AUTHENTICATION")
            // A session ends with its refresh token.
            if (now() >= s.refreshExpiry) throw ApiError(401, "EXPIRED_REFRESH_TOKEN")
            return active(s)
        }
        throw ApiError(401, "INVALID_AUTHENTICATION")
    }

    /** A session stays open when its user is deactivated, but each call on it is refused. */
    private fun active(s: Session): Session {
        if (userById(s.userId)?.getAsJsonObject("state")?.str("current") == "DEACTIVATED") throw ApiError(403, "DEACTIVATED_USER")
        return s
    }

    @Synchronized
    fun logout(s: Session) {
        sessions -= s
        devices.entries.removeIf { it.value == s.userId }
    }

    /** AuthParams as the app stores them (Room `learner_account`); expiries are epoch seconds. */
    fun authParams(s: Session) = JsonObject().apply {
        addProperty("company", s.cname)
        addProperty("deviceId", s.deviceId)
        addProperty("accessToken", s.accessToken)
        addProperty("accessTokenExpiry", s.accessExpiry)
        addProperty("refreshToken", s.refreshToken)
        addProperty("refreshTokenExpiry", s.refreshExpiry)
        addProperty("sessionKey", s.sessionKey)
        addProperty("deviceVersion", s.deviceVersion)
        addProperty("appVersion", s.appVersion)
        addProperty("timestamp", s.issued)
    }

    // ---- learner

    fun learner(u: JsonObject) = JsonObject().apply {
        for (k in listOf("id", "name", "pic", "username", "email")) addProperty(k, u.str(k))
        add("roles", u.get("roles")?.deepCopy() ?: JsonArray())
        add("profile", u.get("profile")?.deepCopy() ?: JsonObject())
        add("managers", u.get("managers")?.deepCopy() ?: JsonObject())
        add("state", u.get("state")?.deepCopy() ?: JsonObject().apply { addProperty("current", "ACTIVE"); addProperty("prev", "") })
        addProperty("company_score", u.get("company_score")?.asInt ?: 0)
        addProperty("kscore", u.get("kscore")?.asInt ?: 0)
        u.get("landingPageSettings")?.let { add("landingPageSettings", it.deepCopy()) }
    }

    /** The managers named in the learner's manager fields, as the app's ManagerDetails list. */
    fun managerList(u: JsonObject) = JsonArray().apply {
        u.getAsJsonObject("managers")?.entrySet()?.forEach { (_, id) -> userById(id.asString)?.let { add(brief(it)) } }
    }

    fun brief(u: JsonObject) = JsonObject().apply {
        for (k in listOf("id", "name", "email", "pic")) addProperty(k, u.str(k))
    }

    /** The body of login and of `fetch_learner`: the learner with the company's field lists and permissions. */
    fun profile(u: JsonObject): JsonObject {
        val c = company(u.str("company"))
        return JsonObject().apply {
            add("learner", learner(u))
            add("static_profile_fields", c.get("profileFields")?.deepCopy() ?: JsonArray())
            add("static_manager_fields", c.get("managerFields")?.deepCopy() ?: JsonArray())
            add("permissions", c.get("permissions")?.deepCopy() ?: JsonObject())
            add("manager_list", managerList(u))
        }
    }

    // ---- catalogue and progress

    fun modulesOf(u: JsonObject) = modules.filter { m ->
        m.str("company") == u.str("company") &&
            (m.getAsJsonArray("assigned")?.any { it.asString == u.str("id") } == true || programsOf(u).any { p -> p.has(m) })
    }

    fun programsOf(u: JsonObject) = programs.filter { p ->
        p.str("company") == u.str("company") && (p.str("visibilityType") == "OPEN" || invited(u, p))
    }

    fun invited(u: JsonObject, p: JsonObject) = p.getAsJsonArray("invited")?.any { it.asString == u.str("id") } == true

    @Synchronized
    fun programState(userId: String, programId: String): JsonObject = programState.getOrPut("$userId/$programId") { JsonObject() }

    fun hubsOf(u: JsonObject) = hubs.filter { it.str("company") == u.str("company") }
    fun assetsOf(u: JsonObject) = assets.filter { it.str("company") == u.str("company") }
    fun assetState(userId: String, assetId: String): JsonObject = assetStates.getOrPut("$userId/$assetId") { JsonObject() }
    fun hubState(userId: String, hubId: String): JsonObject = hubStates.getOrPut("$userId/$hubId") { JsonObject() }
    /** An asset's file by its name, for the company host to serve. */
    fun assetFile(cname: String, name: String): JsonObject? =
        assets.firstOrNull { it.str("company") == cname && it.getAsJsonObject("file")?.str("name") == name }?.getAsJsonObject("file")

    private fun JsonObject.has(m: JsonObject) = getAsJsonArray("modules")?.any { it.asString == m.str("id") } == true

    fun module(id: String, u: JsonObject): JsonObject =
        modulesOf(u).firstOrNull { it.str("id") == id } ?: throw ApiError(404, "NO_ENTITY", "No module $id")

    @Synchronized
    fun progressOf(userId: String, moduleId: String): JsonObject = progress.getOrPut("$userId/$moduleId") {
        JsonObject().apply {
            addProperty("state", "NOT_STARTED"); addProperty("percentageCompletion", 0f)
            addProperty("completedOn", 0L); addProperty("totalScore", 0); add("los", JsonObject())
        }
    }

    fun state(userId: String, moduleId: String): String = progress["$userId/$moduleId"]?.str("state") ?: "NOT_STARTED"

    /**
     * Scores what the learner sent for the learning objects of a module against their answer keys, keeps the
     * learner's data per object, and works out the module's completion and total score. Returns the body of
     * `entity/{id}/sync`: kscore, company_score and, per object, `{entityData, userData}`.
     */
    @Synchronized
    fun syncLearningObjects(u: JsonObject, moduleId: String, body: JsonObject): JsonObject {
        val m = module(moduleId, u)
        val los = m.getAsJsonArray("learningObjects") ?: JsonArray()
        val p = progressOf(u.str("id"), moduleId)
        // An assessment is closed by its submission (submitAssessment), not by answering its last question.
        val assessment = m.str("type") == "ASSESSMENT"
        if (assessment && p.has("submittedOn")) throw ApiError(400, "ASSESSMENT_ALREADY_COMPLETED")
        val done = p.getAsJsonObject("los")
        val out = JsonObject()
        val before = p.get("totalScore").asInt
        for ((loId, sent) in body.entrySet()) {
            val lo = los.map { it.asJsonObject }.firstOrNull { it.str("id") == loId }
            if (lo == null || !sent.isJsonObject) {
                out.add(loId, JsonObject().apply { addProperty("errorCode", "LEARNING_OBJECT_NOT_FOUND") })
                continue
            }
            val req = sent.asJsonObject
            // The app names an option by its place in the question's list (its optionOrder), so the key is taken as those places.
            val key = lo.getAsJsonArray("answer")?.let { k -> lo.getAsJsonArray("options")?.map { it.asJsonObject.str("id") }
                ?.let { ids -> JsonArray().apply { ids.forEachIndexed { i, id -> if (k.any { it.asString == id }) add(i.toString()) } } } ?: k }
            val answered = answer(req)
            val score = when {
                key == null -> 0
                answered == null -> done.getAsJsonObject(loId)?.get("score")?.asInt ?: 0
                // A wrong pick that the question allows (wrongAttemptsAllowed) does not cost its points once the key is picked.
                key.map { it.asString.trim().lowercase() }.toSet().let { k -> answered.containsAll(k) &&
                    (answered.toSet() - k).size <= (lo.get("wrongAttemptsAllowed")?.asInt ?: 0) } -> lo.get("points")?.asInt ?: 0
                else -> 0
            }
            val finished = req.str("state") == "COMPLETED" || answered != null || req.get("attempted")?.asBoolean == true
            val prev = done.getAsJsonObject(loId)
            val data = JsonObject().apply {
                addProperty("state", if (finished || prev?.str("state") == "COMPLETED") "COMPLETED" else req.str("state").ifEmpty { "IN_PROGRESS" })
                addProperty("score", score)
                addProperty("lifelinesUsed", 0)
                addProperty("hintUsed", req.get("hintUsed")?.asBoolean ?: false)
                addProperty("likeDislikeState", req.str("likeDislikeState").ifEmpty { prev?.str("likeDislikeState") ?: "NEUTRAL" }.ifEmpty { "NEUTRAL" })
                req.get("completionState")?.takeIf { !it.isJsonNull }?.let { add("completionState", it) }
                req.get("playSequence")?.takeIf { !it.isJsonNull }?.let { add("playSequence", it) }
                addProperty("starred", req.get("starred")?.takeIf { !it.isJsonNull }?.asBoolean ?: prev?.get("starred")?.asBoolean ?: false)
                if (answered != null) add("answer", JsonArray().apply { answered.forEach { add(it) } })
                req.get("submittedText")?.takeIf { !it.isJsonNull }?.let { add("submittedText", it) }
            }
            done.add(loId, data)
            out.add(loId, JsonObject().apply { add("userData", data) })
        }
        val total = done.entrySet().sumOf { it.value.asJsonObject.get("score").asInt }
        val completed = los.count { done.getAsJsonObject(it.asJsonObject.str("id"))?.str("state") == "COMPLETED" }
        val pct = if (los.size() == 0) 100f else completed * 100f / los.size()
        val wasComplete = p.str("state") == "COMPLETED"
        p.addProperty("totalScore", total)
        p.addProperty("percentageCompletion", pct)
        p.addProperty("state", if (pct >= 100f && !assessment) "COMPLETED" else "IN_PROGRESS")
        if (pct >= 100f && !wasComplete && !assessment) complete(u, m, p)
        u.addProperty("kscore", (u.get("kscore")?.asInt ?: 0) + total - before)
        u.addProperty("company_score", (u.get("company_score")?.asInt ?: 0) + total - before)
        val entity = entityData(m, p)
        out.entrySet().forEach { (_, v) -> if (!v.asJsonObject.has("errorCode")) v.asJsonObject.add("entityData", entity) }
        out.addProperty("kscore", u.get("kscore").asInt)
        out.addProperty("company_score", u.get("company_score").asInt)
        return out
    }

    private fun complete(u: JsonObject, m: JsonObject, p: JsonObject) {
        p.addProperty("state", "COMPLETED")
        p.addProperty("completedOn", now())
        notify(u.str("id"), "UPDATE", "You completed ${m.str("name")}", m.str("id"))
    }

    /** Closes an assessment: its score stands from then on; a second submission is refused. */
    @Synchronized
    fun submitAssessment(u: JsonObject, m: JsonObject): JsonObject {
        val p = progressOf(u.str("id"), m.str("id"))
        if (p.has("submittedOn")) throw ApiError(400, "ASSESSMENT_ALREADY_COMPLETED")
        p.addProperty("submittedOn", now())
        p.addProperty("percentageCompletion", 100f)
        complete(u, m, p)
        return p
    }

    fun entityData(m: JsonObject, p: JsonObject) = JsonObject().apply {
        addProperty("state", p.str("state"))
        addProperty("percentageCompletion", p.get("percentageCompletion").asFloat)
        addProperty("completedOn", p.get("completedOn").asLong)
        addProperty("totalScore", p.get("totalScore").asInt)
        val cert = p.str("state") == "COMPLETED" && m.get("certificate")?.asBoolean == true
        addProperty("certificateRecieved", cert)
        if (cert) addProperty("certificateUrl", "https://${company(m.str("company")).str("url")}/mapi/v24/entity/${m.str("id")}/certificate")
    }

    /**
     * Every option or text the learner picked, from whichever fields the object type fills (MCQ: allAttempts,
     * true/false: correctAnswers and wrongAnswers, text answer: currentAttempt, poll: selectedOption). The
     * learner's own split into right and wrong is not trusted: the picks are compared with the answer key.
     */
    private fun answer(req: JsonObject): List<String>? {
        fun list(k: String): List<String> = req.get(k)?.takeIf { it.isJsonArray }?.asJsonArray
            ?.map { if (it.isJsonPrimitive) it.asString else it.toString() }.orEmpty()
        req.get("currentAttempt")?.takeIf { it.isJsonPrimitive && it.asString.isNotBlank() }?.let { return listOf(it.asString.trim().lowercase()) }
        val picks = list("allAttempts").ifEmpty { list("selectedOption") }
            .ifEmpty { list("correctAnswers") + list("wrongAnswers") }.ifEmpty { list("correctAttempts") + list("wrongAttempts") }
        return picks.map { it.trim().lowercase() }.distinct().ifEmpty { null }
    }

    /** Forgets the learner's answers to a module so that it can be taken again. */
    @Synchronized
    fun reattempt(userId: String, moduleId: String) {
        progress.remove("$userId/$moduleId")
    }

    // ---- notifications

    @Synchronized
    fun notify(userId: String, type: String, alert: String, entityId: String? = null): JsonObject {
        val n = JsonObject().apply {
            addProperty("id", "n-" + Session.token().take(12)); addProperty("user", userId); addProperty("type", type)
            addProperty("alert", alert); addProperty("createdAt", now()); addProperty("state", "UNREAD"); addProperty("seen", false)
            entityId?.let { addProperty("entity", it) }
        }
        notifications.add(0, n)
        return n
    }

    fun notificationsOf(userId: String) = notifications.filter { it.str("user") == userId && it.str("state") != "DELETE" }

    @Synchronized
    fun markNotifications(userId: String, ids: Collection<String>?, state: String): Int {
        val hit = notificationsOf(userId).filter { ids == null || it.str("id") in ids }
        hit.forEach { it.addProperty("state", state) }
        return hit.size
    }

    @Synchronized
    fun resetUnseen(userId: String) = notificationsOf(userId).forEach { it.addProperty("seen", true) }

    @Synchronized
    fun record(kind: String, fields: JsonObject): JsonObject {
        fields.addProperty("kind", kind)
        if (!fields.has("id")) fields.addProperty("id", kind + "-" + (records.count { it.str("kind") == kind } + 1))
        fields.addProperty("updatedOn", now())
        records.removeIf { it.str("id") == fields.str("id") }
        records += fields
        return fields
    }

    companion object {
        fun load(file: File) = Store(JsonParser.parseString(file.readText()).asJsonObject)
        private fun objects(seed: JsonObject, key: String) = seed.getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()
    }
}

fun JsonObject.str(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

fun JsonElement?.strOr(default: String): String = this?.takeIf { it.isJsonPrimitive }?.asString ?: default
