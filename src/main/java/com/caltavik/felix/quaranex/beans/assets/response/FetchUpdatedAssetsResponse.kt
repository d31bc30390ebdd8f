/*
 * Carries two lists of asset strings; only file may be null.
 */
package com.caltavik.felix.quaranex.beans.assets.response

data class FetchUpdatedAssetsResponse(
    val file: List<String>?,
    val allAssets: List<String>,
)
