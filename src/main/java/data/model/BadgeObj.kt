/*
 * Gson model of a badge: score, thumbnail id, url and enabled flag, each mapped by field name.
 */
package data.model

import com.google.gson.annotations.SerializedName

data class BadgeObj(

    @field:SerializedName("score")
    var score: Int,

    @field:SerializedName("thumbnailId")
    var thumbnailId: String,

    @field:SerializedName("url")
    var url: String,

    @field:SerializedName("enabled")
    var enabled: Boolean

)
