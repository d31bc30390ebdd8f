/*
 * Declares SQLDelight queries for event rows: three reads, each returning either DirtyEventDBO or
 * a caller-mapped type, plus an insert and two deletes. As a Transacter, it lets callers wrap
 * these calls in one transaction.
 */
package com.caltavik.felix.database.common

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface GalriTiaQueries : Transacter {
  fun fetchByIds(id: Collection<String>): Query<DirtyEventDBO>

  /**
   * The mapper gets the five columns in order and builds each row's non-null T.
   */
  fun <T : Any> fetchByIds(id: Collection<String>, mapper: (
    id: String,
    time: String,
    parentType: String,
    eventType: String,
    data_: String
  ) -> T): Query<T>

  fun fetchAll(): Query<DirtyEventDBO>

  fun <T : Any> fetchAll(mapper: (
    id: String,
    time: String,
    parentType: String,
    eventType: String,
    data_: String
  ) -> T): Query<T>

  fun fetchAllForType(parentType: String): Query<DirtyEventDBO>

  fun <T : Any> fetchAllForType(parentType: String, mapper: (
    id: String,
    time: String,
    parentType: String,
    eventType: String,
    data_: String
  ) -> T): Query<T>

  fun insert(dirtyEventDBO: DirtyEventDBO)

  fun deleteByIds(id: Collection<String>)

  fun deleteAllForType(parentType: String, id: String)
}
