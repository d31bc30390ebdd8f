package app.learning.sync

import app.util.hasNonNull
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.SupportingDocumentObject
import com.caltavik.android.database.enums.WelbeTraType
import java.util.UUID

/**
 * Parses supporting documents from JSON and constructs
 * [SupportingDocumentObject] + optional nested [Media].
 */
class SupportingDocumentParser(
    private val gson: Gson
) {

    /**
     * Parses media object from JSON.
     * Handles special case where [id] is directly provided via `object` field.
     */
    private fun parseSingleMedia(jsonObject: JsonObject): Media {

        var mediaObj = gson.fromJson(jsonObject, Media::class.java)

        // Some supporting docs return the actual media id inside "object"
        if (jsonObject.hasNonNull("object")) {
            // "object" overrides the id Gson read.
            mediaObj.id = jsonObject["object"].asString
        }

        if (jsonObject.has("urls")) {
            val thumbDoc = jsonObject["urls"].asJsonObject
            // A missing "thumb" gives an empty string. "pdf" must be present.
            mediaObj.docThumbUrl = thumbDoc["thumb"]?.asString ?: ""
            mediaObj.docUrl = thumbDoc["pdf"].asString
        }

        return mediaObj
    }

    /**
     * Entry point for parsing supporting documents.
     *
     * @param welbeTraId LO id (parent)
     * @param json JSON array of supporting documents
     * @param includeMedia Whether to attach the parsed [Media] to documents that are neither text nor handout
     */
    fun parseSupportingDocuments(
        welbeTraId: String,
        json: JsonElement,
        includeMedia: Boolean
    ): List<SupportingDocumentObject> {

        return json.asJsonArray.map { elem ->
            val contModelParam = elem as JsonObject

            // A new random id on every parse, so re-parsing the same JSON yields different
            // document ids.
            val docId = UUID.randomUUID().toString()
            // "type" must be present as an integer.
            val type = contModelParam["type"].asInt

            val titleElem = contModelParam["title"]
            val title = if (titleElem != null && titleElem.isJsonNull.not()) {
                titleElem.asString
            } else null

            val supportDocObj: SupportingDocumentObject

            // For text docs, "object" must be a string, no Media is built, and the title field is
            // ignored.
            if (type == WelbeTraType.TEXT.id) {
                // Text supporting doc: store raw text as title and object
                val text = contModelParam["object"].asString
                supportDocObj =
                    SupportingDocumentObject(
                        id = docId,
                        type = type,
                        title = text,

                        // For text type, the media id is the document id itself
                        mediaId = docId,
                        mediaType = type,

                        // Supporting doc belongs to parent LO
                        parentId = welbeTraId,
                        text = text
                    )

            } else if (type == WelbeTraType.HANDOUT.id) {
                // Handout supporting doc
                val objJson = contModelParam["obj"].asJsonObject
                // Handout media is attached regardless of includeMedia.
                val mediaObj = parseSingleMedia(objJson)

                supportDocObj =
                    SupportingDocumentObject(
                        id = docId,
                        type = type,
                        title = title,

                        // mediaId references the parsed Media
                        mediaId = mediaObj.id,
                        mediaType = mediaObj.type,

                        // Document ownership (LO)
                        parentId = welbeTraId
                    )

                supportDocObj.media = mediaObj

            } else {
                // Other supporting docs

                val mediaObj =
                    if (contModelParam["obj"].isJsonNull.not()) {
                        // Nested media object
                        MediaParser
                            .parseMedia(contModelParam["obj"], gson)
                            .first()
                    } else {
                        // Single media object
                        parseSingleMedia(contModelParam)
                    }

                // "obj" must be present. When it is not JSON null, the media is MediaParser's
                // first row, which throws if none is produced; for overlay types that row is the
                // screen child under the outer id. Otherwise this entry itself is parsed.
                supportDocObj =
                    SupportingDocumentObject(
                        id = docId,
                        type = type,
                        title = title,

                        // mediaId references the parsed Media
                        mediaId = mediaObj.id,
                        mediaType = mediaObj.type,

                        // Document ownership (LO)
                        parentId = welbeTraId
                    )

                // Without includeMedia, only mediaId and mediaType link the document to its
                // media.
                if (includeMedia) {
                    supportDocObj.media = mediaObj
                }
            }

            supportDocObj
        }
    }
}
