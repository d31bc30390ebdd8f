/*
 * Passes every argument unchanged to the e_2 constructor and returns the result typed as b_2.
 * JvmName sets the class name that Java callers see.
 */
@file:JvmName("c_2")

package com.squareup.sqldelight

fun <RowType : Any> a(
  queryId: Int,
  queries: List<b_2<*>>,
  driver: com.squareup.sqldelight.db.SqlDriver,
  fileName: String,
  label: String,
  query: String,
  mapper: (com.squareup.sqldelight.db.SqlCursor) -> RowType
): b_2<RowType> = e_2(queryId, queries, driver, fileName, label, query, mapper)
