/*
 * Turns one SqlCursor row into any result type T by reading fourteen columns by position,
 * converting them and passing them to the supplied mapper. Column order must match the mapper's
 * parameter order. The impl reference supplies the adapters that decode the two evaluation
 * columns.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.squareup.sqldelight.db.SqlCursor

internal class AllDirtyEvalParamMapper<T : Any>(
  private val mapper: (
    id: String,
    userId: String,
    entityId: String,
    reviewerId: String,
    entityVersion: Int,
    sessionNo: Int,
    type: String,
    optionalSessionNo: Int?,
    optionalEntityVersion: Int?,
    reviewerEvaluation: EvalParamEvaluationVo?,
    draftReviewerEvaluation: EvalParamEvaluationVo?,
    isDirty: Boolean,
    createdAt: Long,
    updatedAt: Long
  ) -> T,
  private val impl: EvalParamsQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * Columns 0–6 and 11–13 are unwrapped with !!, so a NULL in any of them throws
   * NullPointerException. Columns 7–10 may be NULL and then yield null. Long values are narrowed
   * with toInt. isDirty is true only when column 11 holds exactly 1, so 0 or 2 both give false.
   */
  public override operator fun invoke(cursor: SqlCursor): T =
      mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getLong(4)!!.toInt(),
    cursor.getLong(5)!!.toInt(),
    cursor.getString(6)!!,
    cursor.getLong(7)?.let { it.toInt() },
    cursor.getLong(8)?.let { it.toInt() },
    cursor.getString(9)?.let {
      // Text in column 9 is decoded back into an EvalParamEvaluationVo through the table's
      // reviewer adapter. Column 10 uses the separate draft adapter.
      impl.database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
    cursor.getString(10)?.let {
      impl.database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
    cursor.getLong(11)!!.let { it == 1L },
    cursor.getLong(12)!!,
    cursor.getLong(13)!!
  )
}
