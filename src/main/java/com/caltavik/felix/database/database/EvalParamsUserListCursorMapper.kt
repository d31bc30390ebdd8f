/*
 * Maps one cursor row with fourteen columns to a T, converting numbers, the flag and the two
 * text-encoded evaluations before calling mapper with them in column order.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal class EvalParamsUserListCursorMapper<T>(
  private val mapper: (
    kotlin.String,
    kotlin.String,
    kotlin.String,
    kotlin.String,
    kotlin.Int,
    kotlin.Int,
    kotlin.String,
    kotlin.Int?,
    kotlin.Int?,
    com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo?,
    com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo?,
    kotlin.Boolean,
    kotlin.Long,
    kotlin.Long,
  ) -> T,
  private val impl: EvalParamsQueriesImpl
) : Function1<SqlCursor, T> {
  public override operator fun invoke(cursor: SqlCursor): T {
    // The reviewer and draft evaluation columns use separate adapters, each applied only to a
    // non-null string. With T as FormEvalParmaUser, EvalParamsUserListFactory matches mapper's
    // type exactly.
    return mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { impl.database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(10)?.let { impl.database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
    )
  }
}
