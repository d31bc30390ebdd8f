/*
 * Parses FEATURED_CATEGORY_TAGS arrays from a JSON object into TorraNixTag objects with Gson and
 * stores them through the tag DAO's upsertIds, then completes or fails the supplied
 * CompletableEmitter. Its BaseJsonParser overrides return empty results from resolveItems for any
 * id set and key each tag by its id.
 */
package torranix.store

import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.vos.torranix.TorraNixTag
import io.reactivex.CompletableEmitter
import android.database.SQLException

class TorraNixTagStore(
    private val database: MTDatabase,
    private val gson: Gson,
) : BaseJsonParser<Any?, Any?, Any?>() {

    override fun getKnownKeys(): List<String> = listOf("FEATURED_CATEGORY_TAGS")

    override fun resolveItems(idSet: Set<String>) =
        emptyList<TorraNixTag>() to emptyList<Any>()

    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any) =
        (pojo as? TorraNixTag)?.id ?: run {
            throw ClassNotFoundException("${TorraNixTagStore::class.java.name} class not found $pojo")
        }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<*> {
        // The arrays for every key in the receiver are flattened in order, and each of their
        // elements must be a JSON object.
        return flatMap {
            jsonObject.getAsJsonArray(it as String).parseAssets()
        }
    }

    private fun JsonArray.parseAssets(): List<TorraNixTag> {
        return map {
            gson.fromJson(
                it.asJsonObject,
                TorraNixTag::class.java,
            )
        }
    }

    override fun List<Any?>.emitItems(emitter: CompletableEmitter) {
        try {
            // The unchecked cast expects every item to be a TorraNixTag. All of them go into one
            // upsertIds call before onComplete, and only an SQLException is routed to onError.
            database.torraNixTagDao()
                .upsertIds(*(this as List<TorraNixTag>).toTypedArray())
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    /**
     * The receiver pair is ignored, and only TorraNixTag items from pojos are kept.
     */
    override fun Pair<List<*>, List<*>>.mergeResults(
        pojos: List<Any>,
    ) = pojos.filterIsInstance(TorraNixTag::class.java)

}
