/*
 * Turns one result row into a value of type T. invoke reads the 25 columns by index, converts each
 * to a Kotlin type, and passes all of them in column order to the 25-argument mapper. String
 * columns that hold typed values are decoded with the adapters reached through impl.database.
 */
package com.caltavik.felix.database.database

import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda
import com.squareup.sqldelight.db.SqlCursor

/** Reads one entity version data row from the cursor, decodes its columns and hands them to [mapper]. */
internal class EntityVersionDataCursorMapper<T>(private val mapper:
    FunctionN<T>, private val impl: EntityQueriesImpl): Lambda<T>(1),
    Function1<SqlCursor, T> {
  /**
   * A column read with !! throws NullPointerException when the row holds null there. Boolean
   * columns are stored as longs: only 1L becomes true, so 0L or 2L both give false. Columns 22 to
   * 24 keep null, so a null at 23 yields isLocked null while 0 yields false. Longs are narrowed
   * with toInt, which truncates values outside the Int range.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)!!,
    cursor.getLong(1)!!.toInt(),
    impl.database.EntityVersionDataAdapter.typeAdapter.decode(cursor.getString(2)!!),
    cursor.getLong(3)!! == 1L,
    cursor.getString(4)?.let { impl.database.EntityVersionDataAdapter.certificateAdapter.decode(it)
        },
    cursor.getLong(5)!! == 1L,
    cursor.getLong(6)!!.toInt(),
    cursor.getLong(7)!!.toInt(),
    impl.database.EntityVersionDataAdapter.wrongAttemptPenaltyTypeAdapter.decode(cursor.getString(8)!!),
    cursor.getLong(9)!!.toInt(),
    cursor.getLong(10)!!.toInt(),
    cursor.getLong(11)!!,
    cursor.getLong(12)!! == 1L,
    cursor.getLong(13)!!.toInt(),
    cursor.getString(14)?.let { impl.database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it)
        },
    cursor.getString(15)?.let { impl.database.EntityVersionDataAdapter.passingCutoffAdapter.decode(it)
        },
    impl.database.EntityVersionDataAdapter.displayTopMissionsAdapter.decode(cursor.getString(16)!!),
    cursor.getLong(17)!!.toInt(),
    impl.database.EntityVersionDataAdapter.certificateExpiryPeriodUnitAdapter.decode(cursor.getString(18)!!),
    cursor.getString(19)!!,
    cursor.getLong(20)!!.toInt(),
    cursor.getLong(21)!!.toInt(),
    cursor.getLong(22)?.toInt(),
    cursor.getLong(23)?.let { it == 1L
        },
    cursor.getLong(24)?.let { it == 1L
        }
  )
}
