/*
 * Converts the ProgramCertificate GraphQL fragment between JSON and Kotlin model objects in both
 * directions, with one adapter object for each nested selection. The top adapter reads id and
 * status itself and passes the certification and certificate sub-objects to the Certification and
 * Certificate adapters. Those in turn delegate to Validity, RelativeExpiryTime, Awarded and
 * RecertificationPeriod. Each fromJson collects fields into local nullable variables in a
 * name-matching loop, then builds the model and asserts the required fields; each toJson writes
 * the same keys in a fixed order. The adapters keep no mutable state, and each RESPONSE_NAMES list
 * fixes the indices its own matching loop switches on.
 */
package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveEmptyBlocks", "LocalVariableName", "RedundantVisibilityModifier", "UNUSED_VARIABLE",
    "RedundantUnitReturnType", "IMPLICIT_NULLABLE_NOTHING_TYPE",
    "SpellCheckingInspection",
)
object ProgramCertificateImpl_ResponseAdapter {
  object ProgramCertificate : Adapter<com.caltavik.felix.readiness.fragment.ProgramCertificate> {
    /**
     * Reads the fragment's keys without opening an object itself, because this adapter is not
     * wrapped with obj() anywhere in this file. The reader must therefore already be positioned
     * inside the enclosing JSON object when this is called.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramCertificate {
      var _id: String? = null
      var _status: com.caltavik.felix.readiness.type.UserCertificationStatus? = null
      var _certification: com.caltavik.felix.readiness.fragment.ProgramCertificate.Certification? = null
      var _certificate: com.caltavik.felix.readiness.fragment.ProgramCertificate.Certificate? = null

      while (true) {
        // selectName returns the index in RESPONSE_NAMES of the next matching key and -1 once the
        // object has no more keys, which ends the loop through else. Key order in the JSON does
        // not matter, and a repeated key overwrites the earlier value. For example,
        // {"status":…,"id":"a"} makes the loop see 1, then 0, then -1.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = com.caltavik.felix.readiness.type.adapter.UserCertificationStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _certification = Certification.obj().fromJson(reader, customScalarAdapters)
          // certificate may be absent or JSON null: nullable() maps null to a Kotlin null, and
          // obj() opens and closes the nested object around the Certificate adapter.
          3 -> _certificate = Certificate.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks make id, status and certification required. If any of these keys was
      // missing, its variable is still null and construction throws NullPointerException. A
      // missing certificate only leaves that field null.
      return com.caltavik.felix.readiness.fragment.ProgramCertificate(id = _id!!, status = _status!!, certification = _certification!!,
          certificate = _certificate)
    }

    /**
     * Writes names and values only, so the caller must open and close this object. Nested objects
     * get their braces from obj(), which wraps them here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramCertificate) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("status")
      com.caltavik.felix.readiness.type.adapter.UserCertificationStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("certification")
      Certification.obj().toJson(writer, customScalarAdapters, value.certification)

      writer.name("certificate")
      Certificate.obj().nullable().toJson(writer, customScalarAdapters, value.certificate)
    }

    /**
     * Each name's position is the index the when branches in fromJson match on. Reordering or
     * inserting entries without renumbering those branches would send values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "status", "certification",
        "certificate")
  }

  object Certificate : Adapter<com.caltavik.felix.readiness.fragment.ProgramCertificate.Certificate> {
    /**
     * Every field here is optional, so this method never throws for a missing key. An empty object
     * {} yields a Certificate whose three fields are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramCertificate.Certificate {
      var _awarded: com.caltavik.felix.readiness.fragment.ProgramCertificate.Awarded? = null
      var _expirationDate: Long? = null
      var _recertificationPeriod: com.caltavik.felix.readiness.fragment.ProgramCertificate.RecertificationPeriod? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _awarded = Awarded.obj().nullable().fromJson(reader, customScalarAdapters)
          // expirationDate is read through the project's dateTimeAdapter into a Long, and
          // nullable() lets the response carry null for it.
          1 -> _expirationDate = dateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _recertificationPeriod = RecertificationPeriod.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.caltavik.felix.readiness.fragment.ProgramCertificate.Certificate(awarded = _awarded, expirationDate = _expirationDate,
          recertificationPeriod = _recertificationPeriod)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramCertificate.Certificate) {
      writer.name("awarded")
      Awarded.obj().nullable().toJson(writer, customScalarAdapters, value.awarded)

      writer.name("expirationDate")
      dateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.expirationDate)

      writer.name("recertificationPeriod")
      RecertificationPeriod.obj().nullable().toJson(writer, customScalarAdapters, value.recertificationPeriod)
    }

    val RESPONSE_NAMES: List<String> = listOf("awarded", "expirationDate",
        "recertificationPeriod")
  }

  object RecertificationPeriod : Adapter<com.caltavik.felix.readiness.fragment.ProgramCertificate.RecertificationPeriod> {
    /**
     * The period itself is optional in Certificate, but once present both start and end are
     * required. Neither bound is compared with the other.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramCertificate.RecertificationPeriod {
      var _start: Long? = null
      var _end: Long? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _start = dateTimeAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end = dateTimeAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either start or end is missing, the !! throws NullPointerException, so a half-filled
      // period never reaches the model.
      return com.caltavik.felix.readiness.fragment.ProgramCertificate.RecertificationPeriod(start = _start!!, end = _end!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramCertificate.RecertificationPeriod) {
      writer.name("start")
      dateTimeAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      dateTimeAdapter.toJson(writer, customScalarAdapters, value.end)
    }

    val RESPONSE_NAMES: List<String> = listOf("start", "end")
  }

  object Awarded : Adapter<com.caltavik.felix.readiness.fragment.ProgramCertificate.Awarded> {
    /**
     * Inside an awarded object both date and signedMediaUrl are required. The whole awarded entry
     * may still be null, because Certificate reads it through nullable().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramCertificate.Awarded {
      var _date: Long? = null
      var _signedMediaUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _date = dateTimeAdapter.fromJson(reader, customScalarAdapters)
          1 -> _signedMediaUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing date or signedMediaUrl leaves its variable null, and the matching !! throws
      // here.
      return com.caltavik.felix.readiness.fragment.ProgramCertificate.Awarded(date = _date!!, signedMediaUrl = _signedMediaUrl!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramCertificate.Awarded) {
      writer.name("date")
      dateTimeAdapter.toJson(writer, customScalarAdapters, value.date)

      writer.name("signedMediaUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.signedMediaUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf("date", "signedMediaUrl")
  }

  object Certification : Adapter<com.caltavik.felix.readiness.fragment.ProgramCertificate.Certification> {
    /**
     * Six of the eight fields are required. ruleId and certificatePreviewUrl go through
     * NullableStringAdapter, so a missing key and a JSON null both leave them null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramCertificate.Certification {
      var _id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _state: com.caltavik.felix.readiness.type.CertificationState? = null
      var _validity: com.caltavik.felix.readiness.fragment.ProgramCertificate.Validity? = null
      var _recertificationEnabled: Boolean? = null
      var _ruleId: String? = null
      var _certificatePreviewUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _state = com.caltavik.felix.readiness.type.adapter.CertificationState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // validity is wrapped with obj() but not nullable(), so a JSON null here is not accepted
          // the way it is for the optional fields.
          4 -> _validity = Validity.obj().fromJson(reader, customScalarAdapters)
          5 -> _recertificationEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _ruleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _certificatePreviewUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing required key, such as state or validity, makes its !! throw
      // NullPointerException. The two optional strings are passed on as read, possibly null.
      return com.caltavik.felix.readiness.fragment.ProgramCertificate.Certification(id = _id!!, name = _name!!, description =
          _description!!, state = _state!!, validity = _validity!!, recertificationEnabled =
          _recertificationEnabled!!, ruleId = _ruleId, certificatePreviewUrl =
          _certificatePreviewUrl)
    }

    /**
     * Writes all eight keys in RESPONSE_NAMES order. The two nullable strings are written even
     * when they are null, so the output always has the same set of keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramCertificate.Certification) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("state")
      com.caltavik.felix.readiness.type.adapter.CertificationState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)

      writer.name("validity")
      Validity.obj().toJson(writer, customScalarAdapters, value.validity)

      writer.name("recertificationEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.recertificationEnabled)

      writer.name("ruleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ruleId)

      writer.name("certificatePreviewUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.certificatePreviewUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "name", "description",
        "state", "validity", "recertificationEnabled", "ruleId", "certificatePreviewUrl")
  }

  object Validity : Adapter<com.caltavik.felix.readiness.fragment.ProgramCertificate.Validity> {
    /**
     * Only validityType is required. relativeExpiryTime and absoluteExpiryTime are each nullable.
     * The adapter does not check that either one is present or that it matches validityType.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramCertificate.Validity {
      var _validityType: com.caltavik.felix.readiness.type.CertificationValidityType? = null
      var _relativeExpiryTime: com.caltavik.felix.readiness.fragment.ProgramCertificate.RelativeExpiryTime? = null
      var _absoluteExpiryTime: Long? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _validityType = com.caltavik.felix.readiness.type.adapter.CertificationValidityType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // relativeExpiryTime is a nested object, so obj() handles its braces, and nullable()
          // accepts null for it.
          1 -> _relativeExpiryTime = RelativeExpiryTime.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _absoluteExpiryTime = dateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the validityType !! can throw here. The two expiry fields pass through unchanged, so
      // both may end up null together.
      return com.caltavik.felix.readiness.fragment.ProgramCertificate.Validity(validityType = _validityType!!, relativeExpiryTime =
          _relativeExpiryTime, absoluteExpiryTime = _absoluteExpiryTime)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramCertificate.Validity) {
      writer.name("validityType")
      com.caltavik.felix.readiness.type.adapter.CertificationValidityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.validityType)

      writer.name("relativeExpiryTime")
      RelativeExpiryTime.obj().nullable().toJson(writer, customScalarAdapters, value.relativeExpiryTime)

      writer.name("absoluteExpiryTime")
      dateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.absoluteExpiryTime)
    }

    val RESPONSE_NAMES: List<String> = listOf("validityType",
        "relativeExpiryTime", "absoluteExpiryTime")
  }

  object RelativeExpiryTime : Adapter<com.caltavik.felix.readiness.fragment.ProgramCertificate.RelativeExpiryTime> {
    /**
     * A relative expiry pairs a TimeUnit with an integer count, and both keys are required. For
     * example, {"unit":…,"value":30} yields value 30. The sign and range of the count are not
     * checked.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.ProgramCertificate.RelativeExpiryTime {
      var _unit: com.caltavik.felix.readiness.type.TimeUnit? = null
      var _value: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unit = com.caltavik.felix.readiness.type.adapter.TimeUnit_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter reads the count as a Kotlin Int, so a number outside the Int range is not
          // read as a valid count.
          1 -> _value = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing unit or value makes its !! throw NullPointerException before the model is built.
      return com.caltavik.felix.readiness.fragment.ProgramCertificate.RelativeExpiryTime(unit = _unit!!, value = _value!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.ProgramCertificate.RelativeExpiryTime) {
      writer.name("unit")
      com.caltavik.felix.readiness.type.adapter.TimeUnit_ResponseAdapter.toJson(writer, customScalarAdapters, value.unit)

      writer.name("value")
      IntAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Index 0 is unit and index 1 is value, matching the when branches in fromJson and the write
     * order in toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("unit", "value")
  }
}
