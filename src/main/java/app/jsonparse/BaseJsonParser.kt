package app.jsonparse

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

/**
 * Writes one part of a sync payload into the database. The payload is a JSON object whose keys
 * name arrays of objects; a parser reads the keys it knows, parses their arrays into objects,
 * looks up what is stored for their keys, merges the two and writes the result.
 *
 * @param T the stored rows that [resolveItems] finds
 * @param K the second list that [resolveItems] returns with them
 * @param E the items that [mergeResults] makes and [emitItems] writes
 */
abstract class BaseJsonParser<T, K, E> {

    /** The payload keys this parser reads; the others are left to the other parsers. */
    abstract fun getKnownKeys(): List<String>

    /** The key (id) of a parsed object. */
    abstract fun extractKey(pojo: Any): String?

    /** The stored rows for the parsed objects' keys, with the second list the merge needs. */
    abstract fun resolveItems(idSet: Set<String>): Pair<List<T>, List<K>>

    /** Parses the arrays of the receiver's keys in [jsonObject]. */
    abstract fun List<String>.prepareItems(jsonObject: JsonObject): List<Any?>

    /** Merges the parsed objects into the stored rows of the receiver. */
    abstract fun Pair<List<T>, List<K>>.mergeResults(pojos: List<Any>): List<E>

    /** Writes the merged items and completes (or fails) [emitter]. */
    abstract fun List<E>.emitItems(emitter: CompletableEmitter)

    /**
     * Runs the steps over [json] when it subscribes; completes at once when the payload holds
     * none of the known keys.
     */
    fun parse(json: JsonObject): Completable = Completable.create { emitter ->
        val keys = getKnownKeys().filter { json.has(it) }
        if (keys.isEmpty()) {
            emitter.onComplete()
            return@create
        }
        val pojos = keys.prepareItems(json).filterNotNull()
        val ids = pojos.mapNotNull { extractKey(it) }.toSet()
        resolveItems(ids).mergeResults(pojos).emitItems(emitter)
    }
}
