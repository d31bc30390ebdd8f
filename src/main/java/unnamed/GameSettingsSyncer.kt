/*
 * Parses the GAME_SETTINGS_V2 section of a sync JSON into versioned entity settings and inserts
 * them into the database, filling in BaseJsonParser's hooks. prepareItems turns each key's array
 * into entities, keeping the stored reviewerSettings when the JSON omits them and attaching any
 * certificate. emitItems writes the list and signals the CompletableEmitter. No lookup of existing
 * items by id is done, and mergeResults only keeps parsed entities of the right type.
 */
package unnamed

import android.database.SQLException
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.base.EntityVersionedDataV24
import com.caltavik.android.parser.dwo.module.Certificate
import app.jsonparse.BaseJsonParser
import logging.Logger
import io.reactivex.CompletableEmitter

class GameSettingsSyncer(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<EntityVersionedDataV24, EntityVersionedDataV24, EntityVersionedDataV24>() {

    override fun resolveItems(idSet: Set<String>): Pair<List<EntityVersionedDataV24>,
            List<EntityVersionedDataV24>> {
        // Returns two empty lists, so no items are resolved by id here.
        return Pair(emptyList(), emptyList())
    }

    override fun extractKey(pojo: Any): String {
        if (pojo !is EntityVersionedDataV24)
            // Any other object type aborts with an exception instead of yielding a key.
            throw ClassNotFoundException(GameSettingsSyncer::class.java.name + " class not found $pojo")
        return pojo.id
    }

    override fun List<EntityVersionedDataV24>.emitItems(emitter: CompletableEmitter) {
        try {
            // The list is converted with toOlderVersionedData before insertion; only SQLException
            // reaches onError, while other exceptions leave this method.
            database.versionedDataDao().insertListIds(map { it.toOlderVersionedData() })
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    /**
     * The single sync JSON key this parser handles.
     */
    override fun getKnownKeys(): ArrayList<String> =
        arrayListOf("GAME_SETTINGS_V2")


    override fun List<String>.prepareItems(jsonObject: JsonObject): List<EntityVersionedDataV24> {
        // Each key's array is parsed separately and the results are concatenated into one list.
        return map { parseEntities(jsonObject.getAsJsonArray(it)) }.flatten()
    }

    private fun parseEntities(jsonArray: JsonArray): List<EntityVersionedDataV24> {
        // After parsing, entityId and settingId are both set to the entity's own id through copy.
        return jsonArray.map {
            val jsonObject = it.asJsonObject
            val entity = gson.fromJson(it, EntityVersionedDataV24::class.java)
            // The stored record is looked up by the incoming id and settingVersion, so reviewer
            // settings are only carried over from a record with the same version.
            val dBVersionedData = database.entityVersionedDataDao().getVersionedData(entity.id, entity.settingVersion)
            val reviewerSettings = dBVersionedData?.entitySetting?.reviewerSettings
            // If field 'reviewerSettings' is not present in the sync json, we will read the previous reviewer settings.
            if (!jsonObject.has("reviewerSettings")) {
                entity.reviewerSettings = reviewerSettings
            }
            // Runs after the reviewer settings step and mutates the same entity.
            attachCertificate(it, entity)
            entity
        }.map { it.copy(entityId = it.id, settingId = it.id) }
    }

    private fun attachCertificate(json: JsonElement, v: EntityVersionedDataV24) =
        try {
            // A missing certificate field gives a null element, which Gson turns into a null
            // certificate.
            val entityJson = json.asJsonObject
            v.certificate = gson.fromJson(
                entityJson.get("certificate"), Certificate::class.java
            )
        } catch (e: Exception) {
            // Any parse failure is only logged, leaving the certificate as it was and the entity
            // still in the result.
            Logger.d("Certification is not valid for this entity $e")
        }

    /**
     * Ignores the resolved pair and keeps only the given pojos that are EntityVersionedDataV24.
     */
    override fun Pair<List<EntityVersionedDataV24>, List<EntityVersionedDataV24>>.mergeResults(pojos: List<Any>): List<EntityVersionedDataV24> =
        pojos.filterIsInstance<EntityVersionedDataV24>()
}
