/*
 * Parses tags from a JSON payload with Gson and upserts them into the local database, filling in
 * the BaseJsonParser hooks. prepareItems gathers the tag array under each key given, and
 * getKnownKeys offers TAGS. emitItems stores all tags in one upsert and then completes or fails
 * the emitter. mergeResults keeps only Tag objects, and resolveItems supplies no items.
 */
package tags.sync

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.vos.tag.Tag
import io.reactivex.CompletableEmitter

class TagSync constructor(private val database: MTDatabase,
                          private val gson: Gson) : BaseJsonParser<Any?, Any?, Any?>() {

    private fun parseTags(array: JsonArray): List<Tag> {

        return array.map {

            // Each element must be a JSON object; getAsJsonObject throws for primitives or nested
            // arrays.
            gson.fromJson(it.getAsJsonObject(), Tag::class.java)
        }
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<Any?>, List<Any?>> {

        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<Any?> {
        // The per-key tag lists are concatenated in key order into one flat list.
        return map {
            val array = jsonObject.getAsJsonArray(it)
            parseTags(array)
        }.flatten()
    }

    override fun List<Any?>.emitItems(emitter: CompletableEmitter) {
        try {
            @Suppress("UNCHECKED_CAST")
            database.tagDao().upsertIds(*(this as List<Tag>).toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            // Only SQLException is passed to the emitter; other failures from the upsert
            // propagate.
            emitter.onError(e)
        }
    }

    override fun Pair<List<Any?>, List<Any?>>.mergeResults(pojos: List<Any>): List<Any?> {
        return pojos.filterIsInstance<Tag>()
    }

    override fun extractKey(pojo: Any): String {

        if (pojo is Tag) {
            return pojo.id
        }
        // Any non-Tag object throws ClassNotFoundException naming this parser's class.
        throw ClassNotFoundException(this::class.java.name + " class not found " + pojo)
    }

    override fun getKnownKeys(): ArrayList<String> {
        return arrayListOf("TAGS")
    }

}
