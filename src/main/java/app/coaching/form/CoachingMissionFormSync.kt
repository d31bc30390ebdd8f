/*
 * Turns the JSON arrays stored under the "FORM" key into CoachingMissionForm objects with Gson. It
 * then upserts them through the database's form repository and reports the outcome on an RxJava
 * CompletableEmitter. No stored forms are looked up first, so the merge step only keeps the
 * freshly parsed forms.
 */
package app.coaching.form

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.nodes.form.CoachingMissionForm
import io.reactivex.CompletableEmitter

class CoachingMissionFormSync(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<CoachingMissionForm, String, Any>() {
    override fun getKnownKeys(): List<String> = listOf("FORM")

    override fun extractKey(pojo: Any): String =
        if (pojo is CoachingMissionForm) {
            pojo.id
        } else {
            throw ClassNotFoundException(this::class.java.name + " class not found " + pojo)
        }

    /**
     * Always returns two empty lists, so nothing already stored is fed into the merge.
     */
    override fun resolveItems(idSet: Set<String>): Pair<List<CoachingMissionForm>, List<String>> =
        Pair(emptyList(), emptyList())

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<CoachingMissionForm> =
        map { id ->
            val formsArray = jsonObject.getAsJsonArray(id)
            parseForms(formsArray)
        }.flatten()

    override fun List<Any>.emitItems(emitter: CompletableEmitter) {
        try {
            // The upsert runs synchronously before completion is signalled, and an SQLException
            // goes to onError instead.
            database.coachingMissionFormRepository().upsertIds(*(this as List<CoachingMissionForm>).toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    /**
     * The receiver pair is ignored, and only the CoachingMissionForm instances among pojos are
     * kept.
     */
    override fun Pair<List<CoachingMissionForm>, List<String>>.mergeResults(
        pojos: List<Any>
    ) = pojos.filterIsInstance<CoachingMissionForm>()

    private fun parseForms(formsArray: JsonArray): List<CoachingMissionForm> {
        return formsArray.map { json ->
            gson.fromJson(
                json.asJsonObject,
                CoachingMissionForm::class.java
            )
        }
    }
}
