/*
 * Converts between the JSON fields of a module version and the EntityVersionDataGQL model, in both
 * directions. The top adapter reads the shared fields of the current object in one pass. If
 * __typename is Mission, it rewinds the reader and passes the same object to OnMission, which
 * picks out the mission-only fields. Nested objects under those fields go through their own
 * adapters. Each is wrapped in obj() so that it opens and closes its own JSON object, and in
 * nullable() where the model field may be null. Writing calls the same adapters in a fixed field
 * order and adds the mission fields only when onMission is present.
 */
package com.caltavik.felix.basecoaching.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.basecoaching.type.ModuleType
import com.caltavik.felix.basecoaching.type.PlayableObjectType
import com.caltavik.felix.basecoaching.type.TimePeriodUnitType
import com.caltavik.felix.basecoaching.type.TopMissionsDisplay
import com.caltavik.felix.basecoaching.type.adapter.ModuleType_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.PlayableObjectType_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.TimePeriodUnitType_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.TopMissionsDisplay_ResponseAdapter

/**
 * Reads and writes the fields of the EntityVersionDataGQL fragment inside the enclosing JSON object.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName")
object EntityVersionDataGQLImpl_ResponseAdapter {
  /**
   * The mission-only names are not in this adapter's RESPONSE_NAMES. They are read in the second
   * pass by OnMission after the rewind, so this adapter and OnMission must agree on which names
   * each one owns.
   */
  object EntityVersionDataGQL : Adapter<com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL> {
    /**
     * Order matters here. selectName returns a position in this list, and the when branches in
     * fromJson are keyed by those positions. For example, moduleId is position 1 and branch 1
     * reads it as a String. Inserting a name in the middle shifts every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "moduleId", "version", "type", "randomizationEnabled", "playableObjectId", "playableObjectType")

    /**
     * Stores each field in a local as its name comes up, in whatever order the JSON gives them. If
     * a name appears twice, the later value overwrites the earlier one. The loop ends once
     * selectName returns anything outside 0 to 6. Required fields are asserted afterwards, so a
     * response without version throws at the !! below. A response without randomizationEnabled
     * simply leaves it null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL {
      var ___typename: String? = null
      var _moduleId: String? = null
      var _version: Int? = null
      var _type: ModuleType? = null
      var _randomizationEnabled: Boolean? = null
      var _playableObjectId: String? = null
      var _playableObjectType: PlayableObjectType? = null
      // Set only by the second pass below. It stays null for every __typename other than Mission.
      var _onMission: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.OnMission? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _moduleId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _version = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _type = ModuleType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // This is the only nullable scalar at this level. It is read with the nullable adapter,
          // so a JSON null becomes null instead of failing.
          4 -> _randomizationEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _playableObjectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both enum fields here are required and are read without nullable(). A JSON null for
          // them is therefore not turned into a Kotlin null.
          6 -> _playableObjectType = PlayableObjectType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is checked on its own, before the other fields, because the type condition
      // below needs it. A missing value throws IllegalStateException with this message. The other
      // required fields are only checked by !! at construction.
      check(___typename != null) {
        "__typename was not found"
      }
      // Evaluates the fragment's type condition against the __typename just read, with the
      // operation's variables taken from the adapter context. With __typename "Mission" it is true
      // and the mission fields are read. With any other value, for example "Lesson", onMission
      // stays null.
      if (possibleTypes("Mission").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // The loop above has already moved past the object's fields, so the reader goes back to
        // the start of the same object. OnMission then scans it again from the beginning and takes
        // only its own names. This needs a reader that supports rewind.
        reader.rewind()
        _onMission = OnMission.fromJson(reader, customScalarAdapters)
      }

      // Required fields are unwrapped here. randomizationEnabled and onMission are the only values
      // passed on as possibly null.
      return com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL(
        __typename = ___typename!!,
        moduleId = _moduleId!!,
        version = _version!!,
        type = _type!!,
        randomizationEnabled = _randomizationEnabled,
        playableObjectId = _playableObjectId!!,
        playableObjectType = _playableObjectType!!,
        onMission = _onMission
      )
    }

    /**
     * Writes names and values only, with no beginObject or endObject, so the caller must already
     * have opened the object. The fields go out in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("moduleId")
      StringAdapter.toJson(writer, customScalarAdapters, value.moduleId)
      writer.name("version")
      IntAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("type")
      ModuleType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("randomizationEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.randomizationEnabled)
      writer.name("playableObjectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playableObjectId)
      writer.name("playableObjectType")
      PlayableObjectType_ResponseAdapter.toJson(writer, customScalarAdapters, value.playableObjectType)

      // The mission fields are written into the same object, not under a nested key. This matches
      // how fromJson re-reads them from that same object after the rewind.
      if (value.onMission != null) {
        OnMission.toJson(writer, customScalarAdapters, value.onMission)
      }
    }
  }

  /**
   * Reads the mission-only fields from the object that the outer adapter rewound. Like the outer
   * adapter, it opens no object itself.
   */
  object OnMission : Adapter<com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.OnMission> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "passingCutOff", "displayTopMissions", "certificateExpiryPeriodValue", "certificateExpiryPeriodUnit")

    /**
     * passingCutOff and displayTopMissions are required, and a missing one throws at the !! below.
     * Both certificate expiry objects may be absent or JSON null and are then passed on as null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.OnMission {
      var ___typename: String? = null
      var _passingCutOff: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.PassingCutOff? = null
      var _displayTopMissions: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.DisplayTopMissions? = null
      var _certificateExpiryPeriodValue: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.CertificateExpiryPeriodValue? = null
      var _certificateExpiryPeriodUnit: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.CertificateExpiryPeriodUnit? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens the nested JSON object, runs PassingCutOff on its fields, and closes it
          // again. PassingCutOff itself never touches the braces.
          1 -> _passingCutOff = PassingCutOff.obj().fromJson(reader, customScalarAdapters)
          2 -> _displayTopMissions = DisplayTopMissions.obj().fromJson(reader, customScalarAdapters)
          // Wrapping obj() in nullable() accepts an explicit JSON null here and yields null,
          // instead of expecting an object.
          3 -> _certificateExpiryPeriodValue = CertificateExpiryPeriodValue.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _certificateExpiryPeriodUnit = CertificateExpiryPeriodUnit.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.OnMission(
        __typename = ___typename!!,
        passingCutOff = _passingCutOff!!,
        displayTopMissions = _displayTopMissions!!,
        certificateExpiryPeriodValue = _certificateExpiryPeriodValue,
        certificateExpiryPeriodUnit = _certificateExpiryPeriodUnit
      )
    }

    /**
     * Both certificate fields are always written, even when null. The nullable wrappers then emit
     * the key with a JSON null value rather than leaving it out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.OnMission) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("passingCutOff")
      PassingCutOff.obj().toJson(writer, customScalarAdapters, value.passingCutOff)
      writer.name("displayTopMissions")
      DisplayTopMissions.obj().toJson(writer, customScalarAdapters, value.displayTopMissions)
      writer.name("certificateExpiryPeriodValue")
      CertificateExpiryPeriodValue.obj().nullable().toJson(writer, customScalarAdapters, value.certificateExpiryPeriodValue)
      writer.name("certificateExpiryPeriodUnit")
      CertificateExpiryPeriodUnit.obj().nullable().toJson(writer, customScalarAdapters, value.certificateExpiryPeriodUnit)
    }
  }

  /**
   * Adapter for the object under passingCutOff. It is only reached through obj(), which supplies
   * the surrounding braces.
   */
  object PassingCutOff : Adapter<com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.PassingCutOff> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "score", "enabled")

    /**
     * score may be absent or null, but enabled must be a boolean. If enabled is missing, the !! at
     * construction fails.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.PassingCutOff {
      var ___typename: String? = null
      var _score: Int? = null
      var _enabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.PassingCutOff(
        __typename = ___typename!!,
        score = _score,
        enabled = _enabled!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.PassingCutOff) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("score")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
  }

  /**
   * Adapter for the object under displayTopMissions. Its one data field is a required enum, read
   * through the generated enum adapter without nullable().
   */
  object DisplayTopMissions : Adapter<com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.DisplayTopMissions> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "displayCriteria")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.DisplayTopMissions {
      var ___typename: String? = null
      var _displayCriteria: TopMissionsDisplay? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayCriteria = TopMissionsDisplay_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.DisplayTopMissions(
        __typename = ___typename!!,
        displayCriteria = _displayCriteria!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.DisplayTopMissions) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("displayCriteria")
      TopMissionsDisplay_ResponseAdapter.toJson(writer, customScalarAdapters, value.displayCriteria)
    }
  }

  /**
   * Adapter for the object under certificateExpiryPeriodValue. The expiry object inside it carries
   * a numeric value and is read by Expiry, not Expiry1.
   */
  object CertificateExpiryPeriodValue : Adapter<com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.CertificateExpiryPeriodValue> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "expiry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.CertificateExpiryPeriodValue {
      var ___typename: String? = null
      var _expiry: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.Expiry? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // expiry is required inside this object. When the outer certificateExpiryPeriodValue
          // object is present but lacks expiry, the !! below throws.
          1 -> _expiry = Expiry.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.CertificateExpiryPeriodValue(
        __typename = ___typename!!,
        expiry = _expiry!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.CertificateExpiryPeriodValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("expiry")
      Expiry.obj().toJson(writer, customScalarAdapters, value.expiry)
    }
  }

  /**
   * Holds the integer under certificateExpiryPeriodValue.expiry. An absent value or a JSON null
   * gives null.
   */
  object Expiry : Adapter<com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.Expiry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.Expiry {
      var ___typename: String? = null
      var _value: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.Expiry(
        __typename = ___typename!!,
        value = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.Expiry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Uses the same key, expiry, as CertificateExpiryPeriodValue, but here the nested object carries
   * unitType and maps to Expiry1. The two adapters therefore cannot stand in for each other.
   */
  object CertificateExpiryPeriodUnit : Adapter<com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.CertificateExpiryPeriodUnit> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "expiry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.CertificateExpiryPeriodUnit {
      var ___typename: String? = null
      var _expiry: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.Expiry1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _expiry = Expiry1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.CertificateExpiryPeriodUnit(
        __typename = ___typename!!,
        expiry = _expiry!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.CertificateExpiryPeriodUnit) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("expiry")
      Expiry1.obj().toJson(writer, customScalarAdapters, value.expiry)
    }
  }

  /**
   * Reads the unit under certificateExpiryPeriodUnit.expiry. unitType is optional and is read
   * through nullable(), so a JSON null gives null.
   */
  object Expiry1 : Adapter<com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.Expiry1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "unitType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.Expiry1 {
      var ___typename: String? = null
      var _unitType: TimePeriodUnitType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _unitType = TimePeriodUnitType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.Expiry1(
        __typename = ___typename!!,
        unitType = _unitType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQL.Expiry1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("unitType")
      // A null unitType is written as an explicit JSON null, not omitted.
      TimePeriodUnitType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.unitType)
    }
  }
}
