/*
 * Turns the USER_SERIES_ENTITY arrays of a sync payload into EntityParent rows and writes them
 * through the entity-parent DAO. prepareItems builds the rows from JSON, and resolveItems returns
 * two empty lists. mergeResults ignores that pair and keeps only the EntityParent objects from the
 * list it is given, and emitItems inserts them, then completes or reports an SQLException.
 */
package unnamed

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.base.EntityParent
import io.reactivex.CompletableEmitter

/**
 * Parses the USER_SERIES_ENTITY array of a sync payload (each entity's place in a series, i.e. a
 * program) into EntityParent rows and stores them; no local lookup is done.
 */
class ProgramSync(private val database: MTDatabase, private val gson: Gson) :
    BaseJsonParser<EntityParent, String, EntityParent>() {

    override fun getKnownKeys(): List<String> = listOf("USER_SERIES_ENTITY")

    /**
     * The key is the series id, a colon, then the entity id; for example, series s1 with entity e9
     * gives s1:e9. Any other object type throws ClassNotFoundException.
     */
    override fun extractKey(pojo: Any): String =
        if (pojo is EntityParent) pojo.seriesId + ":" + pojo.entityId
        else throw ClassNotFoundException("${ProgramSync::class.java.name} class not found $pojo")

    override fun resolveItems(idSet: Set<String>) = Pair(emptyList<EntityParent>(), emptyList<String>())

    /**
     * For each known key, every array element is parsed as a JSON object, and the results for all
     * keys are joined into one list.
     */
    override fun List<String>.prepareItems(jsonObject: JsonObject): List<EntityParent> =
        flatMap { key -> jsonObject.getAsJsonArray(key).map { parseParent(it.asJsonObject) } }

    /**
     * series and entityId are required strings. When an optional field is absent or JSON null,
     * locked becomes false, displayOrder 0 and exist true, while dueOn and invitedOn stay null.
     */
    private fun parseParent(json: JsonObject) = EntityParent(
        json["series"].asString,
        json["entityId"].asString,
        json["locked"]?.takeUnless { it.isJsonNull }?.asBoolean ?: false,
        json["displayOrder"]?.takeUnless { it.isJsonNull }?.asLong ?: 0L,
        json["dueOn"]?.takeUnless { it.isJsonNull }?.asLong,
        json["invitedOn"]?.takeUnless { it.isJsonNull }?.asLong,
        json["exist"]?.takeUnless { it.isJsonNull }?.asBoolean ?: true
    )

    override fun Pair<List<EntityParent>, List<String>>.mergeResults(pojos: List<Any>): List<EntityParent> =
        pojos.filterIsInstance<EntityParent>()

    override fun List<EntityParent>.emitItems(emitter: CompletableEmitter) {
        try {
            // Completion is signalled only after the insert returns. An SQLException goes to
            // onError instead, and other exception types are not caught here.
            database.entityParentDao().insertListIds(this)
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }
}
