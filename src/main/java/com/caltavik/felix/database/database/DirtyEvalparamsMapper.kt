/*
 * Maps one SqlCursor row to T the same way AllPendingReviewerEvalParamMapper does. It reads nine
 * columns by position, decodes the evaluation text through FormEvalParmaUser's adapters and
 * decodes the entity type through EntityStatic's adapter, all reached via impl.database.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.db.SqlCursor

internal class DirtyEvalparamsMapper<T : Any>(
  private val mapper: (
    id: String,
    reviewerEvaluation: EvalParamEvaluationVo?,
    sessionNo: Int,
    draftReviewerEvaluation: EvalParamEvaluationVo?,
    reviewerId_: String,
    userId_: String,
    entityVersion: Int,
    entityId_: String,
    entityType: EntityType
  ) -> T,
  private val impl: EvalParamsQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * A NULL in any column other than 1 and 3 throws NullPointerException. The Long columns 2 and 6
   * are narrowed to Int with toInt.
   */
  public override operator fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)?.let {
      impl.database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
    cursor.getLong(2)!!.toInt(),
    cursor.getString(3)?.let {
      impl.database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
    cursor.getString(4)!!,
    cursor.getString(5)!!,
    cursor.getLong(6)!!.toInt(),
    cursor.getString(7)!!,
    impl.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(8)!!)
  )
}
