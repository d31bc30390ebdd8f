/*
 * Turns each TAG_SERIES_DETAIL array in a JSON object into TorraNixTagSeriesDetail objects with
 * Gson and writes them in a single upsert through the tag series detail DAO, signalling the result
 * on a CompletableEmitter. Its BaseJsonParser overrides resolve no items for any id set, key each
 * detail by its id, and keep only TorraNixTagSeriesDetail entries when merging, ignoring the
 * receiver pair.
 */
package torranix.store

import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.vos.torranix.TorraNixTagSeriesDetail
import io.reactivex.CompletableEmitter
import android.database.SQLException

class TorraNixTagSeriesDetailStore(
    private val database: MTDatabase,
    private val gson: Gson,
) : BaseJsonParser<Any?, Any?, Any?>() {

    override fun getKnownKeys(): List<String> = listOf("TAG_SERIES_DETAIL")

    override fun resolveItems(idSet: Set<String>) =
        emptyList<TorraNixTagSeriesDetail>() to emptyList<Any>()

    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any) =
        (pojo as? TorraNixTagSeriesDetail)?.id ?: run {
            throw ClassNotFoundException("${TorraNixTagSeriesDetailStore::class.java.name} class not found $pojo")
        }

    override fun List<String>.prepareItems(jsonObject: JsonObject): List<*> {
        // The arrays for each key are parsed and concatenated in key order. Every array element
        // must be a JSON object, because asJsonObject requires one.
        return flatMap {
            jsonObject.getAsJsonArray(it as String).parseTagSeriesDetails()
        }
    }

    private fun JsonArray.parseTagSeriesDetails(): List<TorraNixTagSeriesDetail> {
        return map {
            gson.fromJson(
                it.asJsonObject,
                TorraNixTagSeriesDetail::class.java,
            )
        }
    }

    override fun List<Any?>.emitItems(emitter: CompletableEmitter) {
        try {
            database.torraNixTagSeriesDetailDao()
                .upsertIds(*(this as List<TorraNixTagSeriesDetail>).toTypedArray())
            // Completes only after the upsert returns. An android.database.SQLException goes to onError
            // instead, and other exceptions propagate.
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun Pair<List<*>, List<*>>.mergeResults(
        pojos: List<Any>,
    ) = pojos.filterIsInstance(TorraNixTagSeriesDetail::class.java)

}
