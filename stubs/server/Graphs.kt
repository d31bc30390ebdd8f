// Stand-in for the GraphQL servers under platform.example, which can't be had here: rxp-svc-gql (readiness:
// programs, their sections and modules, module search, pin/subscribe/rate, the notification centre),
// coaching-gql (coaching dashboard sessions and counts), practice-gql (mission reviews) and governance-gql (certification rules). The object graph
// is built from the stand-in's store for the learner of the request's `x-token`; GraphQL.kt runs the documents.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object Graphs {

    /** The root object of the GraphQL host [host] for [s], or null for a host the stand-in doesn't serve. */
    fun root(host: String, store: Store, s: Session): Node? {
        val u = store.userById(s.userId) ?: throw GqlError("NO_LEARNER", "No learner")
        return when (host.substringBefore('.')) {
            "rxp-svc-gql" -> node("Query") { f, _ ->
                when (f) {
                    "user" -> readinessUser(store, u)
                    "company" -> widgetsCompany(store.company(u.str("company")))
                    else -> unknown(f)
                }
            }
            "governance-gql" -> node("Query") { f, _ ->
                if (f == "certificationRule") node("CertificationRuleQuery") { g, a -> if (g == "ruleById") certificationRule(store, a.str("ruleId")) else unknown(g) }
                else unknown(f)
            }
            "coaching-gql" -> node("Query") { f, _ -> if (f == "coachingDashboardSession") coaching(store, u) else unknown(f) }
            "content-gql" -> Assets.root(store, u)
            "practice-gql" -> node("Query") { f, _ ->
                if (f == "review") node("ReviewQuery") { g, a -> if (g == "listReviews") reviews(store, u, a) else unknown(g) } else unknown(f)
            }
            else -> null
        }
    }

    private fun node(type: String, vararg implements: String, fields: (String, JsonObject) -> Any?) = Node(type, implements.toSet(), fields)
    private fun unknown(field: String): Nothing = throw GqlError("UNKNOWN", "The stand-in does not serve the field $field")

    // ---- readiness

    private fun readinessUser(store: Store, u: JsonObject) = node("UserQuery") { f, a ->
        when (f) {
            "getUser" -> node("User") { g, b ->
                when (g) {
                    "series" -> seriesPage(store, u, b.getAsJsonObject("seriesFilter") ?: JsonObject())
                    "accessibleModules" -> modulesPage(store, u, b.getAsJsonObject("accessibleModulesFilter") ?: JsonObject())
                    "accessibleSeries" -> accessibleSeries(store, u, b.getAsJsonObject("filter") ?: JsonObject())
                    "dashboard" -> dashboard(store.company(u.str("company")))
                    else -> unknown(g)
                }
            }
            "series" -> seriesActions(store, u, a.str("id"))
            "getWidget" -> widget(store.company(u.str("company")), a.str("id"))
            "notification" -> notifications(store, u)
            else -> unknown(f)
        }
    }

    private fun seriesPage(store: Store, u: JsonObject, filter: JsonObject): Node {
        val ids = filter.getAsJsonArray("seriesIds")?.map { it.asString }.orEmpty()
        val text = filter.str("searchText")
        val pinned = filter.get("isPinned")?.takeIf { !it.isJsonNull }?.asBoolean ?: false
        val list = store.programsOf(u)
            .filter { ids.isEmpty() || it.str("id") in ids }
            .filter { text.isEmpty() || it.str("name").contains(text, true) || it.str("description").contains(text, true) }
            .filter { !pinned || store.programState(u.str("id"), it.str("id")).get("pinned")?.asBoolean == true }
            .sortedByDescending { it.get("publishTime")?.asLong ?: 0 }
        return pageOf(list.map { userSeries(store, u, it) }, filter.getAsJsonObject("pagination"))
    }

    /** One page of [items] by `pagination {from size}`, with its counts. */
    private fun pageOf(items: List<Any>, pagination: JsonObject?): Node {
        val from = pagination?.get("from")?.asInt ?: 0
        val size = pagination?.get("size")?.asInt ?: items.size
        val slice = items.drop(from).take(size)
        return node("Page") { f, _ ->
            when (f) {
                "data" -> slice
                "total" -> items.size
                "hasMore" -> from + slice.size < items.size
                "cursor" -> from + slice.size
                else -> unknown(f)
            }
        }
    }

    private fun userSeries(store: Store, u: JsonObject, p: JsonObject): Node {
        val uid = u.str("id")
        val mods = p.getAsJsonArray("modules")?.map { it.asString }.orEmpty()
        val st = store.programState(uid, p.str("id"))
        return node("UserSeries") { f, a ->
            when (f) {
                "id" -> p.str("id")
                "rating" -> st.get("rating")
                "invitation" -> if (store.invited(u, p)) obj("isPinned" to (st.get("pinned")?.asBoolean ?: false), "inviteType" to "FULL",
                    "invitedOn" to (p.get("publishTime")?.asLong ?: 0)) else null
                "totalModules" -> mods.size
                "completedModules" -> mods.count { store.state(uid, it) == "COMPLETED" }
                "inProgressModules" -> mods.count { store.state(uid, it) == "IN_PROGRESS" }
                "certifications" -> certifications(store, u, p)
                "series" -> series(store, u, p)
                "sections" -> series(store, u, p).fields("sections", a)
                "visibility" -> when {
                    store.invited(u, p) -> "ASSIGNED"
                    st.get("subscribed")?.asBoolean == true -> "SUBSCRIBED"
                    else -> "OPEN"
                }
                else -> unknown(f)
            }
        }
    }

    /** The learner's programs among the filter's `seriesIds` (all of them for none), one edge each. */
    private fun accessibleSeries(store: Store, u: JsonObject, filter: JsonObject): Node {
        val ids = filter.getAsJsonArray("seriesIds")?.map { it.asString }.orEmpty()
        val edges = store.programsOf(u).filter { ids.isEmpty() || it.str("id") in ids }.map { p -> node("SeriesEdge") { f, _ -> if (f == "node") userSeries(store, u, p) else unknown(f) } }
        return node("SeriesConnection") { f, _ -> if (f == "edges") edges else unknown(f) }
    }

    /**
     * The certifications of program [p] (the seed's `certifications`) as the learner [u] holds them: awarded on the
     * seed's date for the learners it names (`awarded`), else available to earn; `data` keeps those of the filter's statuses.
     */
    private fun certifications(store: Store, u: JsonObject, p: JsonObject): Node {
        val uid = u.str("id")
        val all = p.getAsJsonArray("certifications")?.map { it.asJsonObject }.orEmpty().map { c ->
            val awarded = c.getAsJsonObject("awarded")?.get(uid)?.asLong
            val site = store.company(p.str("company")).str("url")
            obj("__typename" to "UserProgramCertification", "id" to "${c.str("id")}/$uid", "status" to if (awarded != null) "AWARDED" else "AVAILABLE",
                "certification" to obj("id" to c.str("id"), "name" to c.str("name"), "description" to c.str("description"), "state" to "ACTIVE",
                    "validity" to obj("validityType" to "ALWAYS_VALID", "relativeExpiryTime" to null, "absoluteExpiryTime" to null),
                    "recertificationEnabled" to false, "ruleId" to c.str("ruleId"), "certificatePreviewUrl" to null),
                "certificate" to awarded?.let {
                    obj("awarded" to obj("date" to it, "signedMediaUrl" to "https://$site/mapi/v24/certificates/${c.str("id")}/$uid.png"),
                        "expirationDate" to null, "recertificationPeriod" to null)
                })
        }
        return node("UserSeriesCertifications") { g, a ->
            val statuses = a.getAsJsonObject("filter")?.getAsJsonArray("status")?.map { it.asString }
            when (g) {
                "data" -> all.filter { statuses == null || it.str("status") in statuses }
                "seriesId" -> p.str("id")
                "total" -> all.size
                "awardedCount" -> all.count { it.str("status") == "AWARDED" }
                "availableCount" -> all.count { it.str("status") == "AVAILABLE" }
                else -> unknown(g)
            }
        }
    }

    /** The rule of the certification whose `ruleId` is [ruleId]: its modules, each in the status it asks for. */
    private fun certificationRule(store: Store, ruleId: String): JsonObject {
        val c = store.programs.flatMap { p -> p.getAsJsonArray("certifications")?.map { it.asJsonObject }.orEmpty() }
            .firstOrNull { it.str("ruleId") == ruleId } ?: throw GqlError("NOT_FOUND", "No certification rule $ruleId")
        val expressions = JsonArray()
        c.getAsJsonArray("conditions")?.forEach { e ->
            val m = store.modules.first { it.str("id") == e.asJsonObject.str("module") }
            expressions.add(obj("__typename" to "ModuleStatusRuleCondition", "moduleStatusRuleCondition" to JsonArray().apply {
                add(obj("module" to obj("__typename" to "Module", "id" to m.str("id"), "type" to m.str("type"), "name" to m.str("name")),
                    "status" to e.asJsonObject.str("status")))
            }))
        }
        return obj("status" to "ACTIVE", "condition" to obj("expressionType" to "AND", "expressions" to expressions))
    }

    private fun series(store: Store, u: JsonObject, p: JsonObject): Node = node("Series") { f, _ ->
        when (f) {
            "id", "name", "description", "visibilityType" -> p.str(f)
            "publishTime" -> p.get("publishTime")?.asLong ?: 0
            "overviewPage" -> p.str("overviewPage").takeIf { it.isNotEmpty() }?.let { obj("id" to it) }
            "rating" -> {
                val r = store.programState.filterKeys { it.endsWith("/" + p.str("id")) }.values.mapNotNull { it.get("rating")?.asInt }
                obj("average" to (if (r.isEmpty()) 0.0 else r.average()), "totalCount" to r.size)
            }
            "thumbnail" -> thumbnail(p)
            "settings" -> obj("sequentialUnlockingEnabled" to (p.get("sequential")?.asBoolean ?: false), "sectionsDefaultView" to "EXPANDED",
                "seriesRatingEnabled" to true)
            "sections" -> listOf(node("Section") { g, b ->
                when (g) {
                    "id" -> p.str("id") + "-s1"
                    "displayOrder" -> 1
                    "name" -> p.str("name")
                    "modules" -> {
                        val rows = p.getAsJsonArray("modules")?.map { obj("module" to obj("id" to it.asString)) }.orEmpty()
                        pageOf(rows, b.getAsJsonObject("pagination"))
                    }
                    else -> unknown(g)
                }
            })
            else -> unknown(f)
        }
    }

    private fun thumbnail(o: JsonObject): JsonObject {
        val url = o.str("thumbnail")
        return obj("__typename" to "Thumbnail", "processedUrl" to url, "processedUrl180x120" to url, "processedUrl600x360" to url)
    }

    private fun modulesPage(store: Store, u: JsonObject, filter: JsonObject): Node {
        val uid = u.str("id")
        val text = filter.str("searchText")
        val visibility = filter.str("visibility")
        val states = filter.getAsJsonArray("userState")?.map { it.asString }.orEmpty()
        val seriesIds = filter.getAsJsonArray("seriesIds")?.map { it.asString }.orEmpty()
        fun userState(id: String) = when (store.state(uid, id)) { "COMPLETED" -> "COMPLETED"; "IN_PROGRESS" -> "ACTIVE"; else -> "ADDED" }
        // The program a module is reached through (among the asked ones, if any): the first of the learner's that holds it.
        fun programOf(m: JsonObject) = store.programsOf(u).firstOrNull { p -> (seriesIds.isEmpty() || p.str("id") in seriesIds) &&
            p.getAsJsonArray("modules")?.any { it.asString == m.str("id") } == true }
        val rows = store.modulesOf(u)
            .filter { seriesIds.isEmpty() || programOf(it) != null }
            .filter { text.isEmpty() || it.str("name").contains(text, true) }
            .filter { m -> visibility != "INVITED" || m.getAsJsonArray("assigned")?.any { it.asString == uid } == true }
            .filter { states.isEmpty() || userState(it.str("id")) in states }
            .map { m ->
                val p = store.progressOf(uid, m.str("id"))
                obj("id" to m.str("id"), "moduleRelevance" to (m.str("relevance").ifEmpty { "REQ" }), "state" to userState(m.str("id")),
                    "userScore" to p.get("totalScore"), "lockStatus" to obj("locked" to false, "series" to programOf(m).let { s -> obj("id" to s?.str("id").orEmpty(), "name" to s?.str("name")) }),
                    "module" to module(m))
            }
        return pageOf(rows, filter.getAsJsonObject("pagination"))
    }

    private val moduleTypes = mapOf("COURSE" to "Course", "ASSESSMENT" to "Assessment", "MISSION" to "Mission", "VIDEO_PITCH_COACHING" to "Mission",
        "VOICE_OVER_PPT_COACHING" to "Mission", "TASK_EVALUATION_COACHING" to "Mission", "SCREEN_CAPTURE_COACHING" to "Mission",
        "ONE_TO_ONE_COACHING" to "CoachingSession",
        "COMPETENCY_ASSESSMENT" to "CompetencyAssessment", "CHECKLIST" to "Checklist", "ILT" to "Ilt", "QUICK_UPDATE" to "QuickUpdate",
        "REINFORCEMENT" to "Reinforcement")

    private fun module(m: JsonObject) = obj("__typename" to (moduleTypes[m.str("type")] ?: "Course"), "__implements" to JsonArray().apply { add("Module") },
        "id" to m.str("id"), "name" to m.str("name"), "description" to m.str("description"), "type" to m.str("type"), "thumbnail" to thumbnail(m))

    private fun seriesActions(store: Store, u: JsonObject, id: String): Node {
        val p = store.programsOf(u).firstOrNull { it.str("id") == id } ?: throw GqlError("SERIES_LOCKED", "No program $id")
        val st = store.programState(u.str("id"), id)
        return node("UserSeriesMutation") { f, a ->
            synchronized(store) {
                when (f) {
                    "togglePin" -> { st.addProperty("pinned", a.get("pinState")?.asBoolean ?: false); true }
                    "subscribe" -> {
                        if (p.str("visibilityType") != "OPEN") throw GqlError("ACCESS_DENIED", "Program $id is not open")
                        st.addProperty("subscribed", true); true
                    }
                    "unsubscribe" -> { st.addProperty("subscribed", false); true }
                    "rate" -> {
                        val r = a.getAsJsonObject("input")?.get("rating")?.asInt ?: throw GqlError("INVALID_JSON_BODY", "No rating")
                        st.addProperty("rating", r); true
                    }
                    else -> unknown(f)
                }
            }
        }
    }

    // ---- widget dashboard

    /** The company's widget settings: its mobile widgets config (components, rules, analytics) as the JSON text the app decodes. */
    private fun widgetsCompany(c: JsonObject) = node("CompanyQuery") { f, _ ->
        when (f) {
            "mobileWidgetsConfig" -> (c.getAsJsonObject("widgets")?.get("mobileConfig") ?: JsonObject()).toString()
            "page" -> node("PageQuery") { g, a -> if (g == "getPageById") page(c, a.str("id"), a.get("supportedWidgets")?.takeIf { it.isJsonArray }?.asJsonArray) else unknown(g) }
            else -> unknown(f)
        }
    }

    /** The company's pages (`pages` in the seed: a program's overview page), each laid out for mobile like its dashboard. */
    private fun pages(c: JsonObject) = c.getAsJsonObject("widgets")?.getAsJsonArray("pages")?.map { it.asJsonObject }.orEmpty()

    /** The ids of the widgets the company lays out on its pages: those the app may ask a page for. */
    fun pageWidgetIds(c: JsonObject): List<String> = pages(c).flatMap { laidOut(it.getAsJsonObject("mobile")) }.map { it.str("id") }.distinct()

    private fun laidOut(device: JsonObject?) = (device?.getAsJsonArray("lanes") ?: JsonArray()).flatMap { it.asJsonObject.getAsJsonArray("elements") }
        .flatMap { it.asJsonObject.getAsJsonArray("groupers") }.flatMap { it.asJsonObject.getAsJsonArray("widgetLayouts") }
        .map { it.asJsonObject.getAsJsonObject("widget") }

    /** The company's page [id] for mobile, keeping only the layouts of the widgets the app names in [supported] (all for none). */
    private fun page(c: JsonObject, id: String, supported: JsonArray?): JsonObject {
        val d = pages(c).firstOrNull { it.str("id") == id } ?: throw GqlError("NOT_FOUND", "No page $id")
        val ids = supported?.map { it.asString }
        val mobile = d.getAsJsonObject("mobile").deepCopy()
        if (ids != null) mobile.getAsJsonArray("lanes").flatMap { it.asJsonObject.getAsJsonArray("elements") }
            .flatMap { it.asJsonObject.getAsJsonArray("groupers") }.map { it.asJsonObject.getAsJsonArray("widgetLayouts") }
            .forEach { layouts -> layouts.filter { it.asJsonObject.getAsJsonObject("widget").str("id") !in ids }.forEach { layouts.remove(it) } }
        return obj("__typename" to "Page", "id" to id, "localeUrl" to d.str("localeUrl"), "devices" to obj("mobile" to mobile),
            "staticWidgetsMap" to (d.get("staticWidgetsMap") ?: JsonArray()))
    }

    /** The company's active dashboard: its layout per device (none for a device the company has not laid out). */
    private fun dashboard(c: JsonObject): JsonObject {
        val d = c.getAsJsonObject("widgets")?.getAsJsonObject("dashboard") ?: throw GqlError("NOT_FOUND", "No dashboard for ${c.str("cname")}")
        return obj("__typename" to "Dashboard", "id" to d.str("id"), "localeUrl" to d.str("localeUrl"), "name" to d.str("name"),
            "description" to d.str("description"), "devices" to obj("mobile" to d.get("mobile")),
            "staticWidgetsMap" to (d.get("staticWidgetsMap") ?: JsonArray()))
    }

    /**
     * One of the company's widgets by its id (a "see all" page asks for it), as a Widget: those its dashboard lays out,
     * and the others it keeps (`others` in the seed: a see-all page's widget of a dashboard's card).
     */
    private fun widget(c: JsonObject, id: String): JsonObject {
        val widgets = c.getAsJsonObject("widgets") ?: JsonObject()
        val w = (laidOut(widgets.getAsJsonObject("dashboard")?.getAsJsonObject("mobile")) + (widgets.getAsJsonArray("others") ?: JsonArray()).map { it.asJsonObject })
            .firstOrNull { it.str("id") == id } ?: throw GqlError("NOT_FOUND", "No widget $id")
        return w.deepCopy().apply { addProperty("__typename", "Widget") }
    }

    // ---- notification centre

    val subTypes = mapOf("ANNOUNCEMENT" to "BROADCAST_ANNOUNCEMENT", "FEEDBACK" to "REVIEWER_SUBMIT_FEEDBACK", "INVITATION" to "ENTITY_INVITATION",
        "QNA" to "ANSWER_ON_Q", "REMINDER" to "ENTITY_REMINDER", "SCHEDULE" to "COACHING_SCHEDULE", "UPDATE" to "ENTITY_UPDATE")

    private fun notifications(store: Store, u: JsonObject) = node("UserNotification") { f, a ->
        val uid = u.str("id")
        when (f) {
            "load" -> {
                val all = store.notificationsOf(uid).sortedByDescending { it.get("createdAt").asLong }
                val from = a.str("after").toIntOrNull() ?: 0
                val slice = all.drop(from).take(a.get("first")?.asInt ?: 10)
                obj("pageInfo" to obj("hasNextPage" to (from + slice.size < all.size), "total" to all.size, "endCursor" to (from + slice.size).toString()),
                    "edges" to JsonArray().apply { slice.forEach { add(obj("node" to notification(store, it))) } })
            }
            "markRead" -> { store.markNotifications(uid, a.getAsJsonArray("ids")?.map { it.asString }, "READ"); true }
            "resetUnseenNotifCount" -> { store.resetUnseen(uid); true }
            else -> unknown(f)
        }
    }

    private fun notification(store: Store, n: JsonObject): JsonObject {
        val type = n.str("type")
        val entity = n.str("entity").takeIf { it.isNotEmpty() }?.let { id -> store.modules.firstOrNull { it.str("id") == id } }
        return obj("__typename" to type.lowercase().replaceFirstChar { it.uppercase() } + "Notification",
            "__implements" to JsonArray().apply { add("Notification") },
            "id" to n.str("id"), "type" to type, "alert" to n.str("alert"), "notificationState" to n.str("state"),
            "createdAt" to n.get("createdAt"), "subType" to subTypes[type], "subject" to n.get("subject"), "body" to n.get("body"),
            "from" to n.get("from"), "expiryTime" to n.get("expiryTime"), "scheduleActive" to (type == "SCHEDULE"),
            "entity" to JsonArray().apply { entity?.let { add(module(it)) } }, "series" to null,
            "learner" to n.get("learner")?.let { obj("__typename" to "User", "id" to it.asString) })
    }

    // ---- coaching dashboard

    private fun coaching(store: Store, u: JsonObject) = node("CoachingDashboardSession") { f, a ->
        // A held field is answered once the test lets it go; waiting on the store's lock lets the server answer other calls.
        while (f in store.held) (store as java.lang.Object).wait(50)
        val uid = u.str("id")
        fun sessions(mode: String) = store.records.filter { it.str("kind") == "session" || it.str("kind") == "coachingSession" }.filter {
            when (mode) {
                "REVIEWER" -> it.str("reviewerId") == uid
                "SELF" -> it.str("learnerId") == uid && it.str("startedBy") == "learner"
                else -> it.str("learnerId") == uid
            }
        }
        fun closed(r: JsonObject) = store.records.any { it.str("kind") == "review" && it.str("entityId") == r.str("entityId") &&
            it.str("learnerId") == r.str("learnerId") && it.str("sessionNo") == r.str("sessionNo") }
        when (f) {
            "fetchActiveClosedSessionStats" -> {
                val all = sessions(a.str("mode"))
                obj("totalActiveSessionsCount" to all.count { !closed(it) }, "totalClosedSessionsCount" to all.count { closed(it) })
            }
            "fetchLearnerSession", "fetchReviewerSession", "fetchSelfReviewSession" -> {
                val all = sessions(when (f) { "fetchReviewerSession" -> "REVIEWER"; "fetchSelfReviewSession" -> "SELF"; else -> "LEARNER" })
                val from = a.str("after").toIntOrNull() ?: 0
                val slice = all.drop(from).take(a.get("first")?.asInt ?: 10)
                obj("noPastSessionCount" to all.count { !closed(it) }, "totalSessionCount" to all.size,
                    "pageInfo" to obj("total" to all.size, "endCursor" to (from + slice.size).toString(), "hasNextPage" to (from + slice.size < all.size)),
                    "edges" to JsonArray().apply { slice.forEach { add(obj("node" to sessionDetail(store, it, closed(it)))) } })
            }
            else -> unknown(f)
        }
    }

    private fun sessionDetail(store: Store, r: JsonObject, closed: Boolean): JsonObject {
        val m = store.modules.firstOrNull { it.str("id") == r.str("entityId") } ?: JsonObject()
        fun user(id: String) = store.userById(id)?.let { obj("__typename" to "UserMeta", "id" to id, "email" to it.str("email"),
            "name" to it.str("name"), "pic" to it.str("pic"), "userName" to it.str("username")) }
        val review = store.records.lastOrNull { it.str("kind") == "review" && it.str("entityId") == r.str("entityId") &&
            it.str("learnerId") == r.str("learnerId") && it.str("sessionNo") == r.str("sessionNo") }
        val details = obj("__typename" to "ReviewData", "sessionNo" to r.get("sessionNo"), "sessionState" to (if (closed) "COMPLETED" else r.str("state").ifBlank { "UNSCHEDULED" }),
            "entityVersion" to 1, "scheduledOn" to r.get("scheduledOn"), "scheduledFrom" to r.get("scheduledFrom"),
            "scheduledUntil" to r.get("scheduledUntil"), "scheduledBy" to r.get("scheduledBy"), "sessionMaxScore" to (m.get("maxScore") ?: null),
            "certificateAchieved" to false, "freeze" to closed, "remediations" to JsonArray(),
            "sessionScore" to (review?.get("score")?.takeIf { it.isJsonPrimitive }?.asDouble?.toInt() ?: 0), "reviewedAt" to review?.get("updatedOn"),
            "reviewMeta" to obj("entityId" to r.str("entityId"), "learnerId" to r.str("learnerId"), "reviewerId" to r.str("reviewerId")))
        return obj("__typename" to "CoachingSessionDetail", "entityState" to (if (closed) "COMPLETED" else "ACTIVE"),
            "lastActivityOn" to r.get("updatedOn"), "assignedOn" to r.get("updatedOn"), "closingCriteriaSessionCount" to 1,
            "overdueAmountDays" to 0, "reviewerIndex" to 0,
            "learnerMeta" to user(r.str("learnerId")), "reviewerMeta" to user(r.str("reviewerId")),
            "entityMeta" to coachingEntityMeta(store, m), "currentSessionDetails" to details, "completedSessionCount" to (if (closed) 1 else 0))
    }

    /** A coaching module as the dashboards read it: version 1 published, reviewed by the learner's manager, one session to pass. */
    private fun coachingEntityMeta(store: Store, m: JsonObject): JsonObject {
        val types = mapOf("ONE_TO_ONE_COACHING" to 13, "PERFORMANCE_EVALUATION_COACHING" to 15)
        return obj("__typename" to "EntityMeta", "id" to m.str("id"), "name" to m.str("name"), "description" to m.str("description"),
            "type" to (types[m.str("type")] ?: 13), "allowLearnerScheduleSession" to true, "coachingSessionsType" to "MULTIPLE",
            "seriesIds" to JsonArray().apply { store.programs.filter { p -> p.getAsJsonArray("modules")?.any { it.asString == m.str("id") } == true }.forEach { add(it.str("id")) } },
            "playableObjectId" to "${m.str("id")}-root", "playableObjectType" to "COACHING_ROOT",
            "completionCriteria" to obj("cutoffScore" to null, "cutoffPercentage" to null, "numofSessions" to 1),
            "latestEntityVersion" to 1, "lastPublishedVersion" to 1, "currentEntityVersion" to 1, "thumbnail" to null,
            "showCoachingFormToLearner" to true, "showOverallScoreToLearner" to true, "allowLearnerApprove" to true,
            "reviewerSettings" to coachingReviewerSettings(), "coachingCertificateExpiry" to null)
    }

    /** A coaching module's reviewer settings, the same wherever the module is served: its manager reviews, self reviews allowed. */
    fun coachingReviewerSettings() = obj("reviewers" to JsonArray().apply { add(obj("assignmentRule" to obj("type" to 1), "reviewVisibility" to null, "coachingFrequency" to null)) },
        "captureLocationOfReview" to false, "reviewerDurationMandatory" to false, "canEditReview" to true, "allowOverallFeedback" to true,
        "enablePersonalNotes" to false, "allowReviewDoc" to true, "reviewerUploadDocumentCount" to 1, "allowLearnerSelfReview" to true)

    // ---- mission reviews

    /** The mission submissions of the reviewer's learners (the learners who name them as manager), one row per learner and module. */
    private fun reviews(store: Store, u: JsonObject, a: JsonObject): JsonObject {
        val uid = u.str("id")
        val filter = a.getAsJsonObject("filter") ?: JsonObject()
        fun list(k: String) = filter.getAsJsonArray(k)?.map { it.asString }.orEmpty()
        val subs = store.records.filter { r ->
            r.str("kind") == "submission" && store.userById(r.str("learnerId"))?.getAsJsonObject("managers")?.entrySet()?.any { it.value.asString == uid } == true
        }
        val rows = subs.groupBy { it.str("learnerId") to it.str("entityId") }.map { (key, attempts) ->
            val reviews = attempts.map { at -> store.records.lastOrNull { it.str("kind") == "review" && it.str("entityId") == key.second &&
                it.str("learnerId") == key.first && it.str("sessionNo") == at.str("sessionNo") } }
            Triple(key, attempts, reviews)
        }.filter { (key, _, reviews) ->
            val state = if (reviews.last() != null) "COMPLETED" else "ACTIVE"
            (list("userIds").isEmpty() || key.first in list("userIds")) && (list("moduleId").isEmpty() || key.second in list("moduleId")) &&
                (list("entityState").isEmpty() || state in list("entityState"))
        }
        val from = a.get("from")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        val slice = rows.drop(from).take(a.get("size")?.takeIf { !it.isJsonNull }?.asInt ?: 20)
        return obj("__typename" to "Reviews", "cursor" to from + slice.size, "hasMore" to (from + slice.size < rows.size), "numTotalObjects" to rows.size,
            "reviews" to JsonArray().apply {
                slice.forEach { (key, attempts, reviews) ->
                    val m = store.modules.firstOrNull { it.str("id") == key.second } ?: JsonObject()
                    add(obj("__typename" to "Review", "moduleId" to key.second, "reviewConsiderationState" to "MANDATORY", "userId" to key.first,
                        "module" to mission(m), "moduleActivity" to missionActivity(store, m, key.first, uid, attempts, reviews)))
                }
            })
    }

    private fun mission(m: JsonObject): JsonObject {
        val pass = m.get("passPercentage")?.asInt
        return obj("__typename" to "Mission", "__implements" to JsonArray().apply { add("Module") }, "moduleId" to m.str("id"), "name" to m.str("name"),
            "description" to m.str("description"), "type" to m.str("type"), "lastPublishedVersion" to 1, "version" to 1,
            "thumbnail" to thumbnail(m).apply { addProperty("__typename", "Thumbnail") },
            "reviewerSettings" to obj("canAskForReattempt" to true, "reviewers" to JsonArray().apply { add(obj("assignmentRule" to obj("type" to 1))) },
                "canEditReview" to true, "allowOverallFeedback" to true, "allowReviewDoc" to false, "reviewerUploadDocumentCount" to 0),
            "learnerSettings" to obj("canReattemptIfFailed" to true, "canSelfReattempt" to false),
            "smartSettings" to obj("transcriptionEnabled" to false),
            "topSubmissionSettings" to obj("enabled" to false, "cutoff" to 0, "displayCriteria" to "NEVER", "selectionCriteria" to null, "filterCriteria" to null),
            "learnerDueDate" to noDueDate(), "reviewerDueDate" to noDueDate(), "randomizationEnabled" to false,
            "playableObjectId" to (m.getAsJsonArray("learningObjects")?.firstOrNull()?.asJsonObject?.str("id") ?: m.str("id")),
            "playableObjectType" to "LO_VIDEO_MISSION", "passingCutOff" to obj("score" to (pass ?: 0), "enabled" to (pass != null)),
            "coachingCertificateExpiry" to null)
    }

    /** A due date that is not set: the schema's DueDate object is never null. */
    private fun noDueDate() = obj("__typename" to "DueDate", "enabled" to false, "type" to "NONE", "action" to "NONE", "value" to null)

    private fun missionActivity(store: Store, m: JsonObject, learnerId: String, reviewerId: String, attempts: List<JsonObject>, reviews: List<JsonObject?>): JsonObject {
        val max = m.get("maxScore")?.asInt ?: 10
        val last = attempts.last()
        val lastReview = reviews.last()
        fun score(r: JsonObject?) = r?.get("score")?.takeIf { it.isJsonPrimitive }?.asDouble ?: 0.0
        fun scoreOf(r: JsonObject?) = obj("__typename" to "NumericalScore", "score" to score(r), "maxScore" to max, "percentageScore" to score(r) * 100 / max)
        val rlr = obj("__typename" to "ReviewerLearnerRelationship", "user" to person(store, learnerId), "reviewerId" to reviewerId,
            "reviewer" to person(store, reviewerId), "moduleId" to m.str("id"), "reviewerIndex" to 0, "state" to "ASSOCIATED",
            "entityState" to (if (lastReview != null) "COMPLETED" else "ACTIVE"), "closedAt" to lastReview?.get("updatedOn"),
            "lastCompletedAttempt" to (reviews.indexOfLast { it != null } + 1), "currentAttempt" to attempts.size, "assignedAt" to attempts.first().get("submittedOn"),
            "moduleVersion" to 1, "closingCriteriaSessionCount" to 1, "removedAt" to null, "reviewType" to "MANDATORY")
        return obj("__typename" to "MissionActivity", "__implements" to JsonArray().apply { add("ModuleActivity") }, "userId" to learnerId,
            "moduleId" to m.str("id"), "moduleType" to m.str("type"), "moduleVersion" to 1, "currentAttempt" to attempts.size,
            "lastActivityOn" to (lastReview ?: last).get("updatedOn"),
            "outcome" to obj("__typename" to "MissionModuleOutcome", "hasCompleted" to (lastReview != null), "completedAt" to lastReview?.get("updatedOn"),
                "userState" to (if (lastReview != null) "COMPLETED" else "SUBMITTED"), "score" to scoreOf(lastReview),
                "reviewers" to JsonArray().apply { add(rlr) }),
            "attempts" to JsonArray().apply {
                attempts.forEachIndexed { i, at ->
                    val r = reviews[i]
                    add(obj("__typename" to "MissionActivityAttempt", "outcome" to obj("__typename" to "MissionAttemptOutcome",
                        "__implements" to JsonArray().apply { add("Outcome") }, "moduleId" to m.str("id"), "userId" to learnerId,
                        "currentAttempt" to i + 1, "certificateAchieved" to false, "deleted" to false, "moduleVersion" to 1, "freeze" to (r != null),
                        "score" to scoreOf(r), "completedAt" to r?.get("updatedOn"), "submittedAt" to at.get("submittedOn"),
                        "refUserNode" to obj("__typename" to "RefUserNode", "nodeId" to at.str("id"), "type" to "ACTIVITY_RECORD"),
                        "userState" to (if (r != null) "COMPLETED" else "SUBMITTED"),
                        "reviewerSession" to obj("sessionNo" to i + 1, "entityVersion" to 1, "reviewerId" to reviewerId,
                            "reviewerState" to obj("current" to (if (r != null) "COMPLETED" else "ASSIGNED")), "reviewedOn" to r?.get("updatedOn"),
                            "maxScore" to max, "userId" to learnerId, "score" to score(r), "reviewDuration" to 0, "entityId" to m.str("id")))))
                }
            })
    }

    private fun person(store: Store, id: String): JsonObject? = store.userById(id)?.let {
        obj("__typename" to "User", "userId" to id, "userName" to it.str("username"), "name" to obj("displayName" to it.str("name")),
            "primaryEmail" to obj("email" to it.str("email")), "profilePicUrl" to it.str("pic"), "currentState" to obj("state" to "ACTIVE"))
    }
}
