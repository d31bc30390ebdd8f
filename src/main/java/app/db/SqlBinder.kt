/*
 * Binds nullable long, double and string values to parameters by integer index.
 */
package app.db

interface SqlBinder {
  fun bindLong(
    index: Int,
    long: Long?
  )

  fun bindDouble(
    index: Int,
    double: Double?
  )

  fun bindString(
    index: Int,
    string: String?
  )
}
