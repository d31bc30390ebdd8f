/*
 * Turns a five-column cursor row into the caller's T by passing the id, the name, the decoded
 * media type and two optional file ids to mapper; id and name must be non-null or the call throws.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.enums.MediaType
import kotlin.jvm.functions.Function1

internal class MediaByIdsLambda1<out T : Any>(
    val mapper: (
        id: String,
        name: String,
        type: MediaType?,
        thumbnailFileId: String?,
        previewFileId: String?
    ) -> T, val queries: AssetsQueriesImpl
) : Function1<SqlCursor, T> {
    override fun invoke(cursor: SqlCursor): T {
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)?.let {
                // Column 2 is decoded only when non-null, so a NULL type reaches mapper as null.
                queries.database.SupportedDocumentAdapter.mediaTypeAdapter.decode(
                    it
                )
            },
            cursor.getString(3),
            cursor.getString(4)
        )
    }
}
