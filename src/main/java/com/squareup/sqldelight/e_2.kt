package com.squareup.sqldelight

internal class e_2<out RowType : Any>(
  private val a: Int,
  queries: List<b_2<*>>,
  private val driver: t40.c_2,
  private val fileName: String,
  private val label: String,
  private val query: String,
  mapper: (t40.b_2) -> RowType
) : b_2<RowType>(queries, mapper) {
  /**
   * Every run passes the same id and SQL to the driver, and the third argument is always 0.
   */
  override fun execute(): t40.b_2 = driver.b(a, query, 0)

  /**
   * For example, fileName "Foo.sq" and label "selectAll" give "Foo.sq:selectAll".
   */
  override fun toString(): String = "$fileName:$label"
}
