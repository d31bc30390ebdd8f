package com.caltavik.felix.quaranex.fragment

import com.caltavik.felix.apollo.adapter.getDateTimeAdapter
import com.caltavik.felix.quaranex.type.RepHubView
import com.caltavik.felix.quaranex.type.adapter.RepHubView_ResponseAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object HubImpl_ResponseAdapter {
    object Hub : b_2<com.caltavik.felix.quaranex.fragment.Hub> {
        /**
         * The position of each name is the index that reader.v2 returns, and that index selects
         * the branch in fromJson. Reordering this list without renumbering those branches stores
         * values in the wrong fields.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "id",
            "name",
            "description",
            "totalAssetCount",
            "thumb",
            "pageId",
            "repHubPreferences",
            "isSavedOffline",
            "autoSync",
            "updatedOn"
        )

        override fun fromJson(
            reader: f_2,
            customScalarAdapters: z_2
        ): com.caltavik.felix.quaranex.fragment.Hub {
            var __typename: String? = null
            var id: String? = null
            var name: String? = null
            var description: String? = null
            var totalAssetCount: Int? = null
            var thumb: com.caltavik.felix.quaranex.fragment.Hub.Thumb? = null
            var pageId: String? = null
            var repHubPreferences: com.caltavik.felix.quaranex.fragment.Hub.RepHubPreferences? =
                null
            var isSavedOffline: Boolean? = null
            var autoSync: Boolean? = null
            var updatedOn: Long? = null
            // The loop runs until reader.v2 returns an index with no branch. If the same index
            // comes back twice, the later value replaces the earlier one.
            while (true) {
                when (reader.v2(RESPONSE_NAMES)) {
                    0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
                    1 -> id = d_2.a.fromJson(reader, customScalarAdapters)
                    2 -> name = d_2.a.fromJson(reader, customScalarAdapters)
                    3 -> description =
                        d_2.i.fromJson(reader, customScalarAdapters)
                    4 -> totalAssetCount =
                        d_2.b.fromJson(reader, customScalarAdapters)
                    5 -> thumb =
                        d_2.b(d_2.d(Thumb, false)).fromJson(reader, customScalarAdapters)
                    6 -> pageId =
                        d_2.i.fromJson(reader, customScalarAdapters)
                    7 -> repHubPreferences =
                        d_2.b(d_2.d(RepHubPreferences, false))
                            .fromJson(reader, customScalarAdapters)
                    8 -> isSavedOffline =
                        d_2.l.fromJson(reader, customScalarAdapters)
                    9 -> autoSync =
                        d_2.l.fromJson(reader, customScalarAdapters)
                    // updatedOn is read through getDateTimeAdapter() rather than as a plain
                    // number. toJson uses the same adapter, and the two must stay matched.
                    10 -> updatedOn =
                        d_2.b(getDateTimeAdapter()).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename, id, name or totalAssetCount makes the !! throw, so no Hub is
            // built. The other fields simply stay null.
            return com.caltavik.felix.quaranex.fragment.Hub(
                __typename = __typename!!,
                id = id!!,
                name = name!!,
                description = description,
                totalAssetCount = totalAssetCount!!,
                thumb = thumb,
                pageId = pageId,
                repHubPreferences = repHubPreferences,
                isSavedOffline = isSavedOffline,
                autoSync = autoSync,
                updatedOn = updatedOn
            )
        }

        /**
         * Every key is written, including those whose value is null, in the same order as
         * RESPONSE_NAMES.
         */
        override fun toJson(
            writer: g_2,
            customScalarAdapters: z_2,
            value: com.caltavik.felix.quaranex.fragment.Hub
        ) {
            writer.t("__typename")
            d_2.a.toJson(writer, customScalarAdapters, value.__typename)
            writer.t("id")
            d_2.a.toJson(writer, customScalarAdapters, value.id)
            writer.t("name")
            d_2.a.toJson(writer, customScalarAdapters, value.name)
            writer.t("description")
            d_2.i.toJson(writer, customScalarAdapters, value.description)
            writer.t("totalAssetCount")
            d_2.b.toJson(writer, customScalarAdapters, value.totalAssetCount)
            writer.t("thumb")
            d_2.b(d_2.d(Thumb, false))
                .toJson(writer, customScalarAdapters, value.thumb)
            writer.t("pageId")
            d_2.i.toJson(writer, customScalarAdapters, value.pageId)
            writer.t("repHubPreferences")
            d_2.b(d_2.d(RepHubPreferences, false))
                .toJson(writer, customScalarAdapters, value.repHubPreferences)
            writer.t("isSavedOffline")
            d_2.l.toJson(
                writer,
                customScalarAdapters,
                value.isSavedOffline
            )
            writer.t("autoSync")
            d_2.l.toJson(writer, customScalarAdapters, value.autoSync)
            writer.t("updatedOn")
            d_2.b(getDateTimeAdapter()).toJson(writer, customScalarAdapters, value.updatedOn)
        }
    }

    object RepHubPreferences : b_2<com.caltavik.felix.quaranex.fragment.Hub.RepHubPreferences> {
        val RESPONSE_NAMES: List<String> = listOf(
            "repHubView"
        )

        override fun fromJson(
            reader: f_2,
            customScalarAdapters: z_2
        ): com.caltavik.felix.quaranex.fragment.Hub.RepHubPreferences {
            var repHubView: RepHubView? = null
            while (true) {
                when (reader.v2(RESPONSE_NAMES)) {
                    0 -> repHubView = d_2.b(RepHubView_ResponseAdapter)
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An object without repHubView, or with an empty body, yields RepHubPreferences with
            // repHubView null.
            return com.caltavik.felix.quaranex.fragment.Hub.RepHubPreferences(
                repHubView = repHubView
            )
        }

        override fun toJson(
            writer: g_2,
            customScalarAdapters: z_2,
            value: com.caltavik.felix.quaranex.fragment.Hub.RepHubPreferences
        ) {
            writer.t("repHubView")
            d_2.b(RepHubView_ResponseAdapter)
                .toJson(writer, customScalarAdapters, value.repHubView)
        }
    }

    object Thumb : b_2<com.caltavik.felix.quaranex.fragment.Hub.Thumb> {
        val RESPONSE_NAMES: List<String> = listOf(
            "url"
        )

        override fun fromJson(
            reader: f_2,
            customScalarAdapters: z_2
        ): com.caltavik.felix.quaranex.fragment.Hub.Thumb {
            // Any is kept because url is read and written as an untyped value. Callers must check
            // its runtime type before use.
            var url: Any? = null
            while (true) {
                when (reader.v2(RESPONSE_NAMES)) {
                    0 -> url = d_2.g.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // url is required, so a thumb without it throws here. That aborts parsing of the whole
            // enclosing Hub, not just the thumb.
            return com.caltavik.felix.quaranex.fragment.Hub.Thumb(
                url = url!!
            )
        }

        override fun toJson(
            writer: g_2,
            customScalarAdapters: z_2,
            value: com.caltavik.felix.quaranex.fragment.Hub.Thumb
        ) {
            writer.t("url")
            d_2.g.toJson(writer, customScalarAdapters, value.url)
        }
    }
}
