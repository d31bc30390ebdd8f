/*
 * Creates an AssetDBO from 24 row values, forwarding every argument as is and in order to the
 * AssetDBO constructor. Callers invoke the object directly through its operator invoke, since it
 * implements no function interface.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.database.quaranex.AssetDBO

private object ByIdsFactory {
  operator fun invoke(
    id_: String,
    name: String,
    subtitle: String?,
    created_at: Long,
    modified_at: Long,
    last_synced_at: Long,
    rating: Double?,
    duration: Long,
    version: Int?,
    is_public: Boolean,
    expiryStatus: AssetExpiryStatus,
    expires_at: Long?,
    valid_till: Long?,
    sharingType: AssetSharingType,
    view_count: Long,
    download_count: Long?,
    file_size: Long,
    position: Long,
    ordinal: Long,
    owner: String,
    is_favorite: Boolean,
    width: Long,
    height: Long,
    file_type: AssetFileType?
  ): AssetDBO {
    // The constructor takes its arguments by position, so reordering same-typed ones such as
    // position and ordinal or view_count and file_size would compile but corrupt the record.
    return AssetDBO(
        id_,
        name,
        subtitle,
        created_at,
        modified_at,
        last_synced_at,
        rating,
        duration,
        version,
        is_public,
        expiryStatus,
        expires_at,
        valid_till,
        sharingType,
        view_count,
        download_count,
        file_size,
        position,
        ordinal,
        owner,
        is_favorite,
        width,
        height,
        file_type
        )
  }
}
