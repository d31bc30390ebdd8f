/*
 * Names the file DatabaseDriverFactory passes to AndroidSqliteDriver.
 */
package com.caltavik.felix.core.database

internal const val DATABASE_NAME: String = "felix.db"
