/*
 * Review document entry; Gson reads its id from the JSON key "object".
 */
package com.caltavik.android.vos.coaching.networkobjects

import com.google.gson.annotations.SerializedName

data class ReviewDocs(
        @SerializedName("object")
        val id: String,
        val title: String,
        val type: Int)
