/*
 * Parses the GAMIFICATION_ENTITY array of a JSON payload into GamificationEntity objects and
 * upserts them through the gamification DAO, using the hooks of BaseJsonParser. getKnownKeys names
 * the one key handled, prepareItems turns that array into entities, mergeResults keeps only the
 * entities, and emitItems writes them and then completes or fails the emitter. No stored rows are
 * looked up, since resolveItems always returns two empty lists.
 */
package app.prirafen

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.module.GamificationEntity
import io.reactivex.CompletableEmitter

class GamificationEntitySyncer(private val database: MTDatabase, private val gson: Gson) : BaseJsonParser<Any, String, Any?>() {

    private fun parseEntities(array: JsonArray) = array.map {
        gson.fromJson(it.getAsJsonObject(), GamificationEntity::class.java)
    }

    /**
     * Keys are entity ids; any other object type is rejected with a ClassNotFoundException whose
     * message names the object.
     */
    override fun extractKey(pojo: Any) = if (pojo is GamificationEntity) {
        pojo.id
    } else {
        throw ClassNotFoundException(GamificationEntitySyncer::class.java.name + " class not found " + pojo)
    }

    override fun resolveItems(idSet: Set<String>) = Pair(emptyList<Any>(), emptyList<String>())

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<Any> {
        val array = jsonObject.getAsJsonArray("GAMIFICATION_ENTITY")
        return parseEntities(array)
    }

    override fun getKnownKeys(): List<String> {
        return listOf("GAMIFICATION_ENTITY")
    }

    /**
     * Each item is cast before writing; only SQLException is routed to onError, while a failed
     * cast propagates out of this method.
     */
    override fun List<*>.emitItems(emitter: CompletableEmitter) {
        try {
            val entityInfo = map { it as GamificationEntity }
            database.gamificationDao().upsertIds(*entityInfo.toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    /**
     * The resolved pair is ignored; the result is the parsed list narrowed to GamificationEntity,
     * so any other object is dropped.
     */
    override fun Pair<List<Any>, List<String>>.mergeResults(pojos: List<Any>): List<Any> {
        return pojos.filterIsInstance<GamificationEntity>()
    }
}
