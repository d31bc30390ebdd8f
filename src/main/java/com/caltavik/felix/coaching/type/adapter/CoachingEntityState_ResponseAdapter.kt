/*
 * Converts CoachingEntityState to and from a JSON string: reading maps the next string through
 * safeValueOf, and writing emits the value's rawValue.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.CoachingEntityState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CoachingEntityState_ResponseAdapter : Adapter<CoachingEntityState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CoachingEntityState = CoachingEntityState.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CoachingEntityState
    ) {
        writer.value(value.rawValue)
    }
}
