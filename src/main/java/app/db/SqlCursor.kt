/*
 * A closeable cursor: next advances it, and getters return nullable values by index.
 */
package app.db

import java.io.Closeable

interface SqlCursor : Closeable {
  fun getLong(index: Int): Long?

  fun getDouble(index: Int): Double?

  fun getString(index: Int): String?

  fun next(): Boolean
}
