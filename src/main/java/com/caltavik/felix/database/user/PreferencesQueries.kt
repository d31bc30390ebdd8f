/*
 * Declares reads and writes of key/value preference rows. Reads return SQLDelight Query objects,
 * which the caller executes or observes.
 */
package com.caltavik.felix.database.user

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PreferencesQueries : Transacter {
  fun <T : Any> getValueByKey(key: String, mapper: (value_: String?) -> T): Query<T>

  fun getValueByKey(key: String): Query<GetValueByKey>

  fun insert(preferences: PreferencesDBO)

  fun updateValueByKey(value_: String?, key: String)
}
