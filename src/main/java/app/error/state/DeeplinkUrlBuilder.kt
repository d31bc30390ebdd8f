/*
 * Builds the Uri values the app navigates with. Most are in-app deeplinks under the app scheme on
 * one fixed host, where the path names a screen and the query carries that screen's arguments as
 * text. The rest are https links to a company site's load_module endpoint and a share link to a
 * fixed external address. Most builders start from getBaseUrlBuilder, append a fixed list of keys
 * in order, add optional keys only when their argument is non-null or true, and then call build.
 * Some builders feed others: the web view route wraps another URL as its url value,
 * buildAssetPageUri nests a load_module URL inside it, and appendRedirectSource rewrites the
 * fromScreen of an existing deeplink string.
 */
package app.error.state

import android.net.Uri

/**
 * Has no fields, and every method starts from a new builder or a parsed string, so calls share no
 * state and their order does not matter.
 */
class DeeplinkUrlBuilder {

    /**
     * Every other web view builder here calls this one: buildResourceUri, buildInAppWebviewUri and
     * buildAssetPageUri. A key renamed or dropped here therefore changes all of their links.
     */
    fun buildWebViewUri(
        url: String,
        hideToolbar: Boolean = false,
        isAssetPage: Boolean = false,
        pageName: String? = null,
        enableZoom: Boolean = false,
        fromScreen: String,
        useCrossForBackNavigation: Boolean = false,
        showCloseButton: Boolean = false,
        shouldShowProgressBar: Boolean = false,
        shouldSetTitleFromPage: Boolean = false,
        shouldShowWebViewBack: Boolean = false,
        isCallAiScreen: Boolean = false
    ): Uri {
        val uriBuilder = getBaseUrlBuilder("webView")
            .appendQueryParameter("url", url)
            .appendQueryParameter("hideToolbar", hideToolbar.toString())
            .appendQueryParameter("fromScreen", fromScreen)
            .appendQueryParameter("useCrossForBackNavigation", useCrossForBackNavigation.toString())
            .appendQueryParameter("showCloseButton", showCloseButton.toString())
            .appendQueryParameter("shouldShowProgressBar", shouldShowProgressBar.toString())
            .appendQueryParameter("shouldSetTitleFromPage", shouldSetTitleFromPage.toString())
            .appendQueryParameter("shouldShowWebViewBack", shouldShowWebViewBack.toString())
            .appendQueryParameter("isCallAiScreen", isCallAiScreen.toString())

        // pageName is added only when it is non-null and non-empty, so "" and null give the same
        // URI. Callers that pass a title or tracking value lose it when that value is empty.
        if (pageName.isNullOrEmpty().not()) {
            uriBuilder.appendQueryParameter("pageName", pageName)
        }

        // isAssetPage and enableZoom appear only when true, and then always with the text "true".
        // When false the key is absent, unlike the booleans above, which are always written.
        if (isAssetPage) {
            uriBuilder.appendQueryParameter("isAssetPage", "true")
        }

        if (enableZoom) {
            uriBuilder.appendQueryParameter("enableZoom", "true")
        }
        return uriBuilder.build()
    }

    /**
     * A company resource a Branch link names: its page in the web view route when
     * [shouldOpenInWebView], else the link itself.
     */
    fun buildResourceUri(
        url: String,
        shouldOpenInWebView: Boolean,
        token: Boolean = false,
        trackingParam: String,
        fromScreen: String,
        isPage: Boolean = false
    ): Uri = if (shouldOpenInWebView) {
        // The web view link gets trackingParam as its pageName and isPage as isAssetPage, with
        // every other web view flag at its default. An empty trackingParam leaves pageName out.
        buildWebViewUri(url = url, isAssetPage = isPage, pageName = trackingParam, fromScreen = fromScreen)
    } else {
        // Otherwise url is parsed as given, with no fromScreen or other key added, so the result
        // is exactly the link the caller passed.
        Uri.parse(url)
    }

    fun buildSupportDocumentUri(
        fromScreen: String
    ): Uri {
        return getBaseUrlBuilder("supportDocument")
            .appendQueryParameter("fromScreen", fromScreen)
            .build()
    }

    /**
     * The filesDetails route here and the files route in buildFilesUri take the same single
     * pageType key; only the route segment differs.
     */
    fun buildFilesDetailsUri(pageType: String): Uri {
        return getBaseUrlBuilder("filesDetails")
            .appendQueryParameter("pageType", pageType)
            .build()
    }

    fun buildFilesUri(pageType: String): Uri {
        return getBaseUrlBuilder("files")
            .appendQueryParameter("pageType", pageType)
            .build()
    }

    fun buildDashboardUri(
    ): Uri {
        return getBaseUrlBuilder("dashboard")
            .build()
    }

    /**
     * search takes only fromScreen, as do the supportDocument, profile, notification, performance,
     * offlineAssetsFragment and contentDetail routes.
     */
    fun buildSearchUri(
        fromScreen: String
    ): Uri {
        return getBaseUrlBuilder("search")
            .appendQueryParameter("fromScreen", fromScreen)
            .build()
    }

    fun buildCertificationShareUri(
        name: String?,
        issueYear: Int,
        issueMonth: Int,
        expirationYear: Int,
        expirationMonth: Int,
        certUrl: String?,
        certId: String?

    ): Uri {
        // %s writes a null name, certUrl or certId as the text "null" and the month and year ints
        // as plain decimals, so issueMonth 3 becomes "3". The name, certUrl and certId values are
        // percent-encoded with Uri.encode before they are inserted.
        val url = String.format(
            "https://www.linkedin.com/profile/add?startTask=CERTIFICATION_NAME&name=%s&issueYear=%s&issueMonth=%s&expirationYear=%s&expirationMonth=%s&certUrl=%s&certId=%s",
            Uri.encode(name),
            issueYear,
            issueMonth,
            expirationYear,
            expirationMonth,
            Uri.encode(certUrl),
            Uri.encode(certId)
        )
        // The string is parsed as built. Because each text value was encoded first, an & or =
        // inside it cannot split into extra parameters: a name of "R&D" arrives as R%26D.
        return Uri.parse(url)
    }

    fun buildProfileUri(
        fromScreen: String
    ): Uri {
        return getBaseUrlBuilder("profile")
            .appendQueryParameter("fromScreen", fromScreen)
            .build()
    }

    /**
     * The in-app web view (the `webView` route) with its page title; reloadOnAttach travels as a query parameter.
     */
    fun buildInAppWebviewUri(url: String, reloadOnAttach: Boolean, title: String, fromScreen: String, showToolbar: Boolean): Uri =
        buildWebViewUri(url = url, hideToolbar = !showToolbar, pageName = title, fromScreen = fromScreen).buildUpon()
            .appendQueryParameter("reloadOnAttach", reloadOnAttach.toString())
            .build()

    fun buildProgramDashboardUri(fromScreen: String): Uri {
        return getBaseUrlBuilder("readiness/program/dashboard", true)
            .appendQueryParameter("fromScreen", fromScreen)
            .build()
    }

    fun buildNotificationUri(
        fromScreen: String
    ): Uri {
        return getBaseUrlBuilder("notification")
            .appendQueryParameter("fromScreen", fromScreen)
            .build()
    }

    fun buildLoginUri(): Uri {
        return getBaseUrlBuilder("login")
            .build()
    }

    fun buildInsightDetailsUri(
        url: String,
        name: String,
        feedbackText: String = "",
        score: String = "",
        sessionNo: String = "",
        entityType: String = "",
        sessionState: String = "",
        entityId: String = "",
        entityName: String = "",
        seriesId: String = "",
        fromScreen: String
    ): Uri {
        // All eleven keys are written even when they hold the default empty string, so the reader
        // finds every key, some with empty values. The name argument travels under the key title,
        // not name.
        return getBaseUrlBuilder("insightDetails")
            .appendQueryParameter("url", url)
            .appendQueryParameter("feedbackText", feedbackText)
            .appendQueryParameter("title", name)
            .appendQueryParameter("score", score)
            .appendQueryParameter("sessionNo", sessionNo)
            .appendQueryParameter("entityType", entityType)
            .appendQueryParameter("sessionState", sessionState)
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("entityName", entityName)
            .appendQueryParameter("seriesId", seriesId)
            .appendQueryParameter("fromScreen", fromScreen)
            .build()
    }

    fun buildProfileEditUri(
        isBackPressAllowed: Boolean,
        viaForcedValidation: Boolean,
        profileMode: String,
    ): Uri {
        // All three keys are always written: the two flags as "true" or "false", and profileMode
        // as given.
        return getBaseUrlBuilder("profileEdit")
            .appendQueryParameter("isBackPressAllowed", isBackPressAllowed.toString())
            .appendQueryParameter("profileMode", profileMode)
            .appendQueryParameter(
                "viaForcedValidation",
                viaForcedValidation.toString()
            )
            .build()
    }

    fun buildHomeUri(fromScreen: String, launchOnlyActivity: Boolean = false): Uri {
        val uriBuilder = getBaseUrlBuilder("home")
            .appendQueryParameter("fromScreen", fromScreen)
        // launchOnlyActivity is written only when true, so whenever it is present its value is
        // "true". A false argument gives the same URI as leaving the argument out.
        if (launchOnlyActivity) {
            uriBuilder.appendQueryParameter(
                "launchOnlyActivity",
                launchOnlyActivity.toString()
            )
        }
        return uriBuilder.build()
    }
    fun buildPerformanceUri(fromScreen: String): Uri {
        return getBaseUrlBuilder("performance")
            .appendQueryParameter("fromScreen", fromScreen)
            .build()
    }
    fun buildMissionReviewDetailsUri(
        learnerId: String,
        entityId: String,
        sessionId: Int?,
        reviewerId: String,
        sessionNoSpecified: Boolean,
        forceRefresh: Boolean,
        entityVersion: Int?,
        notificationId: String,
        viaDeeplink: Boolean,
        fromScreen: String
    ): Uri {
        // These eight keys are always written in this order, and notificationId is written even
        // when it is empty.
        val uriBuilder =
            getBaseUrlBuilder("missionReviewDetails")
                .appendQueryParameter("learnerId", learnerId)
                .appendQueryParameter("entityId", entityId)
                .appendQueryParameter("fromScreen", fromScreen)
                .appendQueryParameter("reviewerId", reviewerId)
                .appendQueryParameter("sessionNoSpecified", sessionNoSpecified.toString())
                .appendQueryParameter("forceRefresh", forceRefresh.toString())
                .appendQueryParameter("viaDeeplink", viaDeeplink.toString())
                .appendQueryParameter("notificationId", notificationId)
        // sessionId and openSpecificSession=true are added together, and only for a non-null
        // sessionId. A sessionId of 4 adds ...&sessionId=4&openSpecificSession=true, while null
        // omits both keys.
        if (sessionId != null) {
            uriBuilder.appendQueryParameter("sessionId", sessionId.toString())
            uriBuilder.appendQueryParameter("openSpecificSession", true.toString())
        }
        // entityVersion is added only when non-null, independently of sessionId.
        if (entityVersion != null) {
            uriBuilder.appendQueryParameter("entityVersion", entityVersion.toString())
        }
        return uriBuilder.build()

    }

    /**
     * A learner's submission under review, as the reviewer's dashboard opens it: the review screen's route with the
     * keys it reads (sessionId is the attempt; without one the screen opens the learner's latest).
     */
    fun buildSessionReviewUri(
        learnerId: String,
        entityId: String,
        sessionNo: Int?,
        entityVersion: Int,
        isReviewed: Boolean,
        isSessionSpecified: Boolean,
        fromScreen: String
    ): Uri {
        // Uses the same missionReviewDetails route as buildMissionReviewDetailsUri but a different
        // key set. entityVersion is always written and isReviewed is added. reviewerId,
        // forceRefresh, viaDeeplink, notificationId and openSpecificSession are not written.
        val uriBuilder = getBaseUrlBuilder("missionReviewDetails")
            .appendQueryParameter("learnerId", learnerId)
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("entityVersion", entityVersion.toString())
            .appendQueryParameter("isReviewed", isReviewed.toString())
            .appendQueryParameter("sessionNoSpecified", isSessionSpecified.toString())
            .appendQueryParameter("fromScreen", fromScreen)
        // sessionNo is written under the key sessionId, and only when non-null. Unlike
        // buildMissionReviewDetailsUri, no openSpecificSession key goes with it.
        sessionNo?.let { uriBuilder.appendQueryParameter("sessionId", it.toString()) }
        return uriBuilder.build()
    }

    /**
     * The reviewer's view of a mission's details is its review screen, so it takes that route and
     * the argument keys the review screen reads.
     */
    fun buildMissionDetailsUri(
        learnerId: String,
        entityId: String,
        sessionNo: Int?,
        entityVersion: Int?,
        reviewerId: String,
        isReviewed: Boolean,
        isReattempt: Boolean,
        isReviewer: Boolean,
        isOpenSpecificSession: Boolean,
        fromScreen: String
    ): Uri {
        // isReattempt is written under the key sessionNoSpecified. isOpenSpecificSession sets
        // openSpecificSession directly instead of following from a session id as in
        // buildMissionReviewDetailsUri.
        val uriBuilder = getBaseUrlBuilder("missionReviewDetails")
            .appendQueryParameter("learnerId", learnerId)
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("reviewerId", reviewerId)
            .appendQueryParameter("isReviewed", isReviewed.toString())
            .appendQueryParameter("sessionNoSpecified", isReattempt.toString())
            .appendQueryParameter("isReviewer", isReviewer.toString())
            .appendQueryParameter("openSpecificSession", isOpenSpecificSession.toString())
            .appendQueryParameter("fromScreen", fromScreen)
        // sessionNo goes under sessionId and entityVersion under its own key, each only when
        // non-null. For example, sessionNo 2 with a null entityVersion adds just sessionId=2.
        sessionNo?.let { uriBuilder.appendQueryParameter("sessionId", it.toString()) }
        entityVersion?.let { uriBuilder.appendQueryParameter("entityVersion", it.toString()) }
        return uriBuilder.build()
    }

    /**
     * Gives the deeplink with fromScreen set to source, replacing any fromScreen it had.
     */
    fun appendRedirectSource(deeplink: String, source: String): Uri {
        // The rebuild below keeps the parsed scheme, authority, path and fragment and replaces
        // only the query.
        val uri = Uri.parse(deeplink)
        // clearQuery drops the whole query so the other parameters can be re-added without
        // fromScreen. Appending to the old query instead would leave two fromScreen values.
        val builder = uri.buildUpon().clearQuery()
        // Names come in the order they first appear, and getQueryParameters gives every value of a
        // name. Repeats therefore survive but are grouped by name: ?x=1&y=2&x=3 becomes
        // ?x=1&x=3&y=2. Values come back decoded and appendQueryParameter encodes them again.
        uri.queryParameterNames.filter { it != "fromScreen" }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        // fromScreen always ends up last with the single value source: ?fromScreen=a&x=1 with
        // source b becomes ?x=1&fromScreen=b.
        return builder.appendQueryParameter("fromScreen", source).build()
    }

    fun buildMissionVosUri(
        entityId: String,
        entityVersion: Int,
        insightDraftId: String = "",
        insightDraftActivityRecordId: String = "",
        seriesId: String,
        fromScreen: String,
        viaDeeplink: Boolean = true
    ): Uri {
        // All seven keys are always written in this order. The two insight draft ids default to
        // empty and are still written, and viaDeeplink defaults to true.
        return getBaseUrlBuilder("missionVos")
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("entityVersion", entityVersion.toString())
            .appendQueryParameter("insightDraftId", insightDraftId)
            .appendQueryParameter("insightDraftActivityRecordId", insightDraftActivityRecordId)
            .appendQueryParameter("seriesId", seriesId)
            .appendQueryParameter("fromScreen", fromScreen)
            .appendQueryParameter("viaDeeplink", viaDeeplink.toString())
            .build()
    }

    fun buildMissionRolePlayUri(
        entityId: String,
        entityVersion: Int,
        insightDraftId: String = "",
        insightDraftActivityRecordId: String = "",
        seriesId: String,
        fromScreen: String,
        viaDeeplink: Boolean = true
    ): Uri {
        // The key list and order match buildMissionVosUri exactly; only the route segment
        // missionRolePlay differs.
        return getBaseUrlBuilder("missionRolePlay")
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("entityVersion", entityVersion.toString())
            .appendQueryParameter("insightDraftId", insightDraftId)
            .appendQueryParameter("insightDraftActivityRecordId", insightDraftActivityRecordId)
            .appendQueryParameter("seriesId", seriesId)
            .appendQueryParameter("fromScreen", fromScreen)
            .appendQueryParameter("viaDeeplink", viaDeeplink.toString())
            .build()
    }

    fun buildMissionEmailTaskUri(
        entityId: String,
        entityVersion: Int,
        seriesId: String,
        fromScreen: String,
        viaDeeplink: Boolean = true
    ): Uri {
        // Takes the mission key set of buildMissionVosUri without the two insight draft ids.
        return getBaseUrlBuilder("missionEmailTask")
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("entityVersion", entityVersion.toString())
            .appendQueryParameter("seriesId", seriesId)
            .appendQueryParameter("fromScreen", fromScreen)
            .appendQueryParameter("viaDeeplink", viaDeeplink.toString())
            .build()
    }

    fun buildMissionLearnerReviewsUri(
        entityId: String,
        entityVersion: Int,
        sessionNo: Int,
        selectedReviewerId: String? = null,
        insightDraftId: String = "",
        insightDraftActivityRecordId: String = "",
        fromScreen: String,
        seriesId: String = "",
        viaDeeplink: Boolean = true
    ): Uri {
        // The apply block inserts selectedReviewerId right after sessionNo, and only when it is
        // non-null. An empty string is still written, and the chain continues on the same builder
        // in both cases.
        return getBaseUrlBuilder("missionLearnerReviews")
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("entityVersion", entityVersion.toString())
            .appendQueryParameter("sessionNo", sessionNo.toString())
            .apply { selectedReviewerId?.let { appendQueryParameter("selectedReviewerId", it) } }
            .appendQueryParameter("insightDraftId", insightDraftId)
            .appendQueryParameter("insightDraftActivityRecordId", insightDraftActivityRecordId)
            .appendQueryParameter("seriesId", seriesId)
            .appendQueryParameter("fromScreen", fromScreen)
            .appendQueryParameter("viaDeeplink", viaDeeplink.toString())
            .build()
    }

    fun buildMissionSessionListUri(
        entityId: String,
        learnerId: String,
        reviewerId: String,
        entityVersion: Int,
        sessionId: Int,
        latestSessionNo: Int
    ): Uri {
        // All six values are required and always written. Unlike the other mission routes here,
        // this one carries no fromScreen or viaDeeplink key.
        return getBaseUrlBuilder("missionSessionList")
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("learnerId", learnerId)
            .appendQueryParameter("reviewerId", reviewerId)
            .appendQueryParameter("entityVersion", entityVersion.toString())
            .appendQueryParameter("sessionId", sessionId.toString())
            .appendQueryParameter("latestSessionNo", latestSessionNo.toString())
            .build()
    }


    fun buildCydaLiaReviewDetailsUri(
        learnerId: String,
        entityId: String,
        sessionId: Int?,
        entityVersion: Int?,
        reviewerId: String? = null,
        isReviewed: Boolean = false,
        sessionNoSpecified: Boolean = false,
        forceRefresh: Boolean = false,
        viaDeeplink: Boolean = true,
        openSpecificSession: Boolean = false,
        notificationId: String = "",
        fromScreen: String
    ): Uri {
        // These nine keys are always written, defaults included, so viaDeeplink=true and an empty
        // notificationId appear unless the caller overrides them.
        val uriBuilder =
            getBaseUrlBuilder("cydaLiaReviewDetails")
                .appendQueryParameter("learnerId", learnerId)
                .appendQueryParameter("entityId", entityId)
                .appendQueryParameter("isReviewed", isReviewed.toString())
                .appendQueryParameter("sessionNoSpecified", sessionNoSpecified.toString())
                .appendQueryParameter("openSpecificSession", openSpecificSession.toString())
                .appendQueryParameter("forceRefresh", forceRefresh.toString())
                .appendQueryParameter("viaDeeplink", viaDeeplink.toString())
                .appendQueryParameter("notificationId", notificationId)
                .appendQueryParameter("fromScreen", fromScreen)

        // sessionId, entityVersion and reviewerId are each written only when non-null. Here
        // openSpecificSession is its own argument and is not tied to sessionId.
        if (sessionId != null) {
            uriBuilder.appendQueryParameter("sessionId", sessionId.toString())
        }
        if (entityVersion != null) {
            uriBuilder.appendQueryParameter("entityVersion", entityVersion.toString())
        }
        if (reviewerId != null) {
            uriBuilder.appendQueryParameter("reviewerId", reviewerId)
        }
        return uriBuilder.build()
    }


    /**
     * notificationId defaults to empty and is written even then.
     */
    fun buildMissionDashboardUri(notificationId: String = "", fromScreen: String): Uri {
        val uriBuilder = getBaseUrlBuilder("missionDashboard")
            .appendQueryParameter("notificationId", notificationId)
            .appendQueryParameter("fromScreen", fromScreen)
        return uriBuilder.build()

    }


    fun buildAssetDashboardUri(fromScreen: String): Uri {
        // The encoded path gives the three segments equip, asset and dashboard.
        val uriBuilder = getBaseUrlBuilder("equip/asset/dashboard", true)
            .appendQueryParameter("fromScreen", fromScreen)

        return uriBuilder.build()
    }


    /**
     * Returns the unbuilt Uri.Builder so callers can append more query keys before build; tabType
     * comes before relativePath. relativePath is encoded as a value, so a # or / in it becomes
     * neither a fragment nor a path.
     */
    fun buildModuleTabBuilder(
        tabType: String,
        relativePath: String,
        companyUrl: String
    ): Uri.Builder {
        return buildLoadModuleBuilder(companyUrl)
            .appendQueryParameter("tabType", tabType)
            .appendQueryParameter("relativePath", relativePath)
    }

    /** The Call AI tab of the company site, opening [url] as its relative path. */
    fun buildCallAiUrl(url: String, companyUrl: String): String =
        buildModuleTabBuilder("CALL_AI", url, companyUrl).build().toString()

    private fun buildLoadModuleBuilder(companyUrl: String): Uri.Builder {
        return Uri.Builder()
            .scheme("https")
            .authority(companyUrl)
            .appendPath("mapi")
            .appendPath("v24")
            .appendPath("load_module")
    }

    fun buildAssetDetailsUri(assetId: String, fromScreen: String): Uri {
        // assetId is written twice, under assetId and under notificationId, so both keys carry the
        // same value.
        val uriBuilder = getBaseUrlBuilder("equip/asset/details", true)
            .appendQueryParameter("assetId", assetId)
            .appendQueryParameter("notificationId", assetId)
            .appendQueryParameter("fromScreen", fromScreen)
        return uriBuilder.build()
    }

    fun buildQuaraNexDetailsUri(
        assetId: String,
        fromScreen: String,
        attributes: String? = "",
        category: String? = "",
        selectedTab: Int? = null
    ): Uri {
        // assetId travels as quaraNexId and again as notificationId. category and attributes are
        // nullable and go to appendQueryParameter with no null check, unlike selectedTab below.
        // Their default is "", which is written as an empty value.
        val uriBuilder = getBaseUrlBuilder("equip/hub/details", true)
            .appendQueryParameter("quaraNexId", assetId)
            .appendQueryParameter("notificationId", assetId)
            .appendQueryParameter("category", category)
            .appendQueryParameter("fromScreen", fromScreen)
            .appendQueryParameter("attributes", attributes)
        // selectedTab is added only when non-null, as decimal text; a selectedTab of 1 adds
        // selectedTab=1.
        if (selectedTab != null) {
            uriBuilder.appendQueryParameter("selectedTab", selectedTab.toString())
        }
        return uriBuilder.build()
    }

    // Encoded paths keep their '/' separators as nested path segments
    private fun getBaseUrlBuilder(path: String, encoded: Boolean = false): Uri.Builder {
        // Every in-app deeplink starts here, with scheme app and the fixed authority
        // deeplink.example.
        val uriBuilder = Uri.Builder()
            .scheme("app")
            .authority("deeplink.example")
        // appendPath escapes each '/' as %2F, so equip/asset/dashboard would become a single
        // segment. Multi-segment routes must therefore use the encoded branch, whose text is taken
        // as already escaped.
        if (encoded) {
            uriBuilder.appendEncodedPath(path)
        } else {
            uriBuilder.appendPath(path)
        }

        return uriBuilder
    }

    fun buildSplashUri(): Uri {
        val uriBuilder = getBaseUrlBuilder("splash")
            .build()
        return uriBuilder
    }

    fun buildQuaraNexUri(
        companyUrl: String,
        basePath: String,
        relativePath: String
    ): Uri {
        // Repeats the load_module base by hand with tabType ASSET_HUB. The query order is tabType,
        // basePath, a fixed quaraNexMobileRelease, then relativePath, each value percent-encoded.
        return Uri.Builder()
            .scheme("https")
            .authority(companyUrl)
            .appendPath("mapi")
            .appendPath("v24")
            .appendPath("load_module")
            .appendQueryParameter("tabType", "ASSET_HUB")
            .appendQueryParameter("basePath", basePath)
            .appendQueryParameter("quaraNexMobileRelease", "2")
            .appendQueryParameter("relativePath", relativePath)
            .build()
    }

    fun buildDashboardTabUri(companyUrl: String): Uri {
        // Uses the same base with tabType DASHBOARD. The relativePath "#/" is stored as %23%2F, so
        // the hash route reaches the site as a query value and not as a fragment of this URL.
        return Uri.Builder()
            .scheme("https")
            .authority(companyUrl)
            .appendPath("mapi")
            .appendPath("v24")
            .appendPath("load_module")
            .appendQueryParameter("tabType", "DASHBOARD")
            .appendQueryParameter("relativePath", "#/")
            .appendQueryParameter("quaraNexMobileRelease", "2")
            .build()
    }

    /** A program's details, by its id and visibility type. */
    fun buildSeriesDetailUri(seriesId: String, visibilityType: String, fromScreen: String): Uri =
        buildProgramDetailsUri(seriesId, seriesType = visibilityType, fromScreen = fromScreen)

    fun buildProgramDetailsUri(
        seriesId: String,
        viaDeeplink: Boolean = true, tagId: String = "",
        tagName: String = "",
        seriesType: String = "",
        fromScreen: String
    ): Uri {
        // All six keys are always written, defaults included, and tagId goes under the key tagID.
        // Through buildSeriesDetailUri, visibilityType arrives as seriesType, with empty tagID and
        // tagName and viaDeeplink true.
        return getBaseUrlBuilder("readiness/program/details", true)
            .appendQueryParameter("seriesId", seriesId)
            .appendQueryParameter("viaDeeplink", viaDeeplink.toString())
            .appendQueryParameter("tagID", tagId)
            .appendQueryParameter("tagName", tagName)
            .appendQueryParameter("seriesType", seriesType)
            .appendQueryParameter("fromScreen", fromScreen)
            .build()
    }

    fun buildProgramModuleDetailsUri(
        entityId: String,
        viaDeeplink: Boolean = true,
        isJitAssignmentDeeplink: Boolean = false,
        seriesId: String,
        viaNotificationAction: Boolean = false,
        notificationId: String = "",
        fromScreen: String,
        insightDraftId: String? = null,
        insightDraftSessionNo: Int? = null,
        insightDraftActivityRecordId: String? = null,
        sessionNo: String = "",
        reviewerSessionNo: String = "",
        reviewerId: String = "",
        entityVersion: String = "",
        openReviewerTab: Boolean = false,
        entityViewType: Int? = null,
        mtActionId: String? = null,
        resumeAssessment: Boolean? = null,
        shouldShowTopBar: Boolean = true

    ): Uri {
        // These seven keys are always written first, in this order, with their defaults.
        val builder =  getBaseUrlBuilder("readiness/program/module/details", encoded = true)
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("viaDeeplink", viaDeeplink.toString())
            .appendQueryParameter(
                "isJitAssignmentDeeplink",
                isJitAssignmentDeeplink.toString()
            )
            .appendQueryParameter("seriesId", seriesId)
            .appendQueryParameter(
                "viaNotificationAction",
                viaNotificationAction.toString()
            )
            .appendQueryParameter("notificationId", notificationId)
            .appendQueryParameter("fromScreen", fromScreen)
        // These four keys are left out when null rather than written empty. resumeAssessment, when
        // set, is written as "true" or "false", and an insightDraftSessionNo of 3 adds
        // insightDraftSessionNo=3.
        if(insightDraftId != null) {
            builder.appendQueryParameter("insightDraftId", insightDraftId)
        }
        if(insightDraftSessionNo != null) {
            builder.appendQueryParameter("insightDraftSessionNo", insightDraftSessionNo.toString())
        }
        if(entityViewType != null) {
            builder.appendQueryParameter("entityViewType", entityViewType.toString())
        }
        if(resumeAssessment != null) {
            builder.appendQueryParameter("resumeAssessment", resumeAssessment.toString())
        }
        // The tail is always written. insightDraftActivityRecordId and mtActionId turn null into
        // an empty value through orEmpty, unlike insightDraftId above, which is skipped. The
        // string session, reviewer and version arguments are written as given and are empty by
        // default.
        return  builder.appendQueryParameter(
                "insightDraftActivityRecordId",
                insightDraftActivityRecordId.orEmpty()
            )
            .appendQueryParameter(
                "sessionNo",
                sessionNo
            )
            .appendQueryParameter(
                "reviewerSessionNo",
                reviewerSessionNo
            )
            .appendQueryParameter(
                "reviewerId",
                reviewerId
            )
            .appendQueryParameter(
                "entityVersion", entityVersion
            )
            .appendQueryParameter(
                "openReviewerTab",
                openReviewerTab.toString()
            )
            .appendQueryParameter("mtActionId", mtActionId.orEmpty())
            .appendQueryParameter("shouldShowTopBar", shouldShowTopBar.toString())
            .build()
    }

    fun buildProgramModuleDetailsUriUsingRelativePath(
        relativePath: String,
        companyUrl: String
    ): String {
        return buildModuleTabBuilder("CALL_AI", relativePath, companyUrl).build().toString()
    }

    fun buildOfflineAssetsUri(
        fromScreen: String
    ): Uri {
        val uriBuilder = getBaseUrlBuilder("offlineAssetsFragment")
            .appendQueryParameter("fromScreen", fromScreen)
        return uriBuilder.build()
    }

    fun buildTagDetailsUri(
        tagID: String,
        categoryID: String,
        categoryName: String,
        tagName: String,
        fromScreen: String
    ): Uri {
        // The encoded path is readiness/tag/details. All five keys are always written, and the id
        // keys are spelled tagID and categoryID.
        val uriBuilder = getBaseUrlBuilder("readiness/tag/details", true)
            .appendQueryParameter("tagID", tagID)
            .appendQueryParameter("tagName", tagName)
            .appendQueryParameter("categoryID", categoryID)
            .appendQueryParameter("categoryName", categoryName)
            .appendQueryParameter("fromScreen", fromScreen)

        return uriBuilder.build()
    }

    fun buildCompetencyReviewDetailsUri(
        entityId: String,
        learnerId: String,
        reviewerId: String,
        entityVersion: Int?,
        notificationId: String = "",
        sessionId: Int?,
        fromScreen: String
    ): Uri {
        val uriBuilder =
            getBaseUrlBuilder("competencyReviewDetails")
                .appendQueryParameter("learnerId", learnerId)
                .appendQueryParameter("entityId", entityId)
                .appendQueryParameter("fromScreen", fromScreen)
                .appendQueryParameter("reviewerId", reviewerId)
                .appendQueryParameter("notificationId", notificationId)
        // sessionId and entityVersion are each added only when non-null. notificationId defaults
        // to empty and is written anyway.
        if (sessionId != null) {
            uriBuilder.appendQueryParameter("sessionId", sessionId.toString())
        }
        if (entityVersion != null) {
            uriBuilder.appendQueryParameter("entityVersion", entityVersion.toString())
        }
        return uriBuilder.build()

    }

    fun buildContentDetailUri(fromScreen: String): Uri {
        return getBaseUrlBuilder("contentDetail")
            .appendQueryParameter("fromScreen", fromScreen)
            .build()
    }

    fun buildAssetPageUri(
        companyUrl: String,
        assetIds: String,
        basePath: String,
        assetRelativePath: String,
        fromScreen: String,
        pageName: String
    ): Uri {
        // assetRelativePath is a format template, shadowed here by its filled-in text:
        // "#/assets/%s" with assetIds "a1,a2" gives "#/assets/a1,a2". A template with no specifier
        // comes back unchanged, and one that needs more than the single argument throws.
        val assetRelativePath = String.format(assetRelativePath, assetIds)
        // The filled path becomes the relativePath of the ASSET_HUB load_module URL, where its #
        // is encoded as %23.
        val assetUrl = buildQuaraNexUri(
            companyUrl, basePath, assetRelativePath
        ).toString()

        // That https URL is nested as the web view's url value and encoded again, so its %23
        // appears as %2523 in the final deeplink. Decoding the url parameter once gives back the
        // https URL. The link hides the toolbar, shows the close button and sets the asset page
        // flag.
        return buildWebViewUri(
            url = assetUrl,
            hideToolbar = true,
            isAssetPage = true,
            pageName = pageName,
            fromScreen = fromScreen,
            showCloseButton = true
        )
    }
    fun buildScheduleNewReviewSessionUri(
        entityId: String,
        learnerId: String,
        reviewerId: String,
        sessionId: Int?,
        entityType: String?,
        isReviewer: Boolean = false,
        fromScreen: String
    ): Uri {
        val uriBuilder =
            getBaseUrlBuilder("scheduleNewReviewSession")
                .appendQueryParameter("entityId", entityId)
                .appendQueryParameter("learnerId", learnerId)
                .appendQueryParameter("reviewerId", reviewerId)
                .appendQueryParameter("isReviewer", isReviewer.toString())
                .appendQueryParameter("fromScreen", fromScreen)
        // sessionId and entityType are each added only when non-null. isReviewer is always written
        // and is false by default.
        if (sessionId != null) {
            uriBuilder.appendQueryParameter("sessionId", sessionId.toString())
        }
        if (entityType != null) {
            uriBuilder.appendQueryParameter("entityType", entityType)
        }
        return uriBuilder.build()
    }

    fun buildCoachingReviewDetailsUri(
        entityId: String,
        learnerId: String,
        reviewerId: String,
        entityVersion: Int? = null,
        sessionId: Int? = null,
        reviewerSessionId: Int? = null,
        selfReviewSessionId: Int? = null,
        receivedReviewSessionId: Int? = null,
        openSpecificSession: Boolean = false,
        notificationId: String = "",
        viaDeeplink: Boolean = true,
        openSelfReviewTab: Boolean = false,
        isSelfReviewForm: Boolean? = null,
        sessionNoSpecified: Boolean = false,
        isCoachingSessionActive: Boolean? = null,
        isSingleSessionTypeReopened: Boolean = false,
        fromScreen: String = ""
    ): Uri {
        // These seven keys are always written first, including fromScreen, which defaults to empty
        // here.
        val uriBuilder = getBaseUrlBuilder("coachingReviewDetails")
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("learnerId", learnerId)
            .appendQueryParameter("reviewerId", reviewerId)
            .appendQueryParameter("notificationId", notificationId)
            .appendQueryParameter("viaDeeplink", viaDeeplink.toString())
            .appendQueryParameter("fromScreen", fromScreen)
            .appendQueryParameter("openSelfReviewTab", openSelfReviewTab.toString())

        // The seven nullable arguments that follow are each written only when non-null, with ints
        // as decimal text and booleans as "true" or "false".
        entityVersion?.let {
            uriBuilder.appendQueryParameter("entityVersion", it.toString())
        }
        sessionId?.let {
            uriBuilder.appendQueryParameter("sessionId", it.toString())
        }
        reviewerSessionId?.let {
            uriBuilder.appendQueryParameter("reviewerSessionId", it.toString())
        }
        selfReviewSessionId?.let {
            uriBuilder.appendQueryParameter("selfReviewSessionId", it.toString())
        }
        receivedReviewSessionId?.let {
            uriBuilder.appendQueryParameter("receivedReviewSessionId", it.toString())
        }
        isSelfReviewForm?.let {
            uriBuilder.appendQueryParameter("isSelfReviewForm", it.toString())
        }
        isCoachingSessionActive?.let {
            uriBuilder.appendQueryParameter("isCoachingSessionActive", it.toString())
        }
        // These three flags are always written last: sessionNoSpecified,
        // isSingleSessionTypeReopened, then openSpecificSession. Here openSpecificSession is not
        // tied to sessionId.
        uriBuilder.appendQueryParameter("sessionNoSpecified", sessionNoSpecified.toString())
        uriBuilder.appendQueryParameter("isSingleSessionTypeReopened", isSingleSessionTypeReopened.toString())

        uriBuilder.appendQueryParameter("openSpecificSession", openSpecificSession.toString())

        return uriBuilder.build()
    }

    fun buildCoachingDashboardUri(notificationId: String, fromScreen: String): Uri {
        // Both keys are required and always written, even when notificationId is empty.
        val uriBuilder =
            getBaseUrlBuilder("coachingDashboard")
                .appendQueryParameter("notificationId", notificationId)
                .appendQueryParameter("fromScreen", fromScreen)
        return uriBuilder.build()
    }
    fun buildCoachingSessionListUri(
        entityId: String,
        learnerId: String,
        reviewerId: String,
        entityVersion: Int,
        entityName: String?,
        entityType: String?,
        sessionId: Int?,
        isCoachingLearner: Boolean? = null,
        isSelfReviewForm: Boolean? = null,
        selfReviewSessionId: Int? = null,
        receivedReviewSessionId: Int? = null,
        viaDashboard: Boolean,
        seriesId:String? ="",
        fromScreen: String
    ): Uri {
        // These five keys are always written first; entityVersion is a required Int written as
        // decimal text.
        val uriBuilder = getBaseUrlBuilder("coachingSessionList")
            .appendQueryParameter("entityId", entityId)
            .appendQueryParameter("learnerId", learnerId)
            .appendQueryParameter("reviewerId", reviewerId)
            .appendQueryParameter("entityVersion", entityVersion.toString())
            .appendQueryParameter("fromScreen", fromScreen)

        sessionId?.let {
            uriBuilder.appendQueryParameter("sessionId", it.toString())
        }
        // seriesId is skipped only when null; its default "" is still written as an empty value.
        seriesId?.let {
            uriBuilder.appendQueryParameter("seriesId", seriesId)
        }
        isCoachingLearner?.let {
            uriBuilder.appendQueryParameter("isCoachingLearner", it.toString())
        }
        isSelfReviewForm?.let {
            uriBuilder.appendQueryParameter("isSelfReviewForm", it.toString())
        }
        selfReviewSessionId?.let {
            uriBuilder.appendQueryParameter("selfReviewSessionId", it.toString())
        }
        receivedReviewSessionId?.let {
            uriBuilder.appendQueryParameter("receivedReviewSessionId", it.toString())
        }
        // viaDashboard is always written. entityName and entityType are nullable and are appended
        // with no null check, unlike the nullable keys above.
        uriBuilder.appendQueryParameter("viaDashboard", viaDashboard.toString())
        uriBuilder.appendQueryParameter("entityName", entityName)
        uriBuilder.appendQueryParameter("entityType", entityType)
        return uriBuilder.build()
    }

    companion object

}
