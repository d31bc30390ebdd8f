/*
 * Serializes a SessionInitRequest input object into request JSON. Every field is an Optional, and
 * each one is written only when Present. Fields are written in a fixed order, and the nested time
 * zone, notify and resource values go to their own input adapters. Parsing is not supported and
 * throws.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.SessionInitRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object SessionInitRequest_InputAdapter : Adapter<SessionInitRequest> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SessionInitRequest {
    // This type is request-only, so reading it from a response is treated as an error.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SessionInitRequest,
  ) {
    // Since no field is required, an instance with every field Absent writes no keys at all;
    // setting only agenda to Present writes just the agenda pair.
    if (value.entityVersion is Optional.Present) {
    writer.name("entityVersion")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.entityVersion)
    }

    if (value.invitedOn is Optional.Present) {
    writer.name("invitedOn")
    // invitedOn, scheduledFrom and scheduledUntil are written as plain JSON integers with no
    // conversion here, so the caller decides their unit.
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.invitedOn)
    }

    if (value.scheduledFrom is Optional.Present) {
    writer.name("scheduledFrom")
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.scheduledFrom)
    }

    if (value.scheduledUntil is Optional.Present) {
    writer.name("scheduledUntil")
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.scheduledUntil)
    }

    if (value.scheduledBy is Optional.Present) {
    writer.name("scheduledBy")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.scheduledBy)
    }

    if (value.agenda is Optional.Present) {
    writer.name("agenda")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.agenda)
    }

    if (value.timezone is Optional.Present) {
    writer.name("timezone")
    // timezone, notify and resource are nested input objects; obj() wraps each in a JSON object,
    // and Present(null) writes null.
    TimeZoneVo_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.timezone)
    }

    if (value.notify is Optional.Present) {
    writer.name("notify")
    NotifyVo_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.notify)
    }

    if (value.resource is Optional.Present) {
    writer.name("resource")
    ActivityResourceVo_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.resource)
    }

    if (value.reviewerId is Optional.Present) {
    writer.name("reviewerId")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reviewerId)
    }

  }
}
