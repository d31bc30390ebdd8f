/*
 * Turns one result row into an object by reading cursor columns 0 to 42, decoding the adapted
 * columns through impl.database.MediaAdapter, and passing all 43 values by position to the
 * supplied FunctionN mapper. The mapper, for example MediaWithDownloadUrlPathMapper, casts each
 * argument back to a fixed type, so the order and types produced here must match its parameter
 * list exactly.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

internal class MediaWithDownloadUrlPathLambda(
  private val mapper: FunctionN<Any>,
  private val impl: MediaQueriesImpl
) : Function1<SqlCursor, Any>, Lambda<Any>(1) {
  /**
   * Columns 0, 1, 2 and 40 are asserted non-null with !!, so a null there throws
   * NullPointerException. Column 29 turns 1 into true and any other number into false while
   * keeping null as null, and column 41 narrows the long to an Int.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
      cursor.getString(0)!!, 
      impl.database.MediaAdapter.typeAdapter.decode(cursor.getString(1)!!), 
      cursor.getString(2)!!, 
      cursor.getLong(3), 
      cursor.getLong(4), 
      cursor.getString(5), 
      cursor.getString(6), 
      cursor.getString(7), 
      cursor.getString(8), 
      cursor.getString(9), 
      cursor.getString(10)?.let { impl.database.MediaAdapter.processedPathMapAdapter.decode(it) }, 
      cursor.getString(11)?.let { impl.database.MediaAdapter.albumMediaAdapter.decode(it) }, 
      cursor.getString(12), 
      cursor.getString(13), 
      cursor.getString(14), 
      cursor.getString(15), 
      cursor.getLong(16), 
      cursor.getString(17), 
      cursor.getString(18)?.let { impl.database.MediaAdapter.mp4PathListAdapter.decode(it) }, 
      cursor.getString(19), 
      cursor.getString(20), 
      cursor.getString(21), 
      cursor.getString(22), 
      cursor.getString(23), 
      cursor.getString(24), 
      cursor.getString(25), 
      cursor.getString(26), 
      cursor.getString(27), 
      cursor.getString(28), 
      cursor.getLong(29)?.let { it == 1L }, 
      cursor.getString(30), 
      cursor.getString(31), 
      cursor.getString(32)?.let { impl.database.MediaAdapter.voiceOverDataAdapter.decode(it) }, 
      cursor.getString(33), 
      cursor.getString(34)?.let { impl.database.MediaAdapter.customSubtitleListAdapter.decode(it) }, 
      cursor.getString(35)?.let { impl.database.MediaAdapter.transcriptionListAdapter.decode(it) }, 
      cursor.getString(36), 
      cursor.getString(37), 
      cursor.getString(38), 
      cursor.getString(39), 
      cursor.getString(40)!!, 
      cursor.getLong(41)?.toInt(), 
      cursor.getString(42)?.let { impl.database.MediaAdapter.downloadStatusAdapter.decode(it) }
      )
}
