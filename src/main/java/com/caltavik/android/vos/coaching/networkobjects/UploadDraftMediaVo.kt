/*
 * Media entry; Gson writes the private mediaId under JSON key "object".
 */
package com.caltavik.android.vos.coaching.networkobjects

import com.google.gson.annotations.SerializedName

data class UploadDraftMediaVo(
        @SerializedName("object")
        private val mediaId: String,
        val title: String,
        val type: Int)
