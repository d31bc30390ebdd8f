/*
 * Turns the CATALOG_CONTENT array of a sync payload into CatalogContent objects with Gson and
 * stores them with one DAO insert. prepareItems produces the objects, extractKey reads each one's
 * id, mergeResults keeps only CatalogContent instances, and emitItems writes them and signals the
 * Completable. resolveItems loads nothing from the database, so stored rows never enter the merge.
 */
package app.learning.sync

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.CatalogContent
import io.reactivex.CompletableEmitter

class CatalogContentParser(
    private val database : MTDatabase,
    private val gson : Gson
) : BaseJsonParser<Any, Any, CatalogContent>() {

    companion object {
        private const val CATALOG_CONTENT = "CATALOG_CONTENT"
    }

    override fun getKnownKeys(): List<String> {
        return arrayListOf(CATALOG_CONTENT)
    }

    override fun resolveItems(idSet: Set<String>): Pair<List<Any>, List<Any>> {
        return Pair(emptyList(), emptyList())
    }

    override fun Pair<List<Any>, List<Any>>.mergeResults(
        pojos: List<Any>
    ): List<CatalogContent> {
        return pojos.filterIsInstance(CatalogContent::class.java)
    }

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<CatalogContent> {
        val list = this
        val json = jsonObject[CATALOG_CONTENT]
        // A JSON null under the key yields an empty list, so nothing is inserted for it.
        return if (!json.isJsonNull) {
            val jsonArray = json.asJsonArray
            parseContentArray(jsonArray)
        } else {
            emptyList()
        }
    }

    private fun parseContentArray(arr: JsonArray): List<CatalogContent> {
        // Each element must be a JSON object, since asJsonObject throws IllegalStateException for
        // anything else.
        return arr.map { it.asJsonObject }.map {
            gson.fromJson(it, CatalogContent::class.java)
        }
    }

    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any): String {
        // Any other type is rejected with ClassNotFoundException naming this parser and the
        // offending value.
        return if (pojo is CatalogContent) {
            pojo.id
        } else {
            throw ClassNotFoundException("${CatalogContentParser::class.java.name} class not found $pojo")
        }
    }

    override fun List<CatalogContent>.emitItems(
        emitter: CompletableEmitter
    ) {
        val list = this
        try {
            database.catalogContentDao().insertCatalogContents(list)
            emitter.onComplete()
        } catch (ex: SQLException) {
            emitter.onError(ex)
        }
    }
}
