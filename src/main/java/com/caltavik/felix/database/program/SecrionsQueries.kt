/*
 * Declares SQLite access for the sections of a program and for section-to-module links. Sections
 * are inserted one SectionDBO at a time and links one SectionEntityDBO at a time. Both are read
 * back per programId, and sections are deleted by id collection, by program, or with a Long
 * timestamp, while transaction lets a batch of inserts commit together.
 */
package com.caltavik.felix.database.program

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn

public interface SecrionsQueries : Transacter {
  public fun deleteSectionAfterSync(timestamp: Long)

  public fun deleteSectionForProgramAfterSync(programId: String, createdAt: Long)

  public fun deleteSectionByIds(sectionId: Collection<String>)

  public fun deleteSectionByProgramId(programId: String)

  /**
   * The mapper receives the seven section columns in this order, and the overload below yields
   * SectionDBO instead.
   */
  public fun <T : Any> byProgramId(
    programId: String,
    mapper: (
      sectionId: String,
      programId: String,
      name: String,
      description: String?,
      displayOrder: Int,
      moduleCount: Int,
      syncTime: Long
    ) -> T
  ): Query<T>

  public fun byProgramId(programId: String): Query<SectionDBO>

  /**
   * sectionId is nullable while moduleId is not, so the mapper must accept a module row with no
   * section id.
   */
  public fun <T : Any> sectionEntities(programId: String, mapper: (
    sectionId: String?,
    moduleId: String
  ) -> T): Query<T>

  public fun sectionEntities(programId: String): Query<SectionEntities>

  public fun insertSections(id: SectionDBO)

  /**
   * Takes a whole SectionEntityDBO under the parameter name programId.
   */
  public fun insertSectionsRelationship(programId: SectionEntityDBO)

  public override fun transaction(async: Boolean, body: Function1<TransactionWithoutReturn, Unit>)

  /**
   * Returns the value that body produces, inside the same kind of transaction as the method above.
   */
  public override fun <R> transactionWithResult(async: Boolean,
      body: Function1<TransactionWithReturn<R>, R>): R
}
