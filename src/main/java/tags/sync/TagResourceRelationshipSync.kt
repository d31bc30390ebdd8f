/*
 * Parses tag-to-resource mappings from a JSON payload with Gson and upserts them into the local
 * database, filling in the BaseJsonParser hooks. prepareItems reads the array under each key it is
 * given, and getKnownKeys offers TAG_RESOURCE_MAPPINGS. emitItems writes the combined list in one
 * upsert and then completes or fails the emitter. mergeResults keeps only relationship objects,
 * and resolveItems returns two empty lists.
 */
package tags.sync

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.vos.tag.TagResourceRelationship
import io.reactivex.CompletableEmitter

class TagResourceRelationshipSync constructor(private val database: MTDatabase,
                                              private val gson: Gson) : BaseJsonParser<Any?, Any?, Any?>() {

    private fun parseRelationships(array: JsonArray): List<TagResourceRelationship> {

        return array.map {

            // Every array element must be a JSON object, because getAsJsonObject throws on
            // anything else.
            gson.fromJson(it.getAsJsonObject(), TagResourceRelationship::class.java)
        }
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<Any?>, List<Any?>> {

        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<Any?> {
        // The arrays under several keys are flattened into one list in key order, for example two
        // mappings under one key and three under the next give five.
        return map {
            val array = jsonObject.getAsJsonArray(it)
            parseRelationships(array)
        }.flatten()
    }

    override fun List<Any?>.emitItems(emitter: CompletableEmitter) {
        try {
            @Suppress("UNCHECKED_CAST")
            database.tagResourceRelationshipDao().upsertIds(*(this as List<TagResourceRelationship>).toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            // Only SQLException reaches the emitter; any other exception thrown by the upsert
            // propagates to the caller.
            emitter.onError(e)
        }
    }

    override fun Pair<List<Any?>, List<Any?>>.mergeResults(pojos: List<Any>): List<Any?> {
        return pojos.filterIsInstance<TagResourceRelationship>()
    }

    override fun extractKey(pojo: Any): String {

        if (pojo is TagResourceRelationship) {
            // A relationship whose id is null throws a NullPointerException here.
            return pojo.id!!
        }
        // Any other object type throws ClassNotFoundException, with this parser's class name and
        // the object in the message.
        throw ClassNotFoundException(this::class.java.name + " class not found " + pojo)
    }

    override fun getKnownKeys(): ArrayList<String> {
        return arrayListOf("TAG_RESOURCE_MAPPINGS")
    }

}
