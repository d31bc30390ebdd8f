/*
 * Converts the JSON response of the program certifications query to and from nested
 * ProgramCertificationsQuery model objects. Each nested adapter handles one level of nesting
 * (Data, User, GetUser, AccessibleSeries, a list of Edge, Node, Certifications, then a list of
 * Data1) and calls the adapter for the next level down. Data1 reads its own __typename, then
 * rewinds the reader and passes the same JSON object to ProgramCertificateImpl_ResponseAdapter for
 * the fragment's fields. Fields read with a trailing !! are required: if the key is missing, a
 * NullPointerException is thrown when the model is built.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ProgramCertificationsQuery
import com.caltavik.felix.readiness.fragment.ProgramCertificateImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

public object ProgramCertificationsQuery_ResponseAdapter {
  public object Data : Adapter<ProgramCertificationsQuery.Data> {
    /**
     * selectName returns the position of the next key within this list, so each when branch number
     * must match this order; for example, in Certifications "total" is index 1 and is read with
     * IntAdapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramCertificationsQuery.Data {
      var _user: ProgramCertificationsQuery.User? = null

      // The loop keeps reading keys until selectName gives a result with no branch, and then the
      // model is built from whatever was collected.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable wrapper lets a JSON null here become a null user instead of failing.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProgramCertificationsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgramCertificationsQuery.Data) {
      writer.name("user")
      // obj() wraps the adapter so it writes the braces of the nested object around the fields
      // that User.toJson writes.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object User : Adapter<ProgramCertificationsQuery.User> {
    public val RESPONSE_NAMES: List<String> = listOf("getUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramCertificationsQuery.User {
      var _getUser: ProgramCertificationsQuery.GetUser? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getUser = GetUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // getUser is required, so if the key never appeared, _getUser stays null and !! throws.
      return ProgramCertificationsQuery.User(
        getUser = _getUser!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgramCertificationsQuery.User) {
      writer.name("getUser")
      GetUser.obj().toJson(writer, customScalarAdapters, value.getUser)
    }
  }

  public object GetUser : Adapter<ProgramCertificationsQuery.GetUser> {
    public val RESPONSE_NAMES: List<String> = listOf("accessibleSeries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProgramCertificationsQuery.GetUser {
      var _accessibleSeries: ProgramCertificationsQuery.AccessibleSeries? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // accessibleSeries may be null, so nothing is forced here.
          0 -> _accessibleSeries = AccessibleSeries.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProgramCertificationsQuery.GetUser(
        accessibleSeries = _accessibleSeries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgramCertificationsQuery.GetUser) {
      writer.name("accessibleSeries")
      AccessibleSeries.obj().nullable().toJson(writer, customScalarAdapters,
          value.accessibleSeries)
    }
  }

  public object AccessibleSeries : Adapter<ProgramCertificationsQuery.AccessibleSeries> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramCertificationsQuery.AccessibleSeries {
      var _edges: List<ProgramCertificationsQuery.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The edges list itself may be null, but the list wrapper sits inside nullable, so each
          // element inside it goes through the non-null Edge adapter.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ProgramCertificationsQuery.AccessibleSeries(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgramCertificationsQuery.AccessibleSeries) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  public object Edge : Adapter<ProgramCertificationsQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProgramCertificationsQuery.Edge {
      var _node: ProgramCertificationsQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every edge must carry a node, otherwise !! throws.
      return ProgramCertificationsQuery.Edge(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgramCertificationsQuery.Edge) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<ProgramCertificationsQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("certifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProgramCertificationsQuery.Node {
      var _certifications: ProgramCertificationsQuery.Certifications? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _certifications = Certifications.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // certifications is required on every node.
      return ProgramCertificationsQuery.Node(
        certifications = _certifications!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgramCertificationsQuery.Node) {
      writer.name("certifications")
      Certifications.obj().toJson(writer, customScalarAdapters, value.certifications)
    }
  }

  public object Certifications : Adapter<ProgramCertificationsQuery.Certifications> {
    /**
     * The key order fixes the branch indexes below: 0 is seriesId, 1 is total and 2 is data.
     */
    public val RESPONSE_NAMES: List<String> = listOf("seriesId", "total", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProgramCertificationsQuery.Certifications {
      var _seriesId: String? = null
      var _total: Int? = null
      var _data: List<ProgramCertificationsQuery.Data1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _seriesId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element, which is what allows Data1.fromJson to call
          // reader.rewind() and read the same object a second time.
          2 -> _data = Data1.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // seriesId and total must both have been present; data is allowed to stay null.
      return ProgramCertificationsQuery.Certifications(
        seriesId = _seriesId!!,
        total = _total!!,
        data = _data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgramCertificationsQuery.Certifications) {
      writer.name("seriesId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seriesId)

      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("data")
      // The same buffered, nullable list wrapping is used here as in fromJson, so the written
      // shape matches what is read.
      Data1.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.data)
    }
  }

  public object Data1 : Adapter<ProgramCertificationsQuery.Data1> {
    /**
     * Only __typename is matched here; the loop ignores every other key, and the fragment adapter
     * reads those keys after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProgramCertificationsQuery.Data1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's fields
      reader.rewind()
      // The rewind must come before this call: without it, the fragment adapter would start after
      // the keys already read by the loop.
      val programCertificate = ProgramCertificateImpl_ResponseAdapter.ProgramCertificate.fromJson(reader, customScalarAdapters)

      // __typename is required, so a missing key throws here.
      return ProgramCertificationsQuery.Data1(
        __typename = __typename!!, programCertificate = programCertificate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: ProgramCertificationsQuery.Data1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written straight into the same JSON object after __typename,
      // with no name of their own, which flattens them as in the response.
      ProgramCertificateImpl_ResponseAdapter.ProgramCertificate.toJson(writer, customScalarAdapters, value.programCertificate)
    }
  }
}
