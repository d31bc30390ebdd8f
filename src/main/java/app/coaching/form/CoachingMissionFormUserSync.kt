/*
 * Parses the JSON arrays under the "USER_FORM" key into CoachingMissionFormUser objects with Gson
 * and copies each object's keyed child maps into its list fields. It then upserts the results
 * through the form-user repository and signals completion, or an SQLException, on the emitter. No
 * stored objects are looked up first, so merging keeps only the parsed objects.
 */
package app.coaching.form

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.nodes.form.CoachingMissionFormUser
import io.reactivex.CompletableEmitter

class CoachingMissionFormUserSync(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<CoachingMissionFormUser, String, Any>() {
    override fun getKnownKeys(): List<String> = listOf("USER_FORM")

    /**
     * Any object that is not a CoachingMissionFormUser makes this throw ClassNotFoundException
     * rather than return a key.
     */
    override fun extractKey(pojo: Any): String =
        if (pojo is CoachingMissionFormUser) {
            pojo.id
        } else {
            throw ClassNotFoundException(this::class.java.name + " class not found " + pojo)
        }

    override fun resolveItems(idSet: Set<String>): Pair<List<CoachingMissionFormUser>, List<String>> =
        Pair(emptyList(), emptyList())

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<CoachingMissionFormUser> =
        map { id ->
            val formsArray = jsonObject.getAsJsonArray(id)
            parseFormUsers(formsArray)
        }.flatten()

    override fun List<Any>.emitItems(emitter: CompletableEmitter) {
        try {
            database.coachingMissionFormUserRepository().upsertIds(*(this as List<CoachingMissionFormUser>).toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun Pair<List<CoachingMissionFormUser>, List<String>>.mergeResults(
        pojos: List<Any>
    ): List<CoachingMissionFormUser> = pojos.filterIsInstance<CoachingMissionFormUser>()

    private fun parseFormUsers(formsArray: JsonArray): List<CoachingMissionFormUser> {
        return formsArray.map { json ->
            gson.fromJson(json.asJsonObject, CoachingMissionFormUser::class.java)
        }.map {
            // Flatten the keyed children maps into the list fields
            if (it.childrenMap != null && it.childrenMap!!.isNotEmpty()) {
                it.children = it.childrenMap!!.values.toList()
            }
            if (it.optionalChildrenMap != null && it.optionalChildrenMap!!.isNotEmpty()) {
                it.optionalChildren = it.optionalChildrenMap!!.values.toList()
            }
            return@map it
        }
    }
}
