package com.caltavik.android.sync.syncadapter

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Nothing is stored here. Queries and inserts return null, and deletes and updates report 0 rows,
 * so no caller can read data back through this provider.
 */
class StubProvider : ContentProvider() {
    /**
     * Always return true, indicating that the
     * provider loaded correctly.
     * @return true
     */
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Return no type for MIME type
     * @param uri the uri to query.
     * @return null
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * query() always returns no results
     * @param uri
     * @param projection
     * @param selection
     * @param args
     * @param sortOrder
     * @return null
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // Returning null rather than an empty Cursor means callers must null-check the result
        // before reading it.
        return null
    }

    /**
     * insert() always returns null (no URI)
     * @param uri
     * @param values
     * @return null
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * delete() always returns "no rows affected" (0)
     * @param uri
     * @param selection
     * @param args
     * @return 0
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        return 0
    }

    /**
     * update() always returns "no rows affected" (0)
     * @param uri
     * @param values
     * @param selection
     * @param args
     * @return 0
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        return 0
    }
}
