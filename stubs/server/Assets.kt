// Stand-in for the asset library's GraphQL server (content-gql under platform.example), which can't be had here:
// the company's hubs and their assets, search over them (text, hubs, attributes, engagement, sort, cursor pages), an
// asset by id, the learner's views, downloads, bookmarks and ratings (insertInteractions), and the assets and hubs
// the learner saved for offline use. Over the stand-in's store, for the learner of the request's `x-token`; each
// asset's file is served from the company host under `/files/{name}` (Rest.kt).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object Assets {

    fun root(store: Store, u: JsonObject) = Node("Query") { f, _ ->
        if (f == "repAssetLibrary") library(store, u) else throw GqlError("UNKNOWN", "The stand-in does not serve the field $f")
    }

    private fun library(store: Store, u: JsonObject): Node = Node("RepAssetLibrary") { f, a ->
        val uid = u.str("id")
        when (f) {
            "getHubById" -> hubOf(store, u, a.str("hubId"))?.let { hub(store, u, it) }
                ?: throw GqlError("USER_NOT_AUTHORISED", "No hub ${a.str("hubId")} for this learner")
            "getAssetById" -> assetOf(store, u, a.str("assetId"))?.let { asset(store, u, it, "") }
                ?: throw GqlError("USER_NOT_AUTHORISED", "No asset ${a.str("assetId")} for this learner")
            "fetchAssetsById" -> ids(a.get("assetId")).mapNotNull { assetOf(store, u, it) }.map { asset(store, u, it, "") }
            "search" -> Node("RepSearch") { g, b -> if (g == "assets") search(store, u, b) else null }
            "listOfflineSavedRepRefAssets" -> connection(store.assetsOf(u).filter { store.assetState(uid, it.str("id")).flag("saved") }
                .map { asset(store, u, it, "") }, a)
            "fetchUpdatedAssets" -> {
                val since = a.get("fromTime")?.takeIf { it.isJsonPrimitive }?.asString?.toLongOrNull() ?: 0
                obj("file" to JsonArray().apply {
                    store.assetsOf(u).filter { (it.get("updatedOn")?.asLong ?: 0) > since }.forEach { add(it.str("id")) }
                })
            }
            "saveAsset" -> ids(a.get("assetId")).map { id ->
                val m = assetOf(store, u, id) ?: throw GqlError("USER_NOT_AUTHORISED", "No asset $id for this learner")
                if (m.get("allowDownload")?.asBoolean != true) throw GqlError("DOWNLOAD_NOT_ALLOWED", "${m.str("name")} can't be saved offline")
                store.assetState(uid, id).addProperty("saved", true)
                asset(store, u, m, "")
            }
            "unsaveAsset" -> ids(a.get("assetId")).mapNotNull { assetOf(store, u, it) }.map {
                store.assetState(uid, it.str("id")).addProperty("saved", false)
                asset(store, u, it, "")
            }
            "insertInteractions" -> interactions(store, u, a.getAsJsonObject("interactions") ?: JsonObject())
            "saveHub" -> (a.get("hubConfigs") as? JsonArray).orEmpty().map { it.asJsonObject }.map { c ->
                val h = hubOf(store, u, c.str("hubId")) ?: throw GqlError("NOT_FOUND", "No hub ${c.str("hubId")}")
                store.hubState(uid, h.str("id")).apply {
                    addProperty("saved", true)
                    addProperty("autoSync", c.get("autoSync")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false)
                }
                hub(store, u, h)
            }
            "unsaveHub" -> ids(a.get("hubIds")).mapNotNull { hubOf(store, u, it) }.map {
                store.hubState(uid, it.str("id")).addProperty("saved", false)
                hub(store, u, it)
            }
            "updateHubAutoSync" -> {
                val c = a.getAsJsonObject("hubConfig") ?: JsonObject()
                val h = hubOf(store, u, c.str("hubId")) ?: throw GqlError("NOT_FOUND", "No hub ${c.str("hubId")}")
                store.hubState(uid, h.str("id")).addProperty("autoSync", c.get("autoSync")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false)
                listOf(h.str("id"))
            }
            else -> throw GqlError("UNKNOWN", "The stand-in does not serve the field $f")
        }
    }

    private fun hubOf(store: Store, u: JsonObject, id: String) = store.hubsOf(u).firstOrNull { it.str("id") == id }
    private fun assetOf(store: Store, u: JsonObject, id: String) = store.assetsOf(u).firstOrNull { it.str("id") == id }
    private fun ids(v: JsonElement?): List<String> = when {
        v == null || v.isJsonNull -> emptyList()
        v.isJsonArray -> v.asJsonArray.filter { !it.isJsonNull }.map { it.asString }
        else -> listOf(v.asString)
    }
    private fun JsonObject.flag(key: String) = get(key)?.asBoolean == true
    /** An object of fixed fields that may hold nodes (JsonObject can't). */
    private fun fields(type: String, vararg pairs: Pair<String, Any?>): Node = pairs.toMap().let { m -> Node(type) { f, _ -> m[f] } }
    private fun JsonArray?.orEmpty() = this ?: JsonArray()

    /** A hub as the learner sees it: its assets counted, its view, whether they saved it offline. */
    private fun hub(store: Store, u: JsonObject, h: JsonObject): Node {
        val st = store.hubState(u.str("id"), h.str("id"))
        val assets = store.assetsOf(u).filter { it.inHub(h) }
        return Node("RepQuaraNex") { f, _ ->
            when (f) {
                "id", "name", "description" -> h.str(f)
                "pageId" -> h.get("pageId")
                "totalAssetCount" -> assets.size
                "thumb" -> obj("url" to h.str("thumbnail"))
                "repHubPreferences" -> obj("repHubView" to h.str("view").ifEmpty { "ASSET_LIST_VIEW" })
                "isSavedOffline" -> st.flag("saved")
                "autoSync" -> st.flag("autoSync")
                "updatedOn" -> h.get("updatedOn")?.asLong?.toString()
                "categoryAndAttributes" -> categories(store, assets).map { (c, attrs) ->
                    obj("id" to c.str("id"), "name" to c.str("name"),
                        "attributes" to JsonArray().apply { attrs.forEach { add(obj("id" to it.str("id"), "name" to it.str("name"))) } })
                }
                else -> null
            }
        }
    }

    private fun JsonObject.inHub(h: JsonObject) = h.getAsJsonArray("assets")?.any { it.asString == str("id") } == true

    /** The categories whose attributes the given assets carry, each with those attributes. */
    private fun categories(store: Store, assets: List<JsonObject>): List<Pair<JsonObject, List<JsonObject>>> {
        val used = assets.flatMap { it.getAsJsonArray("attributes").orEmpty().map { a -> a.asString } }.toSet()
        return store.assetCategories.map { c ->
            c to c.getAsJsonArray("attributes").orEmpty().map { it.asJsonObject }.filter { it.str("id") in used }
        }.filter { it.second.isNotEmpty() }
    }

    /** An asset with the learner's interaction and the stats of all learners; [matched] is the search text it matched. */
    private fun asset(store: Store, u: JsonObject, m: JsonObject, matched: String): Node {
        val id = m.str("id")
        val st = store.assetState(u.str("id"), id)
        val all = store.assetStates.filterKeys { it.endsWith("/$id") }.values
        val ratings = all.mapNotNull { it.get("rating")?.asInt }
        val file = m.getAsJsonObject("file") ?: JsonObject()
        return Node("RepRefAsset") { f, _ ->
            when (f) {
                "id", "name", "description" -> m.str(f)
                "sharingType" -> m.str("sharingType").ifEmpty { "INTERNAL" }
                "expiry", "expiresOn" -> null
                "lastViewedOn" -> st.get("viewedOn")?.asLong?.toString()
                "updatedOn" -> m.get("updatedOn")?.asLong?.toString()
                "allowDownload" -> m.get("allowDownload")?.asBoolean ?: false
                "isSavedOffline" -> st.flag("saved")
                "fileType" -> m.str("fileType").ifEmpty { "FILE" }
                "assetOwner" -> obj("user" to obj("displayName" to (store.userById(m.str("owner"))?.str("name") ?: "")))
                "stats" -> obj("rating" to (if (ratings.isEmpty()) 0.0 else ratings.average()), "ratingCount" to ratings.size,
                    "downloads" to all.sumOf { it.get("downloads")?.asInt ?: 0 }, "views" to all.sumOf { it.get("views")?.asInt ?: 0 },
                    "bookmarked" to all.count { it.flag("bookmarked") }, "shares" to 0, "externalViews" to 0, "externalAvgDuration" to 0)
                "file" -> fileOf(store, m, file)
                "searchResults" -> if (matched.isEmpty()) JsonArray() else JsonArray().apply {
                    if (m.str("name").contains(matched, true)) add(obj("result" to m.str("name"), "resultType" to "TITLE"))
                    else if (m.str("description").contains(matched, true)) add(obj("result" to m.str("description"), "resultType" to "DESCRIPTION"))
                    else if (file.str("content").contains(matched, true)) add(obj("result" to matched, "resultType" to "CONTENT"))
                }
                "hubs" -> fields("RepQuaraNexList", "edges" to store.hubsOf(u).filter { m.inHub(it) }.map { fields("RepQuaraNexEdge", "node" to hub(store, u, it)) })
                "categories" -> categories(store, listOf(m)).map { (c, attrs) ->
                    obj("id" to c.str("id"), "name" to c.str("name"), "attributes" to obj("edges" to JsonArray().apply {
                        attrs.forEach { add(obj("node" to obj("id" to it.str("id"), "name" to it.str("name")))) }
                    }))
                }
                "interaction" -> obj("isBookmarked" to st.flag("bookmarked"), "rating" to st.get("rating")?.asInt)
                else -> null
            }
        }
    }

    /** The asset's file: its media of the type the seed names, served by the company host. */
    private fun fileOf(store: Store, m: JsonObject, file: JsonObject): JsonObject {
        val company = store.company(m.str("company"))
        val url = "https://${company.str("url")}/files/${file.str("name")}"
        val size = file.str("content").toByteArray(Charsets.UTF_8).size
        val type = file.str("mediaType")
        val media = when (type) {
            "AUDIO" -> obj("__typename" to "AudioMedia", "audioLength" to (file.get("length")?.asInt ?: 0), "processedUrl" to url)
            "VIDEO" -> obj("__typename" to "VideoMedia", "videoLength" to (file.get("length")?.asInt ?: 0), "processedUrl" to url)
            "IMAGE" -> obj("__typename" to "ImageMedia", "processedUrl" to url)
            "LINK", "YOUTUBE", "EMBED" -> obj("__typename" to "LinkMedia", "url" to file.str("url"))
            else -> obj("__typename" to "DocMedia", "totalPages" to (file.get("pages")?.asInt ?: 1), "processedUrl" to url)
        }.apply {
            addProperty("id", file.str("id")); addProperty("mediaType", type); addProperty("status", "COMPLETED")
            addProperty("size", size); addProperty("thumb", "")
        }
        return obj("__typename" to "File", "id" to file.str("id"), "name" to file.str("name"), "media" to media)
    }

    /** search.assets: the learner's assets filtered by text, hubs, attributes and engagement, sorted, a cursor page. */
    private fun search(store: Store, u: JsonObject, a: JsonObject): Node {
        val uid = u.str("id")
        val text = a.str("search")
        val hubs = ids(a.get("hubIds"))
        val attributes = (a.get("attributes") as? JsonArray).orEmpty().map { it.asJsonObject }
        val now = System.currentTimeMillis()
        fun matches(m: JsonObject) = text.isEmpty() || m.str("name").contains(text, true) || m.str("description").contains(text, true) ||
            m.getAsJsonObject("file")?.str("content")?.contains(text, true) == true
        val engagement = a.str("assetEngagementFilter").ifEmpty { "ALL" }
        var list = store.assetsOf(u)
            .filter { m -> hubs.isEmpty() || store.hubsOf(u).any { it.str("id") in hubs && m.inHub(it) } }
            .filter { m ->
                val carried = m.getAsJsonArray("attributes").orEmpty().map { it.asString }
                attributes.all { c -> ids(c.get("attributes")).let { wanted -> wanted.isEmpty() || wanted.any { it in carried } } }
            }
            .filter(::matches)
            .filter { m ->
                val st = store.assetState(uid, m.str("id"))
                when (engagement) {
                    "BOOKMARKED" -> st.flag("bookmarked")
                    "DOWNLOADED" -> (st.get("downloads")?.asInt ?: 0) > 0
                    "RECENTLY_UPDATED", "RECENTLY_ADDED" -> now - (m.get("updatedOn")?.asLong ?: 0) < 30L * 24 * 3600 * 1000
                    else -> true
                }
            }
        val sort = a.getAsJsonObject("sort")
        val all = store.assetStates
        fun stat(m: JsonObject, key: String) = all.filterKeys { it.endsWith("/" + m.str("id")) }.values.sumOf { it.get(key)?.asInt ?: 0 }
        list = when (sort?.str("sortOn")) {
            "NAME" -> list.sortedBy { it.str("name").lowercase() }
            "RATING" -> list.sortedByDescending { m ->
                all.filterKeys { it.endsWith("/" + m.str("id")) }.values.mapNotNull { it.get("rating")?.asInt }.average().takeIf { !it.isNaN() } ?: 0.0
            }
            "VIEWS", "TOTAL_VIEWS" -> list.sortedByDescending { stat(it, "views") }
            else -> list.sortedByDescending { it.get("updatedOn")?.asLong ?: 0 }
        }
        if (sort?.str("sortOrder") == "ASC" && sort.str("sortOn") != "NAME") list = list.reversed()
        val from = a.str("after").toIntOrNull() ?: 0
        val size = a.get("first")?.takeIf { it.isJsonPrimitive }?.asInt ?: 20
        val slice = list.drop(from).take(size)
        return fields("PaginatedRepRefAssetList",
            "pageInfo" to obj("startCursor" to from.toString(), "endCursor" to (from + slice.size).toString(),
                "hasNextPage" to (from + slice.size < list.size), "hasPreviousPage" to (from > 0), "total" to list.size),
            "edges" to slice.map { fields("RepRefAssetEdge", "node" to asset(store, u, it, text)) },
        )
    }

    /** A connection of every item: `edges { node }` after the cursor `after`, `first` of them. */
    private fun connection(items: List<Any>, a: JsonObject): Node {
        val from = a.str("after").toIntOrNull() ?: 0
        val slice = items.drop(from).take(a.get("first")?.takeIf { it.isJsonPrimitive }?.asInt ?: items.size)
        return fields("PaginatedRepRefAssetList", "edges" to slice.map { fields("RepRefAssetEdge", "node" to it) })
    }

    /** The learner's views, downloads, bookmarks and ratings, each applied in the order of its time. */
    private fun interactions(store: Store, u: JsonObject, input: JsonObject): List<Node> {
        val uid = u.str("id")
        val touched = linkedSetOf<String>()
        fun each(key: String, apply: (JsonObject, JsonObject) -> Unit) =
            (input.get(key) as? JsonArray).orEmpty().filter { it.isJsonObject }.map { it.asJsonObject }
                .sortedBy { it.get("time")?.asLong ?: 0 }
                .forEach { e ->
                    val id = e.str("assetId")
                    assetOf(store, u, id) ?: throw GqlError("USER_NOT_AUTHORISED", "No asset $id for this learner")
                    apply(store.assetState(uid, id), e)
                    touched += id
                }
        each("viewedAsset") { st, e ->
            st.addProperty("views", (st.get("views")?.asInt ?: 0) + 1); st.addProperty("viewedOn", e.get("time")?.asLong ?: 0)
        }
        each("downloadAsset") { st, _ -> st.addProperty("downloads", (st.get("downloads")?.asInt ?: 0) + 1) }
        each("bookmarkAsset") { st, e -> st.addProperty("bookmarked", e.get("value")?.asBoolean ?: false) }
        each("rateAsset") { st, e ->
            val rating = e.get("rating")?.asInt ?: 0
            if (rating !in 1..5) throw GqlError("INVALID_RATING", "A rating is 1 to 5 stars")
            st.addProperty("rating", rating)
        }
        return touched.map { asset(store, u, assetOf(store, u, it)!!, "") }
    }
}
