/*
 * Builds dashboard responses for the home page or for a page by id. Each runs a GraphQL query,
 * decodes the company's mobile-widgets config JSON string from the result, and turns the mobile
 * device lanes into sections of widgets. Both fetchers take the same path: getGroupersSectionList
 * flattens the lanes into GroupersSection items, getWidgetList builds each item's widgets, and
 * getSectionList turns each item into Section objects. getPageConfig and getSectionConfig pick the
 * config for the page id, falling back to the "default" entry. fetchSupportedWidgetIds is
 * separate: it makes a plain HTTP GET through the shared Felix client, decodes a JSON array of
 * strings and maps every failure to a FelixError.
 */
package com.caltavik.felix.widget.network.apis

import unnamed.ConfigItem
import arrow.core.Either
import arrow.core.continuations.either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.apollographql.apollo3.api.Optional
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.invalidError
import com.caltavik.felix.core.generateUserId
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.Request
import com.caltavik.felix.core.network.addHeaders
import com.caltavik.felix.core.network.createUrl
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.getExceptionFromHttpCode
import com.caltavik.felix.core.network.globalFelixHttpClient
import com.caltavik.felix.core.network.globalReadinessGQLClient
import com.caltavik.felix.core.network.parseErrorResponse
import com.caltavik.felix.format
import com.caltavik.felix.widget.GetHomePageQuery
import com.caltavik.felix.widget.GetPageByIdQuery
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import com.caltavik.felix.widget.beans.dashboard.PageConfig
import com.caltavik.felix.widget.beans.dashboard.Section
import com.caltavik.felix.widget.beans.dashboard.SectionConfig
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.dashboard.getWidgetFromGql
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.beans.responses.MobileConfigResponse
import com.caltavik.felix.widget.fragment.Device
import com.caltavik.felix.widget.fragment.Grouper
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import unnamed.toConfig

/**
 * Fetches the homepage data from GQL.
 * @param widgetIds List<String>? : List of widgetIds passed to the query
 * @return DashboardWidgetResponse : Dashboard layout response
 */
internal suspend fun fetchHomePageFromGql(widgetIds: List<String>?): Either<FelixError, DashboardWidgetResponse> {

    // presentIfNotNull makes a null widgetIds an absent argument, so the query is then sent
    // without the supportedWidgets filter.
    val mRequest = GetHomePageQuery(supportedWidgets = Optional.presentIfNotNull(widgetIds))
    // The block maps the query data into the response. The config string is decoded first because
    // its ruleMapperMap, pageConfig and sectionConfigs are needed by every later step.
    val response = executeQuery(globalReadinessGQLClient.get(), mRequest) { data: GetHomePageQuery.Data? ->
        val mobileConfigGson =
            format.decodeFromString(MobileConfigResponse.serializer(), data?.company?.mobileWidgetsConfig ?: "")

        //Static Widget List
        val staticWidgetsList = data?.user?.getUser?.homePage?.staticWidgetsMap

        //Tab List
        val tabList = data?.user?.getUser?.homePage?.devices?.mobile?.device

        //Page Sections List
        val pageSectionList = getGroupersSectionList(tabList)

        //List of Sections
        val finalSectionList: MutableList<Section> = ArrayList()
        // Static widgets are resolved by id: the first staticWidgetsMap entry with a matching id
        // gives its key, or null when there is no match or no map.
        pageSectionList.forEach { section ->
            //Get Widget List of this section
            val named =
                section.getWidgetList { grouper: Grouper.WidgetLayout ->
                    getWidgetFromGql(grouper, mobileConfigGson.ruleMapperMap ?: emptyMap()) { id: String ->
                        staticWidgetsList?.firstOrNull { it.id == id }?.key
                    }
                }
            // A section with an id stays one Section, and one without an id is split into one
            // Section per widget, so the list can be longer than pageSectionList.
            finalSectionList.addAll(section.getSectionList(named))
        }
        // A missing home page id gives an empty response id. The null id passed to the config
        // lookups then falls back to the "default" entries.
        DashboardWidgetResponse(
            id = data?.user?.getUser?.homePage?.id.orEmpty(),
            baseComponents = mobileConfigGson.baseComponents,
            rules = mobileConfigGson.rules,
            analytics = mobileConfigGson.analytics,
            pageConfig = getPageConfig(
                mobileConfigGson.pageConfig,
                data?.user?.getUser?.homePage?.id
            ),
            sectionConfig = getSectionConfig(
                mobileConfigGson.sectionConfigs,
                data?.user?.getUser?.homePage?.id
            ),
            sections = finalSectionList
        )
    }

    return response
}

/**
 * Fetches the array of components from GQL and create the Widget Dashboard.
 * @param dashboardWidgetRequest WidgetDashboardRequest : Request object holding the id of the page to fetch.
 * @param widgetIds List<String>? : List of widgetIds passed to the query
 * @return DashboardWidgetResponse
 */
internal suspend fun fetchPageDataFromGql(
        dashboardWidgetRequest: WidgetDashboardRequest,
        widgetIds: List<String>?
): Either<FelixError, DashboardWidgetResponse> {

    // Only the mobile device layout is requested.
    val mRequest = GetPageByIdQuery(
            dashboardWidgetRequest.id,
        isWeb = false,
        isMobile = true,
        isTablet = false,
        supportedWidgets = Optional.presentIfNotNull(widgetIds)
    )

    // Same mapping as fetchHomePageFromGql, but the layout, static widgets and id come from
    // company.page.getPageById instead of the user's home page.
    val response = executeQuery(globalReadinessGQLClient.get(), mRequest) { data ->
        val mobileConfigGson =
            format.decodeFromString(MobileConfigResponse.serializer(), data?.company?.mobileWidgetsConfig ?: "")

        //Static Widget List
        val staticWidgetsList = data?.company?.page?.getPageById?.staticWidgetsMap

        //Tab List
        val tabList = data?.company?.page?.getPageById?.devices?.mobile?.device

        //Page Sections List
        val pageSectionList = getGroupersSectionList(tabList)

        //List of Sections
        val finalSectionList: MutableList<Section> = ArrayList()
        pageSectionList.forEach { section ->
            //Get Widget List of this section
            val named =
                section.getWidgetList { grouper: Grouper.WidgetLayout ->
                    getWidgetFromGql(grouper, mobileConfigGson.ruleMapperMap ?: emptyMap()) { id: String ->
                        staticWidgetsList?.firstOrNull { it.id == id }?.key
                    }
                }
            finalSectionList.addAll(section.getSectionList(named))
        }
        DashboardWidgetResponse(
                id = data?.company?.page?.getPageById?.id.orEmpty(),
                baseComponents = mobileConfigGson.baseComponents,
                rules = mobileConfigGson.rules,
                analytics = mobileConfigGson.analytics,
                pageConfig = getPageConfig(
                        mobileConfigGson.pageConfig,
                        data?.company?.page?.getPageById?.id
                ),
                sectionConfig = getSectionConfig(
                        mobileConfigGson.sectionConfigs,
                        data?.company?.page?.getPageById?.id
                ),
                sections = finalSectionList
        )
    }

    return response

}

/**
 * Fetches the supported widget ids.
 * @return SupportedWidgetResponse
 */
suspend fun fetchSupportedWidgetIds(): Either<FelixError, SupportedWidgetResponse> {
    // With no initialised client it returns Left at once and no request is built or sent.
    val client = globalFelixHttpClient.get()
        ?: return Either.Left(
            FelixError(
                code = ErrorCodes.UNKNOWN,
                message = "Felix client is not initialised",
                cause = IllegalStateException("Felix client is not initialised"),
                type = ErrorType.Framework("Felix client is not initialised")
            )
        )
    val builder = Request.GetRequestBuilder()
    builder.path("mobile/overwatch/v1/supportedwidgets")
    // The built request supplies both the headers and the URL parts used by prepareGet below.
    val request = builder.build()
    val region = client.getRegion()
    val httpStatement = client.httpClient.prepareGet {
        headers {
            request.headers.forEach { (key, value) -> append(key, value) }
            // The request's own headers are appended first, then addHeaders adds the
            // region-dependent ones.
            this@prepareGet.addHeaders(request, region)
        }
        createUrl("", request, client.domain(), -1)
    }
    // Captured before the either block so that non-OK responses can be published to listeners of
    // the client as well as returned.
    val errorStream = client.errorStream
    return either {
        // Every outcome, including a thrown exception, is turned into an Either here, and the bind
        // at the end unwraps it.
        val result: Either<FelixError, SupportedWidgetResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            httpStatement.execute { response ->
                Logger.i("HttpClientUtils", "$httpStatement <-- Network request finished with code ${response.status}")
                // Any status other than 200 counts as failure, including other 2xx codes.
                if (response.status != HttpStatusCode.OK) {
                    val error = getExceptionFromHttpCode(response, response.bodyAsText())
                    errorStream.emit(error)
                    Logger.i("HttpClientUtils", "$httpStatement <-- emitted on errorStream ${response.status}")
                    // The error is emitted on errorStream before shift ends the either block with
                    // that same error.
                    shift(error)
                } else {
                    // The body is read as a JsonElement and then decoded as a list of strings,
                    // e.g. ["a","b"] gives SupportedWidgetResponse(listOf("a","b")).
                    val jsonElement = format.decodeFromString(JsonElement.serializer(), response.bodyAsText())
                    SupportedWidgetResponse(
                        format.decodeFromJsonElement(ListSerializer(String.serializer()), jsonElement)
                    )
                }
            }.right()
        } catch (throwable: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, so only non-fatal ones are mapped to a
            // FelixError.
            val exception = throwable.nonFatalOrThrow()
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $exception")
            // A 503 response becomes APP_DOWN, carrying the response body as the cause message and
            // the requestId header as the network type.
            val felixError = if (exception is ResponseException &&
                exception.response.status == HttpStatusCode.ServiceUnavailable
            ) {
                // A missing requestId header gives an empty request id instead of failing.
                val requestId = exception.response.headers["requestId"] ?: ""
                FelixError(
                    code = ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(exception.response.bodyAsText()),
                    type = ErrorType.Network(requestId)
                )
            } else if (exception is ClientRequestException) {
                val requestId = exception.response.headers["requestId"] ?: ""
                val parsedError = parseErrorResponse(exception.response.bodyAsText(), requestId)
                // A parsed code of UNKNOWN is replaced by invalidError, which keeps the parsed
                // message and cause.
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                // Any other exception gets a generic conversion with no request id.
                exception.toFelixError(ErrorType.Network(""))
            }
            felixError.left()
        }
        result.bind()
    }
}

/**
 * A null device or null lanes gives an empty list. Within each lane, lane.groupers come first,
 * each as its own section with only groupers set. They are followed by the elements in order. The
 * order of the result is the order of sections on the page.
 */
fun getGroupersSectionList(tabList: Device?): MutableList<GroupersSection> {
    val groupersSectionList: MutableList<GroupersSection> = ArrayList()
    if (tabList != null && tabList.lanes != null) {
        tabList.lanes.forEach { lane ->
            lane.groupers?.forEach { grouper ->
                groupersSectionList.add(
                    GroupersSection(
                        groupers = listOf(grouper.grouper)
                    )
                )
            }
            // An element may be a grouper, a page section, or both, and each kind present adds its
            // own entry.
            lane.elements?.forEach { element ->
                element.laneElement.onGrouper?.grouper?.let {
                    // A grouper element gets its config converted item by item and a fresh random
                    // id, so it is kept as one section rather than split per widget.
                    val configList = ArrayList<ConfigItem>()
                    it.config.forEach { configMain -> configList.add(configMain.configFrag.toConfig()) }
                    groupersSectionList.add(
                        GroupersSection(
                            config = configList,
                            id = generateRandomSectionId(),
                            groupers = listOf(it)
                        )
                    )
                }
                // A page section keeps its own id and name and holds all its groupers. If groupers
                // is null, it adds nothing and the config built here is discarded.
                element.laneElement.onPageSection?.let { pageSection ->
                    val configList = ArrayList<ConfigItem>()
                    pageSection.config.forEach { configMain -> configList.add(configMain.configFrag.toConfig()) }
                    pageSection.groupers?.let {
                        groupersSectionList.add(
                            GroupersSection(
                                config = configList,
                                id = pageSection.id,
                                name = pageSection.name,
                                groupers = it.map { grouper -> grouper.grouper }
                            )
                        )
                    }
                }

            }
        }
    }
    return groupersSectionList
}

fun GroupersSection.getWidgetList(
        getWidget: (Grouper.WidgetLayout) -> Widget,
): List<Widget> {
    // Widgets are taken in grouper order. A layout is kept only if its mobileMapper is non-empty
    // and isVisible is true, and a null isVisible counts as hidden.
    return groupers.flatMap { grouper ->
        grouper.widgetLayouts
            .filter { it.widget.dashboardWidgetFrag.mobileMapper.isNotEmpty() && it.isVisible ?: false }
            .mapNotNull {
                // A widget whose build throws an Exception is logged and skipped, so one bad
                // widget does not drop the rest of the section.
                try {
                    getWidget(it)
                } catch (e: Exception) {
                    Logger.e("Failed to parse widget object: ", e.toString())
                    null
                }
            }
    }
}

fun GroupersSection.getSectionList(
        widgetList: List<Widget>,
): List<Section> {

    // With a null id, each widget gets its own Section with a fresh random id and the same config
    // and name: 3 widgets give 3 sections. With an id, one Section holds all the widgets, even
    // when the list is empty.
    return if (this.id == null) {
        widgetList.map { widget ->
            Section(
                id = generateRandomSectionId(),
                config = this.config,
                name = this.name,
                widgets = listOf(widget)
            )
        }
    } else
        listOf(
            Section(
                id = this.id,
                config = this.config,
                name = this.name,
                widgets = widgetList
            )
        )
}


/**
 * Ids are the prefix "Section_" followed by a value from generateUserId, and a new one is made per
 * call.
 */
private fun generateRandomSectionId() = "Section_${generateUserId()}"

fun getPageConfig(
    pageConfigs: Map<String, PageConfig>,
    pageId: String?
): PageConfig {
    // The lookup falls through three steps: the entry for pageId, then the "default" entry, then
    // an empty PageConfig(). For example, with only "default" present and pageId "home", the
    // default entry is returned. A null pageId never matches a key, so it also falls back.
    return pageConfigs.get(pageId)?.let {
        pageConfigs.get(pageId)
    } ?: pageConfigs.get("default")
    ?: PageConfig()
}

fun getSectionConfig(
    sectionConfigs: Map<String, SectionConfig>,
    pageId: String?
): SectionConfig {

    // Same fallback as getPageConfig: the entry for pageId, else "default", else SectionConfig().
    return sectionConfigs.get(pageId)?.let {
        sectionConfigs.get(pageId)
    } ?: sectionConfigs.get("default")
    ?: SectionConfig()
}
