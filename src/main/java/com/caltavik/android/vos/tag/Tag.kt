/*
 * Gson-mapped tag. The JSON keys tagId, tagName, tagDescription and createdAt become shorter
 * property names, and tagType keeps its own name.
 */
package com.caltavik.android.vos.tag

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("tagId") val id: String,
    @SerializedName("tagName") val name: String,
    @SerializedName("tagDescription") val description: String,
    val tagType: String,
    @SerializedName("createdAt") val created: Long,
) {
}
