package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.SessionInitRequest
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

/**
 * Serializes a SessionInitRequest. Every field is optional, so a value with nothing Present writes
 * no keys at all.
 */
public object SessionInitRequest_InputAdapter : Adapter<SessionInitRequest> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SessionInitRequest {
    // Reading this input type is never supported and always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SessionInitRequest,
  ) {
    // Each key is written only for Optional.Present, in the order shown here.
    if (value.entityVersion is Optional.Present) {
    writer.t("entityVersion")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.entityVersion)
    }

    if (value.invitedOn is Optional.Present) {
    writer.t("invitedOn")
    Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.invitedOn)
    }

    if (value.scheduledFrom is Optional.Present) {
    writer.t("scheduledFrom")
    Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.scheduledFrom)
    }

    if (value.scheduledUntil is Optional.Present) {
    writer.t("scheduledUntil")
    Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.scheduledUntil)
    }

    if (value.scheduledBy is Optional.Present) {
    writer.t("scheduledBy")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.scheduledBy)
    }

    if (value.agenda is Optional.Present) {
    writer.t("agenda")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.agenda)
    }

    if (value.timezone is Optional.Present) {
    writer.t("timezone")
    // timezone, notify and resource are nested objects written through their own input adapters,
    // so changes to those adapters change these keys.
    Adapters.e(Adapters.b(Adapters.d(TimeZoneVo_InputAdapter, false))).toJson(writer, customScalarAdapters, value.timezone)
    }

    if (value.notify is Optional.Present) {
    writer.t("notify")
    Adapters.e(Adapters.b(Adapters.d(NotifyVo_InputAdapter, false))).toJson(writer, customScalarAdapters, value.notify)
    }

    if (value.resource is Optional.Present) {
    writer.t("resource")
    Adapters.e(Adapters.b(Adapters.d(ActivityResourceVo_InputAdapter, false))).toJson(writer, customScalarAdapters, value.resource)
    }

    if (value.reviewerId is Optional.Present) {
    writer.t("reviewerId")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.reviewerId)
    }

  }
}
