/*
 * Turns media JSON from sync payloads into a flat list of Media entities, where one input entry
 * can yield several rows. parseMediaArray appends the result of parseMedia for each array element.
 * parseMedia branches on the integer "type" field. Screen-over types unwrap their nested "screen"
 * object, and type 97 gets default fields and then expands its "audio" and "ppt" children. All
 * other types are deserialized with Gson and then patched from nested document, reflow, web and
 * image fields. Children are reached through parseChildMedia, which writes the parent id into the
 * child JSON and recurses into parseMedia.
 */
package app.learning.sync

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.enums.MediaType
import timber.log.Timber

object MediaParser {

    /**
     * Results keep array order, and an element that parses to nothing, such as a JSON null, adds
     * no rows.
     */
    fun parseMediaArray(jsonArray: JsonArray, gson: Gson): List<Media> {
        val mediaList = arrayListOf<Media>()
        jsonArray.forEach {
            mediaList.addAll(parseMedia(it, gson))
        }
        return mediaList
    }

    /**
     * Returns an empty list and logs an error for a Kotlin null or JSON null element; any other
     * element must be an object with "id" and "type", or the Gson accessors throw.
     */
    fun parseMedia(jsonElement: JsonElement?, gson: Gson): List<Media> {
        val mediaList = arrayListOf<Media>()
        if (jsonElement != null && jsonElement.isJsonNull().not()) {
            val temp = jsonElement.asJsonObject
            Timber.d("Running MediaParser for mediaId: ${temp["id"].asString}")

            // A voice-over or video-over screen entry is stored as the first media parsed from
            // "screen.obj", re-keyed to the outer id so lookups by the outer id find the screen
            // content; any extra media from that recursion are dropped, and the outer entry itself
            // is not added.
            if ((temp["type"].asInt == MediaType.VIDEO_OVER_SCREEN.id ||
                        temp["type"].asInt == MediaType.VOICE_OVER_SCREEN.id) &&
                temp.has("screen") && temp.get("screen").isJsonNull.not()) {
                parseChildMedia(gson, "screen", temp).firstOrNull()?.let {
                    it.id = temp["id"].asString
                    mediaList.add(it)
                }
            }

            // For type 97, the "audio" children come first, then the "ppt" children, and the entry
            // itself is appended last.
            if (temp["type"].asInt == 97) {
                // withDefaults mutates temp in place, so updateTempAudio and temp are the same
                // object. For example, {"type":97,"id":"a"} gains title "Default", size 1 and
                // contentParts 1 before it is deserialized below.
                val updateTempAudio = withDefaults(temp)
                if (temp.has("audio") && temp.get("audio").isJsonNull.not()) {
                    mediaList.addAll(parseChildMedia(gson, "audio", updateTempAudio))
                }
                if (temp.has("ppt") && temp.get("ppt").isJsonNull.not()) {
                    mediaList.addAll(parseChildMedia(gson, "ppt", updateTempAudio))
                }
                val updatedTempVoMedia = gson.fromJson(updateTempAudio, Media::class.java)
                mediaList.add(updatedTempVoMedia)
            } else if (MediaTypeUtil.getTypeId(temp) == MediaType.VOICE_OVER_SCREEN.id ||
                MediaTypeUtil.getTypeId(temp) == MediaType.VIDEO_OVER_SCREEN.id
            ) {
                // voMedia is handled separately above.
                // screen is an obj. We parse it to get actual media to save.
            } else {
                // The parent is added before its nested images. The later assignments to media
                // still show up in the list, because the list holds this same object.
                val media = gson.fromJson(temp, Media::class.java)
                mediaList.add(media)

                // parse the nested media case.
                if (temp.has("imagesVoIds")) {
                    // Each entry must hold an "obj" object; children take parentMediaId from the
                    // parent's deserialized id.
                    val images = temp.get("imagesVoIds").asJsonArray
                    images.forEach {
                        val toAdd = gson.fromJson(it.asJsonObject["obj"], Media::class.java)
                        toAdd.parentMediaId = media.id
                        mediaList.add(toAdd)
                    }
                }

                // An absent "thumb" becomes "", while "pdf" is read unconditionally.
                if (temp.has("urls")) { // Track the PDF and thumbnail
                    val thumbDoc = temp.get("urls").asJsonObject
                    media.docThumbUrl = thumbDoc["thumb"]?.asString ?: ""
                    media.docUrl = thumbDoc["pdf"].asString
                }

                // reflowStatus is always copied when reflowData is present; the four signed-URL
                // fields are copied only when "htmlcloudFront" is a non-null object.
                if (temp.has("reflowData") && temp.get("reflowData").isJsonNull.not()) {
                    media.responsivePDFStatus = temp.get("reflowData").asJsonObject["reflowStatus"].asString
                    if (temp.get("reflowData").asJsonObject.has("htmlcloudFront") && temp.get("reflowData").asJsonObject.get("htmlcloudFront").isJsonNull.not()) {
                        val reflowUrls = temp.get("reflowData").asJsonObject["htmlcloudFront"].asJsonObject
                        media.responsivePDFUrl = reflowUrls["CloudFront_Url"].asString
                        media.responsivePDFCloudFrontPolicy = reflowUrls["CloudFront_Policy"].asString
                        media.responsivePDFCloudFrontSignature = reflowUrls["CloudFront_Signature"].asString
                        media.responsivePDFCloudFrontKey = reflowUrls["CloudFront_Key_Pair_Id"].asString
                    }
                }

                // The three URL blocks run in order and each overwrites docUrl and docThumbUrl
                // when present. Precedence is therefore top-level "urls", then
                // convertedPdf.obj.urls, then lastConvertedNote.convertedPdf.obj.urls, with the
                // last one present winning.
                if (temp.has("convertedPdf")) {
                    val obj = temp.get("convertedPdf").asJsonObject
                    if (obj.has("obj")) {
                        val obj2 = obj.get("obj").asJsonObject
                        if (obj2.has("urls")) {
                            val thumbDoc = obj2.get("urls").asJsonObject
                            media.docThumbUrl = thumbDoc["thumb"]?.asString ?: ""
                            media.docUrl = thumbDoc["pdf"].asString
                        }
                    }
                }
                if (temp.has("lastConvertedNote")) {
                    val tempObj = temp.get("lastConvertedNote").asJsonObject
                    if (tempObj.has("convertedPdf")) {
                        val obj = tempObj.get("convertedPdf").asJsonObject
                        if (obj.has("obj")) {
                            val obj2 = obj.get("obj").asJsonObject
                            if (obj2.has("urls")) {
                                val thumbDoc = obj2.get("urls").asJsonObject
                                media.docThumbUrl = thumbDoc["thumb"]?.asString ?: ""
                                media.docUrl = thumbDoc["pdf"].asString
                            }
                        }
                    }
                }

                // webUrl is set only when both objectNode and its "weburl" are non-null.
                if(temp.has("objectNode") && temp.get("objectNode").isJsonNull.not()) {
                    val objectNode = temp["objectNode"].asJsonObject
                    if ( objectNode.has("weburl") && objectNode.get("weburl").isJsonNull.not()) {
                        media.webUrl = objectNode["weburl"].asString
                    }
                }
                if (temp.has("") && temp.get("")?.isJsonNull?.not() == true) {
                    val searchObj = temp[""].asJsonObject
                    if (searchObj.has("cmi") && searchObj.get("cmi")?.isJsonNull?.not() == true) {
                        media.cmi = searchObj["cmi"].asString
                    }
                }
            }
        } else {
            Timber.e("Unable to parse media")
        }
        return mediaList
    }
    /**
     * Changes only type 97 objects, and returns the same instance it was given.
     */
    private fun withDefaults(jo: JsonObject): JsonObject {
        var ret = jo
        if (ret["type"].asInt == 97) {
            ret = ret.putStringIfAbsent("title", "Default")
                .putNumberIfAbsent("size", 1)
                .putNumberIfAbsent("contentParts", 1)
        }
        return ret
    }

    /**
     * A JSON null counts as absent and is replaced; any existing non-null value is kept, even an
     * empty one.
     */
    private fun JsonObject.putNumberIfAbsent(key: String, number: Number): JsonObject {
        if (this.has(key).not() ||
            this.has(key) && this.get(key).isJsonNull) {
            this.addProperty(key, number)
        }
        return this
    }
    /**
     * Uses the same absent-or-null rule as putNumberIfAbsent, for string defaults.
     */
    private fun JsonObject.putStringIfAbsent(key: String, value: String): JsonObject {
        if (this.has(key).not() ||
            this.has(key) && this.get(key).isJsonNull) {
            this.addProperty(key, value)
        }
        return this
    }
    /**
     * temp[key] must be an object containing "obj", and a JSON-null "obj" yields an empty list.
     * The child JSON gains "parentMediaId" in place before recursing, so Gson can fill that field
     * on the child Media.
     */
    private fun parseChildMedia(gson: Gson, key: String, temp : JsonObject) : List<Media> {
        val parentMediaId = temp["id"].asString
        if (temp.get(key).asJsonObject["obj"].isJsonNull) {
            return arrayListOf()
        }
        val tempAudioJson = temp.get(key).asJsonObject["obj"].asJsonObject
        tempAudioJson.addProperty("parentMediaId", parentMediaId)
        return parseMedia(tempAudioJson, gson)
    }
}
