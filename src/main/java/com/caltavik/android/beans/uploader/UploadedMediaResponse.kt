/*
 * Describes an uploaded media item as read by Gson, with original_path mapped by name, and
 * converts it into a Media entity.
 */
package com.caltavik.android.beans.uploader

import androidx.annotation.Keep
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.enums.MediaType
import com.google.gson.annotations.SerializedName

@Keep
data class UploadedMediaResponse(
    val id:String,
    val type:String,
    val status:Int,
    val size:Long,
    val contentParts:Int,
    @SerializedName("original_path")
    val originalPath:String,
    val expiry:Int,
    val providerSource:String,
    val uuid:String,
    val imagifiedStatus:String,
    val title:String
) {
    fun getMedia(): Media{
        return Media(
            id,
            MediaType.valueOf(type).id,
            title,
            size,
            contentParts,
            originalPath = originalPath
        )
    }
}
