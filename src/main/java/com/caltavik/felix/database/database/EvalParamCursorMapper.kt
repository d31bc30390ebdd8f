/*
 * Turns one row of an eval-parameter query into a caller-chosen T: 25 columns are read by
 * position, converted to Kotlin types and passed in that order to mapper. Text columns that hold
 * enums, lists and maps are decoded through the adapters on impl's database.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

/**
 * Cursor index k feeds mapper parameter k, so reordering the selected columns needs matching
 * changes here and in the mapper type.
 */
internal class EvalParamCursorMapper<T>(
  private val mapper: (
    kotlin.String,
    kotlin.Int,
    com.caltavik.felix.beans.enums.EvalParamType,
    kotlin.Int?,
    kotlin.Int?,
    kotlin.String,
    kotlin.Boolean,
    kotlin.Boolean,
    kotlin.Int,
    kotlin.String?,
    kotlin.Int,
    kotlin.collections.List<com.caltavik.felix.beans.enity.form.Option>?,
    kotlin.Boolean,
    com.caltavik.felix.beans.enity.form.FormItemType,
    kotlin.Int?,
    kotlin.String?,
    kotlin.String,
    kotlin.String?,
    kotlin.Boolean,
    kotlin.Boolean,
    kotlin.Boolean,
    kotlin.String?,
    kotlin.collections.List<kotlin.String>?,
    kotlin.collections.Map<kotlin.String, kotlin.String>?,
    kotlin.collections.List<com.caltavik.felix.beans.enity.form.Remediation>?,
  ) -> T,
  private val impl: EvalParamsQueriesImpl
) : Function1<SqlCursor, T> {
  public override operator fun invoke(cursor: SqlCursor): T {
    // A column read with !! that is null throws NullPointerException, and a nullable column that
    // is null skips its adapter. Flag columns are true only when they hold exactly 1, so 0 or 2
    // give false, and Long to Int keeps only the low 32 bits.
    return mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      impl.database.FormEvalParamsAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.toInt(),
      cursor.getLong(4)?.toInt(),
      cursor.getString(5)!!,
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getLong(8)!!.toInt(),
      cursor.getString(9),
      cursor.getLong(10)!!.toInt(),
      cursor.getString(11)?.let { impl.database.FormEvalParamsAdapter.optionsAdapter.decode(it) },
      cursor.getLong(12)!! == 1L,
      impl.database.FormEvalParamsAdapter.staticTypeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)?.toInt(),
      cursor.getString(15),
      cursor.getString(16)!!,
      cursor.getString(17),
      cursor.getLong(18)!! == 1L,
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!! == 1L,
      cursor.getString(21),
      cursor.getString(22)?.let { impl.database.FormEvalParamsAdapter.keywordsAdapter.decode(it) },
      cursor.getString(23)?.let { impl.database.FormEvalParamsAdapter.guidanceAdapter.decode(it)
          },
      cursor.getString(24)?.let { impl.database.FormEvalParamsAdapter.remediationsAdapter.decode(it) },
    )
  }
}
