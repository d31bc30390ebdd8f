/*
 * Binds one SupportedDocument to the eight parameters of an insert statement in a fixed column
 * order. Type and media type are encoded to strings through the SupportedDocumentAdapter held by
 * impl.database, but only when they are non-null; a null field skips its adapter and binds null.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.media.SupportedDocument
import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import kotlin.jvm.internal.Lambda

internal class InsertLambda(
  private val supportedDocument: SupportedDocument,
  private val impl: MediaQueriesImpl
) : Function1<SqlBinder, Unit>, Lambda<Unit>(1) {
  override fun invoke(binder: SqlBinder) {
    binder.bindString(1, supportedDocument.id)
    binder.bindString(2, supportedDocument.type?.let(impl.database.SupportedDocumentAdapter.typeAdapter::encode))
    binder.bindString(3, supportedDocument.title)
    binder.bindString(4, supportedDocument.mediaId)
    binder.bindString(5,
        supportedDocument.mediaType?.let(impl.database.SupportedDocumentAdapter.mediaTypeAdapter::encode))
    binder.bindString(6, supportedDocument.parentId)
    binder.bindString(7, supportedDocument.secondaryParentId)
    binder.bindString(8, supportedDocument.text)
  }
}
