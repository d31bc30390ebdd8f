/*
 * Builds an AssetsForHubIds from its ten column values, forwarding each argument unchanged and in
 * the same order.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.quaranex.AssetsForHubIds

private object AssetsForHubIdsFactory : Function10<String, String, MediaType?, String?, Long?, String?, String?, String?, String?, MediaDownloadStatus?, AssetsForHubIds> {
  override fun invoke(
    id: String,
    name: String,
    type: MediaType?,
    description: String?,
    size: Long?,
    path: String?,
    url: String?,
    hash: String?,
    thumbnail_url: String?,
    download_status: MediaDownloadStatus?
  ): AssetsForHubIds {
    // Arguments are positional, so several adjacent String? fields could be swapped without a
    // compile error while mixing up the stored data.
    return AssetsForHubIds(
        id,
        name,
        type,
        description,
        size,
        path,
        url,
        hash,
        thumbnail_url,
        download_status
        )
  }
}
