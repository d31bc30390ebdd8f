/*
 * Binds a metadata update for one asset across thirteen placeholders, with the asset id in the
 * last one. Expiry and sharing types are always encoded to text through the adapters, while the
 * file type is encoded only when present. The constructor's field order differs from the binding
 * order, and the statement relies only on the binding order.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

/**
 * assetsQueries sits among the data fields but is used only to reach the adapters.
 */
private class UpdateMetaBinder(
    private val name: String,
    private val description: String?,
    private val userRating: Int?,
    private val isBookmarked: Boolean,
    private val assetsQueries: AssetsQueriesImpl,
    private val expiryStatus: AssetExpiryStatus,
    private val expiresOn: Long?,
    private val lastViewedAt: Long?,
    private val sharingType: AssetSharingType,
    private val updatedAt: Long?,
    private val isDownloadable: Boolean,
    private val owner: String?,
    private val fileType: AssetFileType?,
    private val assetId: String
) : Function1<SqlPreparedStatement, Unit> {
    public override fun invoke(binder: SqlPreparedStatement) {
        binder.bindString(1, name)
        binder.bindString(2, description)
        binder.bindLong(3, userRating?.toLong())
        binder.bindLong(4, if (isBookmarked) 1L else 0L)
        // Both expiry status and sharing type are non-null, so their adapters always run.
        binder.bindString(5,
            assetsQueries.database.AssetDBOAdapter.expiryStatusAdapter.encode(expiryStatus))
        // Nullable timestamps such as expiresOn, lastViewedAt and updatedAt bind null as they are,
        // with no default substituted.
        binder.bindLong(6, expiresOn)
        binder.bindLong(7, lastViewedAt)
        binder.bindString(8,
            assetsQueries.database.AssetDBOAdapter.sharingTypeAdapter.encode(sharingType))
        binder.bindLong(9, updatedAt)
        binder.bindLong(10, if (isDownloadable) 1L else 0L)
        binder.bindString(11, owner)
        // The adapter runs only for a non-null file type. Otherwise null is bound.
        binder.bindString(12, fileType?.let {
          assetsQueries.database.AssetDBOAdapter.fileTypeAdapter.encode(it)
        })
        binder.bindString(13, assetId)
    }
}
