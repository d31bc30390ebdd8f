/*
 * Converts the dashboard query's JSON response to nested Kotlin objects and back, with one adapter
 * object for each level of the selection. Reading starts at Data and goes down through User,
 * GetUser, Dashboard, Devices and Mobile, with side branches to AccessibleModules,
 * StaticWidgetsMap and Company; each level hands its nested objects to the next adapter through
 * obj() and, for optional fields, nullable(). Every fromJson matches keys against its
 * RESPONSE_NAMES with selectName, stores each value in a local variable chosen by index, and
 * builds the result once the loop ends. Required fields are checked with !! at that point, so a
 * missing key throws there rather than while reading. toJson writes the same keys in a fixed
 * order.
 */
package com.caltavik.felix.widget.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.widget.GetActiveDashBoardWithContentQuery
import com.caltavik.felix.widget.fragment.DeviceImpl_ResponseAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

public object GetActiveDashBoardWithContentQuery_ResponseAdapter {
  public object Data : Adapter<GetActiveDashBoardWithContentQuery.Data> {
    /**
     * The index of each name is the number of its when branch in fromJson ("user" is 0, "company"
     * is 1), so the list and the branches must be changed together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("user", "company")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActiveDashBoardWithContentQuery.Data {
      var _user: GetActiveDashBoardWithContentQuery.User? = null
      var _company: GetActiveDashBoardWithContentQuery.Company? = null
      // Any result from selectName other than a listed index ends the loop, so the object is
      // consumed key by key until the reader reports no further match.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Wrapping in nullable() lets a JSON null leave user as null instead of failing inside
          // the User adapter.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _company = Company.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Both fields are nullable, so an empty object or an object missing either key still
      // produces a Data with nulls rather than an exception.
      return GetActiveDashBoardWithContentQuery.Data(
        user = _user,
        company = _company
      )
    }

    /**
     * Writes only name/value pairs; the nested adapters get their enclosing object from obj(), so
     * whoever calls this must open and close the object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActiveDashBoardWithContentQuery.Data,
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("company")
      Company.obj().nullable().toJson(writer, customScalarAdapters,
          value.company)
    }
  }

  public object User : Adapter<GetActiveDashBoardWithContentQuery.User> {
    public val RESPONSE_NAMES: List<String> = listOf("getUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActiveDashBoardWithContentQuery.User {
      var _getUser: GetActiveDashBoardWithContentQuery.GetUser? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // GetUser is not wrapped in nullable(), so the value under "getUser" has to be an
          // object.
          0 -> _getUser = GetUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "getUser" never appeared, _getUser is still null and !! throws a NullPointerException.
      return GetActiveDashBoardWithContentQuery.User(
        getUser = _getUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActiveDashBoardWithContentQuery.User,
    ) {
      writer.name("getUser")
      GetUser.obj().toJson(writer, customScalarAdapters, value.getUser)
    }
  }

  public object GetUser : Adapter<GetActiveDashBoardWithContentQuery.GetUser> {
    public val RESPONSE_NAMES: List<String> = listOf("accessibleModules", "dashboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActiveDashBoardWithContentQuery.GetUser {
      var _accessibleModules: GetActiveDashBoardWithContentQuery.AccessibleModules? = null
      var _dashboard: GetActiveDashBoardWithContentQuery.Dashboard? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // accessibleModules may be null or absent, while dashboard below is required and fails
          // at !! if it is missing.
          0 -> _accessibleModules =
              AccessibleModules.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _dashboard = Dashboard.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetActiveDashBoardWithContentQuery.GetUser(
        accessibleModules = _accessibleModules,
        dashboard = _dashboard!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActiveDashBoardWithContentQuery.GetUser,
    ) {
      writer.name("accessibleModules")
      AccessibleModules.obj().nullable().toJson(writer, customScalarAdapters,
          value.accessibleModules)
      writer.name("dashboard")
      Dashboard.obj().toJson(writer, customScalarAdapters, value.dashboard)
    }
  }

  public object Dashboard : Adapter<GetActiveDashBoardWithContentQuery.Dashboard> {
    /**
     * Indices 0 to 5 match the when branches below, for example "devices" is 4 and
     * "staticWidgetsMap" is 5.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "localeUrl", "name", "description",
        "devices", "staticWidgetsMap")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActiveDashBoardWithContentQuery.Dashboard {
      var _id: String? = null
      // localeUrl is read with AnyAdapter, so it holds whatever JSON value arrives (string,
      // number, map or list) as an untyped Any.
      var _localeUrl: Any? = null
      var _name: String? = null
      var _description: String? = null
      var _devices: GetActiveDashBoardWithContentQuery.Devices? = null
      var _staticWidgetsMap: List<GetActiveDashBoardWithContentQuery.StaticWidgetsMap>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _localeUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _devices = Devices.obj().fromJson(reader, customScalarAdapters)
          // nullable() wraps the list and not its items, so the whole list may be null but each
          // element must be a non-null object.
          5 -> _staticWidgetsMap =
              StaticWidgetsMap.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every field except staticWidgetsMap is required; a response without "description", for
      // example, throws at its !! even when all other keys are present.
      return GetActiveDashBoardWithContentQuery.Dashboard(
        id = _id!!,
        localeUrl = _localeUrl!!,
        name = _name!!,
        description = _description!!,
        devices = _devices!!,
        staticWidgetsMap = _staticWidgetsMap
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActiveDashBoardWithContentQuery.Dashboard,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("localeUrl")
      AnyAdapter.toJson(writer, customScalarAdapters, value.localeUrl)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("devices")
      Devices.obj().toJson(writer, customScalarAdapters, value.devices)
      writer.name("staticWidgetsMap")
      StaticWidgetsMap.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.staticWidgetsMap)
    }
  }

  public object Devices : Adapter<GetActiveDashBoardWithContentQuery.Devices> {
    public val RESPONSE_NAMES: List<String> = listOf("mobile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActiveDashBoardWithContentQuery.Devices {
      var _mobile: GetActiveDashBoardWithContentQuery.Mobile? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the mobile object so that Mobile.fromJson can rewind the reader and
          // parse the same object a second time for the fragment fields.
          0 -> _mobile = Mobile.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetActiveDashBoardWithContentQuery.Devices(
        mobile = _mobile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActiveDashBoardWithContentQuery.Devices,
    ) {
      writer.name("mobile")
      Mobile.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.mobile)
    }
  }

  /**
   * Reads __typename in a first pass, then passes the rewound reader to the Device fragment
   * adapter, which reads its own fields from the same JSON object.
   */
  public object Mobile : Adapter<GetActiveDashBoardWithContentQuery.Mobile> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActiveDashBoardWithContentQuery.Mobile {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is listed here; the fragment's fields fall to the else branch and are
          // read in the second pass after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again after rewinding
      val device =
          DeviceImpl_ResponseAdapter.Device.fromJson(reader.apply { rewind() }, customScalarAdapters)
      // __typename is required, so a mobile object without it throws here even when the fragment
      // fields parsed.
      return GetActiveDashBoardWithContentQuery.Mobile(
        `__typename` = __typename!!,
        device = device
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActiveDashBoardWithContentQuery.Mobile,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same object as __typename, so the output
      // stays flat instead of nesting a separate "device" key.
      DeviceImpl_ResponseAdapter.Device.toJson(writer, customScalarAdapters, value.device)
    }
  }

  /**
   * Parses one element of the staticWidgetsMap list; both id and key are required strings.
   */
  public object StaticWidgetsMap : Adapter<GetActiveDashBoardWithContentQuery.StaticWidgetsMap>
      {
    public val RESPONSE_NAMES: List<String> = listOf("id", "key")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActiveDashBoardWithContentQuery.StaticWidgetsMap {
      var _id: String? = null
      var _key: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A list element that lacks "id" or "key" throws here and fails the whole Dashboard parse.
      return GetActiveDashBoardWithContentQuery.StaticWidgetsMap(
        id = _id!!,
        key = _key!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActiveDashBoardWithContentQuery.StaticWidgetsMap,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  public object AccessibleModules : Adapter<GetActiveDashBoardWithContentQuery.AccessibleModules>
      {
    public val RESPONSE_NAMES: List<String> = listOf("total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActiveDashBoardWithContentQuery.AccessibleModules {
      var _total: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter expects a JSON number that fits in an Int.
          0 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // total is required, so an accessibleModules object without it throws, even though the
      // accessibleModules field itself is optional.
      return GetActiveDashBoardWithContentQuery.AccessibleModules(
        total = _total!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActiveDashBoardWithContentQuery.AccessibleModules,
    ) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  public object Company : Adapter<GetActiveDashBoardWithContentQuery.Company> {
    public val RESPONSE_NAMES: List<String> = listOf("mobileWidgetsConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetActiveDashBoardWithContentQuery.Company {
      var _mobileWidgetsConfig: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null; an absent key also leaves
          // mobileWidgetsConfig null, so Company never fails on this field.
          0 -> _mobileWidgetsConfig = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetActiveDashBoardWithContentQuery.Company(
        mobileWidgetsConfig = _mobileWidgetsConfig
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetActiveDashBoardWithContentQuery.Company,
    ) {
      writer.name("mobileWidgetsConfig")
      // A null value is written as an explicit JSON null under "mobileWidgetsConfig" and the key
      // is never left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileWidgetsConfig)
    }
  }
}
