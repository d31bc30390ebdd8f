/*
 * Turns server JSON of per-item user data into WelbeTraUserData records, reconciles them with
 * stored rows and upserts the result. The keys in allKeys select arrays in the incoming object,
 * and Gson parses every element. resolveItems loads the stored rows for a set of ids and pairs
 * them with those ids. mergeResults uses that pair to pick either the incoming or the stored copy
 * for each id. emitItems writes the chosen list and reports success or a database error to the
 * emitter.
 */
package app.learning.sync

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.WelbeTraUserData
import com.caltavik.android.database.enums.WelbeTraState
import timber.log.Timber
import io.reactivex.CompletableEmitter

class WelbeTraSyncParser(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<Any, Any, Any?>() {

    override fun getKnownKeys(): List<String> = allKeys

    override fun extractKey(pojo: Any): String {
        return if (pojo is WelbeTraUserData) {
            pojo.id
        } else {
            // Only WelbeTraUserData has a key; any other type throws.
            throw ClassNotFoundException(WelbeTraSyncParser::class.java.name + " class not found " + pojo)
        }
    }

    /**
     * The pair's first list holds only the stored rows found, while the second holds every
     * requested id, including ids with no stored row.
     */
    override fun resolveItems(idSet: Set<String>): Pair<List<Any>, List<Any>> {
        val dbList = database.welbeTraUserDataDao().getUserDataByIds(idSet.toList())
        val incomingIds = idSet.toList()
        return Pair(dbList, incomingIds)
    }

    override fun List<String>.prepareItems(
        jsonObject: JsonObject,
        ): List<WelbeTraUserData> {
        // Each key's array is parsed separately and the results are joined into one list, in the
        // order of the keys.
        return map { key ->
            parseUserDataArray(jsonObject.getAsJsonArray(key))
        }.flatten()
    }

    private fun parseUserDataArray(array: JsonArray) = array.map { element ->
        gson.fromJson(element.getAsJsonObject(), WelbeTraUserData::class.java)
    }

    override fun List<*>.emitItems(
        emitter: CompletableEmitter
    ) {
        try {
            // An empty list still reaches onComplete. Only SQLException is routed to onError, and
            // any other exception propagates to the caller.
            database.welbeTraUserDataDao().upsertIds(*(this as List<WelbeTraUserData>).toTypedArray())
            if (isNotEmpty()) {
                Timber.tag("Assessment")
                    .d("Saved LO Parser for syncTime " + (lastOrNull() as WelbeTraUserData?)?.syncTime)
            }
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    override fun Pair<List<Any>, List<Any>>.mergeResults(
        pojos: List<Any>
    ): List<WelbeTraUserData> {
        val incomingDataList = pojos.filterIsInstance<WelbeTraUserData>()
        // associateBy keeps the last item for a repeated id, so duplicates across arrays collapse
        // to one record.
        val incomingData = incomingDataList.associateBy { it.id }
        val serverDataList = first as List<WelbeTraUserData>
        val serverDatas = serverDataList.associateBy { it.id }
        val idList = second as List<String>
        val list: MutableList<WelbeTraUserData> = mutableListOf()
        // Each id in the pair's second list needs a matching incoming item, because every branch
        // dereferences incomingData[id] with !!.
        for (id in idList) {
            if (shouldOverwrite(serverDatas[id] as WelbeTraUserData?, incomingData[id]) as Boolean) {
                list.add(incomingData[id]!!)
            } else {
                // The stored row wins, but it takes the incoming syncTime so the next comparison
                // uses the newer server time.
                val serverData = serverDatas[id] as WelbeTraUserData?
                if (serverData != null) {
                    val updatedSyncTime = incomingData[id]!!.syncTime
                    serverData.syncTime = updatedSyncTime
                    list.add(serverData)
                } else {
                    list.add(incomingData[id]!!)
                }
            }
        }
        for (loUserData in list) {
            Timber.tag("Assessment").d("SyncTime of LOId - " + loUserData.id + " is " + loUserData.syncTime + " ")
        }
        return list
    }

    /**
     * Decides whether the incoming user data replaces the stored one.
     */
    private fun shouldOverwrite(
        dbData: WelbeTraUserData?,
        pojo: WelbeTraUserData?
    ): Boolean {
        // A missing stored or incoming record always means overwrite. Otherwise the rules are
        // checked in order: a higher reattemptVersion wins, then a COMPLETED state wins, and then
        // a dirty local row keeps its place unless the incoming score is higher.
        if (pojo != null && dbData != null) {
            return if (pojo.reattemptVersion > dbData.reattemptVersion) {
                true
            } else if (pojo.state == WelbeTraState.COMPLETED) {
                true
            } else if (dbData.isDirty && pojo.score <= dbData.score) {
                false
            } else {
                Timber.tag("Assessment")
                    .d("updated time of lo is " + dbData.updatedTime + ", syncTime of lo is " + pojo.syncTime + ", isDirty is " + pojo.isDirty + " for LOID " + pojo.id)
                // The stored row must predate the server time by more than one second. For
                // example, with updatedTime 5000 and syncTime 6500, 5000 < 5500 overwrites, but
                // with syncTime 5800, 5000 < 4800 keeps the stored row.
                dbData.updatedTime < pojo.syncTime - 1000
            }
        } else
            return true
    }

    companion object {
        private val userDataKeys: ArrayList<String> = arrayListOf(
            "USER_LO_ASSETTED_MEDIA",
            "USER_LO_MCQ_TXT",
            "USER_LO_TRUEFALSE",
            "USER_LO_LEARNING_CONTENT_EMPTY",
            "USER_LO_MCQPOLL",
            "USER_LO_MCQ_IMG",
            "USER_LO_TEXT",
            "USER_LO_MCQTEXTPOLL",
            "USER_LO_HANGMAN",
            "USER_LO_MIXMATCH",
            "USER_LO_IMGMIXMATCH",
            "USER_POLL",
            "USER_LO_LEARNING_CONTENT",
            "USER_QUIZ_TRUE_FALSE",
            "USER_POLL",
            "USER_QUIZ_TEXT_ANSWER",
            "USER_QUIZ_TEXT_MCQ",
            "USER_POLL_WRAPPER",
            "USER_TEXT_POLL",
            "USER_QUIZ_IMAGE_MCQ",
            "USER_QUIZ_GUESS_WORD",
            "USER_QUIZ_TEXT_MIXMATCH",
            "USER_QUIZ_IMAGE_MIXMATCH",
            "USER_QUIZ_LOCATION_ON_MAP",
            "USER_LO_SYNDICATE",
            "USER_LO_EMBED"
        )

        /**
         * Returns the same mutable list, not a copy, so any change to it alters the keys the lazy
         * lists build from.
         */
        val rawKeys: ArrayList<String> get() = userDataKeys

        val embeddedKeys: List<String> by lazy {
            // Replaces the USER_ prefix, so USER_LO_TEXT becomes USER_EMBEDDED_LO_TEXT.
            rawKeys.map { it.replace("USER_", "USER_EMBEDDED_") }
        }

        val allKeys: ArrayList<String> by lazy {
            // Raw keys come first, then embedded ones. USER_POLL is listed twice, so its array and
            // its embedded form are each parsed twice.
            ArrayList<String>().apply {
                addAll(rawKeys)
                addAll(embeddedKeys)
            }
        }
    }
}
