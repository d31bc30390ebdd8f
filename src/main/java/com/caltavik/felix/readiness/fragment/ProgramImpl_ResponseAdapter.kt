/*
 * Converts the Program fragment model to and from JSON for the Apollo runtime. The Program adapter
 * reads the top-level object field by field and hands nested objects to the Invitation,
 * Certifications, Series and Data adapters. Series and Data read only __typename, then rewind and
 * pass the same object to the ProgramStatic and ProgramCertificate fragment adapters, which fill
 * in the rest. Reading collects fields into local nullables in whatever order they arrive and
 * builds the model once the object ends, while writing emits fields in one fixed order.
 */
package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.SeriesInviteType
import com.caltavik.felix.readiness.type.UserSeriesVisibility
import com.caltavik.felix.readiness.type.adapter.SeriesInviteType_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.UserSeriesVisibility_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProgramImpl_ResponseAdapter {
    /**
     * Adapter for the fragment root; it reads and writes only the fields inside the object, while
     * the obj() wrapper around it handles the object's opening and closing.
     */
    object Program : Adapter<com.caltavik.felix.readiness.fragment.Program> {
        /**
         * The position of each name is the index that fromJson's when branches match on, so
         * adding, removing or reordering a name here means renumbering those branches too.
         */
        val RESPONSE_NAMES: List<String> = listOf(
                "rating",
                "invitation",
                "totalModules",
                "completedModules",
                "inProgressModules",
                "certifications",
                "series",
                "visibility"
                )

        /**
         * Each field lands in its own local as selectName reports it, so field order in the JSON
         * does not matter; for example, a "series" key selects index 6 whether it arrives first or
         * last.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.caltavik.felix.readiness.fragment.Program {
            var __rating: Int? = null
            var __invitation: com.caltavik.felix.readiness.fragment.Program.Invitation? = null
            var __totalModules: Int? = null
            var __completedModules: Int? = null
            var __inProgressModules: Int? = null
            var __certifications: com.caltavik.felix.readiness.fragment.Program.Certifications? = null
            var __series: com.caltavik.felix.readiness.fragment.Program.Series? = null
            var __visibility: UserSeriesVisibility? = null
            // Any result from selectName other than 0 to 7 breaks the loop, which ends reading of
            // this object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The whole invitation may be absent or null and then stays null, but once
                    // present its own fields are required by Invitation.fromJson.
                    1 -> __invitation = Invitation.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    2 -> __totalModules = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> __completedModules = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> __inProgressModules = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // Certifications uses the non-nullable object wrapper and is asserted with !!
                    // below, so it is a required part of every Program.
                    5 -> __certifications = Certifications.obj().fromJson(reader, customScalarAdapters)
                    // obj(true) is the buffered wrapper, which Series.fromJson needs because it
                    // rewinds the reader to read the same object a second time.
                    6 -> __series = Series.obj(true).fromJson(reader, customScalarAdapters)
                    7 -> __visibility = UserSeriesVisibility_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rating, invitation and the three module counts may stay null, while certifications,
            // series and visibility use !!, so a response missing any of those three throws
            // NullPointerException here.
            return com.caltavik.felix.readiness.fragment.Program(
                    rating = __rating,
                    invitation = __invitation,
                    totalModules = __totalModules,
                    completedModules = __completedModules,
                    inProgressModules = __inProgressModules,
                    certifications = __certifications!!,
                    series = __series!!,
                    visibility = __visibility!!
                    )
        }

        /**
         * Writes the fields in RESPONSE_NAMES order, pairing each name with the same adapter
         * wrapping that fromJson used, so the output can be read back by fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.caltavik.felix.readiness.fragment.Program) {
            writer.name("rating")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
            writer.name("invitation")
            // A null invitation is written as a JSON null through the nullable wrapper instead of
            // being left out.
            Invitation.obj().nullable().toJson(writer, customScalarAdapters, value.invitation)
            writer.name("totalModules")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalModules)
            writer.name("completedModules")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.completedModules)
            writer.name("inProgressModules")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.inProgressModules)
            writer.name("certifications")
            Certifications.obj().toJson(writer, customScalarAdapters, value.certifications)
            writer.name("series")
            // Mirrors the reader, using the buffered wrapper for series.
            Series.obj(true).toJson(writer, customScalarAdapters, value.series)
            writer.name("visibility")
            UserSeriesVisibility_ResponseAdapter.toJson(writer, customScalarAdapters, value.visibility)
        }
    }

    /**
     * Reads a series object in two passes: first its __typename, then the whole object again
     * through the ProgramStatic fragment adapter.
     */
    object Series : Adapter<com.caltavik.felix.readiness.fragment.Program.Series> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename"
                )

        /**
         * The loop only picks up __typename; after rewind, ProgramStatic.fromJson gets a reader
         * positioned at the start of the same buffered object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.caltavik.felix.readiness.fragment.Program.Series {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object from its start
            reader.rewind()
            val programStatic =
                    ProgramStaticImpl_ResponseAdapter.ProgramStatic.fromJson(reader, customScalarAdapters)
            // __typename is required; a series object without it throws NullPointerException even
            // when the fragment read succeeded.
            return com.caltavik.felix.readiness.fragment.Program.Series(
                    __typename!!,
                    programStatic
                    )
        }

        /**
         * The fragment's fields are written into the same JSON object right after __typename, so
         * the output is one flat object, not a nested one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.caltavik.felix.readiness.fragment.Program.Series) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ProgramStaticImpl_ResponseAdapter.ProgramStatic.toJson(writer, customScalarAdapters,
                    value.programStatic)
        }
    }

    /**
     * Holds the certification counts and an optional list of certificate entries.
     */
    object Certifications : Adapter<com.caltavik.felix.readiness.fragment.Program.Certifications> {
        val RESPONSE_NAMES: List<String> = listOf(
                "awardedCount",
                "availableCount",
                "total",
                "data"
                )

        /**
         * The three counts are read with the non-nullable IntAdapter and asserted below, so all
         * three must be present.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.caltavik.felix.readiness.fragment.Program.Certifications {
            var __awardedCount: Int? = null
            var __availableCount: Int? = null
            var __total: Int? = null
            var __data: List<com.caltavik.felix.readiness.fragment.Program.Data>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __awardedCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> __availableCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> __total = IntAdapter.fromJson(reader, customScalarAdapters)
                    // The list as a whole may be null and then stays null, while each entry is a
                    // buffered object read by Data; an empty JSON array gives an empty list.
                    3 -> __data = Data.obj(true).list().nullable()
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // data is passed through without !!, so a certifications object without a data key is
            // still valid and yields null data.
            return com.caltavik.felix.readiness.fragment.Program.Certifications(
                    awardedCount = __awardedCount!!,
                    availableCount = __availableCount!!,
                    total = __total!!,
                    data = __data
                    )
        }

        /**
         * Writes the counts, then the list, using the same list and nullable wrapping as the
         * reader.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.caltavik.felix.readiness.fragment.Program.Certifications) {
            writer.name("awardedCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.awardedCount)
            writer.name("availableCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.availableCount)
            writer.name("total")
            IntAdapter.toJson(writer, customScalarAdapters, value.total)
            writer.name("data")
            Data.obj(true).list().nullable().toJson(writer, customScalarAdapters,
                    value.data)
        }
    }

    /**
     * Reads each certificate entry like Series does: __typename first, then a rewind and a second
     * read through the ProgramCertificate fragment adapter.
     */
    object Data : Adapter<com.caltavik.felix.readiness.fragment.Program.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename"
                )

        /**
         * Called once per list element through the list wrapper, each time on its own buffered
         * object, so rewind only returns to that element's start.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.caltavik.felix.readiness.fragment.Program.Data {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object from its start
            reader.rewind()
            val programCertificate =
                    ProgramCertificateImpl_ResponseAdapter.ProgramCertificate.fromJson(reader, customScalarAdapters)
            // __typename is required here as well, and its absence throws NullPointerException.
            return com.caltavik.felix.readiness.fragment.Program.Data(
                    __typename!!,
                    programCertificate
                    )
        }

        /**
         * The certificate fragment's fields follow __typename inside the same JSON object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.caltavik.felix.readiness.fragment.Program.Data) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ProgramCertificateImpl_ResponseAdapter.ProgramCertificate.toJson(writer, customScalarAdapters,
                    value.programCertificate)
        }
    }

    /**
     * Reads and writes the invitation details, which are only consulted when the invitation itself
     * is present.
     */
    object Invitation : Adapter<com.caltavik.felix.readiness.fragment.Program.Invitation> {
        val RESPONSE_NAMES: List<String> = listOf(
                "isPinned",
                "inviteType",
                "invitedOn"
                )

        /**
         * All three fields are required and read with non-nullable adapters; for example, a JSON
         * key "invitedOn" selects index 2 and is read as an Int.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.caltavik.felix.readiness.fragment.Program.Invitation {
            var __isPinned: Boolean? = null
            var __inviteType: SeriesInviteType? = null
            var __invitedOn: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __isPinned = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> __inviteType = SeriesInviteType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    2 -> __invitedOn = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing isPinned, inviteType or invitedOn throws NullPointerException here, and
            // that failure ends the read of the whole Program.
            return com.caltavik.felix.readiness.fragment.Program.Invitation(
                    isPinned = __isPinned!!,
                    inviteType = __inviteType!!,
                    invitedOn = __invitedOn!!
                    )
        }

        /**
         * Writes the three fields in RESPONSE_NAMES order, with inviteType passed through the same
         * enum adapter that reads it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        com.caltavik.felix.readiness.fragment.Program.Invitation) {
            writer.name("isPinned")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isPinned)
            writer.name("inviteType")
            SeriesInviteType_ResponseAdapter.toJson(writer, customScalarAdapters, value.inviteType)
            writer.name("invitedOn")
            IntAdapter.toJson(writer, customScalarAdapters, value.invitedOn)
        }
    }
}
