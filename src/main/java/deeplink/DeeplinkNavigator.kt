/*
 * Decides where an activity goes after an auth entry event: one of three login screen variants,
 * or, for a deeplink event, a target URI chosen from a Branch payload saved in shared preferences
 * under "BRANCH_PAYLOAD". The payload is parsed with Gson, and the target is picked in a fixed
 * order: mail type, then user type, then deeplink type, with REINFORCEMENT links rebuilt at the
 * end. The chosen URI is opened through an ACTION_VIEW intent whose "showBottomNavigation" flag
 * depends on whether the URI path is one of the company's primary tabs. Each path finishes the
 * calling activity after starting the next screen, and parse or build failures fall back to the
 * home activity.
 */
package deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.deeplink.branch.BranchDeeplinkHandler
import app.deeplink.branch.CoachingNotificationClassifier
import app.error.state.DeeplinkUrlBuilder
import app.home.tabRoute
import app.navigation5.AuthEntryPoint
import app.navigation5.NavigationEvent
import app.session.AppSessionStore
import app.util.LogUtils
import app.util.runIfBothNonNull
import app.util2.describe
import app.util2.parseIntOrNull
import com.google.gson.Gson
import com.caltavik.android.database.enums.DeeplinkType
import com.caltavik.android.deeplink.ResponseBranch
import com.caltavik.android.login.LoginActivity
import com.caltavik.android.modules.home.HomeActivity
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.f2prateek.rx.preferences2.RxSharedPreferences
import logging.Logger2

/**
 * The preferences store holds the saved payload, deeplinkUtils builds entity links and clears the
 * payload, deeplinkCreator builds resource, asset and review URIs, and userContext supplies the
 * company URL and tab settings.
 */
class DeeplinkNavigator(
    private val rxSharedPreferences: RxSharedPreferences,
    private val gson: Gson,
    val deeplinkUtils: BranchDeeplinkHandler,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    val userContext: AppSessionStore,
) {
    /**
     * Maps each AuthEntryPoint subtype to one launcher; only the Deeplink case reads the saved
     * payload.
     */
    fun handleNavigationEvent(
        activity: Activity,
        navigationEvent: NavigationEvent,
    ) {
        when (navigationEvent) {
            is AuthEntryPoint.Deeplink -> {
                handleBranchPayload(activity)
            }

            is AuthEntryPoint.Reset -> {
                launchLoginWithPasswordReset(activity)
            }

            is AuthEntryPoint.Setup -> {
                launchLoginWithSetUp(activity)
            }

            is AuthEntryPoint.Login -> {
                launchLoginActivity(activity)
            }
        }
    }

    /**
     * Finishing right after the start keeps the entry activity out of the back stack.
     */
    private fun launchLoginActivity(activity: Activity) {
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent, null)
        activity.finish()
    }

    /**
     * Same launch as plain login, plus a flag asking LoginActivity to open its set-up page.
     */
    private fun launchLoginWithSetUp(activity: Activity) {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.addSetUpPageExtra()
        activity.startActivity(intent, null)
        activity.finish()
    }

    /**
     * The saved payload is copied into the intent before clearBranchData runs, so LoginActivity
     * still receives it after preferences are wiped.
     */
    private fun launchLoginWithPasswordReset(activity: Activity) {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("com.caltavik:ARGS:LoginActivity:RESET_PASSWORD_PAGE", true)
        intent.putExtra("Intent:com.caltavik.BRANCH_RESPONSE", deeplinkUtils.getSavedBranchPayload())
        activity.startActivity(intent, null)
        deeplinkUtils.clearBranchData()
        activity.finish()
    }

    private fun handleBranchPayload(activity: Activity) {
        // Learner home is the fallback target and is kept when no branch below assigns a URI, as
        // with a blank CALLAI resource path or an ASSET link with neither an asset id nor both
        // paths.
        var deeplinkUri = Uri.parse(String.format("app://app.example/learnerHome?fromScreen=%s", "DEEPLINK"))
        // With no saved payload, a non-root activity only finishes, which returns to whatever is
        // below it in the task; a root activity starts HomeActivity without the fromScreen extra
        // so the task is not left empty.
        if (!rxSharedPreferences.getString("BRANCH_PAYLOAD").isSet()) {
            if (!activity.isTaskRoot) {
                activity.finish()
            } else {
                launchHomeTask(activity)
            }
            return
        }
        try {
            val payload: String = rxSharedPreferences.getString("BRANCH_PAYLOAD").get()
            // Malformed JSON throws here and is handled by the catch below, which opens home.
            val responseBranch = gson.fromJson(payload, ResponseBranch::class.java)
            // When runIfBothNonNull yields null, as with a missing deeplink type or mail type, the elvis
            // branch opens home and the stored payload is not cleared.
            runIfBothNonNull(responseBranch.deeplinkType, responseBranch.mailType) { deeplinkType, mailType ->
                val mtData = responseBranch.mtData
                // A missing mtData or missing field becomes an empty string, so later builders
                // never receive null ids.
                val entityId = mtData?.entityId.orEmpty()
                val seriesId = mtData?.seriesId.orEmpty()
                val learnerId = mtData?.learnerId.orEmpty()
                val reviewerId = mtData?.reviewerId.orEmpty()
                val entityVersion = mtData?.entityVersion.orEmpty()
                var sessionId = ""
                var sessionNo = ""
                var homeStarted = false
                // The same mtData.sessionNo lands in one of two slots. For example, with sessionNo
                // 7, consistent data gives sessionNo "7" and sessionId "", while inconsistent data
                // gives sessionId "7" and sessionNo "".
                if (responseBranch.hasConsistentMtData()) {
                    sessionNo = mtData?.sessionNo?.toString().orEmpty()
                } else {
                    sessionId = mtData?.sessionNo?.toString().orEmpty()
                }
                // True only when the number went into sessionId, and it is passed as isNewTab.
                val isOldSession = sessionId.isNotEmpty()
                // Mail type checks come before deeplinkType, so a bulk invite opens the series
                // page whatever its deeplink type.
                if (mailType == "bulk_module_invite") {
                    deeplinkUri = buildSeriesDeeplink(seriesId)
                } else if (CoachingNotificationClassifier.isAssignmentEvent(mailType)) {
                    deeplinkUri = deeplinkUtils.createDeeplink(
                        entityId,
                        "true",
                        "false",
                        seriesId,
                        fromScreen = "DEEPLINK",
                        sessionNo = sessionNo,
                        reviewerSessionNo = sessionId,
                        reviewerId = reviewerId,
                        entityVersion = entityVersion,
                        isNewTab = isOldSession,
                    )
                } else if (responseBranch.jitAssignment == true) {
                    // Differs from the assignment branch above only in its third argument, "true"
                    // instead of "false".
                    deeplinkUri = deeplinkUtils.createDeeplink(
                        entityId,
                        "true",
                        "true",
                        seriesId,
                        fromScreen = "DEEPLINK",
                        sessionNo = sessionNo,
                        reviewerSessionNo = sessionId,
                        reviewerId = reviewerId,
                        entityVersion = entityVersion,
                        isNewTab = isOldSession,
                    )
                } else if (CoachingNotificationClassifier.isReviewerType(responseBranch.userType) ||
                    CoachingNotificationClassifier.isReviewOutcomeEvent(mailType)
                ) {
                    // Chosen either for a reviewer user type or for a review outcome mail type;
                    // the deeplink type then picks the review screen.
                    deeplinkUri = getReviewerDeeplink(
                        deeplinkType = deeplinkType,
                        entityId = entityId,
                        learnerId = learnerId,
                        sessionNo = sessionNo,
                        sessionId = sessionId,
                        entityVersion = entityVersion,
                        consistency = responseBranch.hasConsistentMtData(),
                        mailType = mailType,
                    )
                } else {
                    when (deeplinkType) {
                        DeeplinkType.CALLAI -> {
                            val resourcePath = mtData?.resourcePath
                            if (!resourcePath.isNullOrBlank()) {
                                // The resource URI is built only for a non-blank path, wrapping
                                // the call link built by deeplinkUtils.
                                deeplinkUri = deeplinkCreator.buildResourceUri(
                                    url = deeplinkUtils.buildCallAiDeeplink(resourcePath),
                                    shouldOpenInWebView = false,
                                    trackingParam = "do_not_track_me",
                                    fromScreen = "DEEPLINK",
                                )
                            }
                        }

                        DeeplinkType.ASSET -> {
                            val assetId = mtData?.assetId
                            val basePath = mtData?.basePath
                            val relativePath = mtData?.relativePath
                            val fileType = mtData?.fileType
                            // An asset id wins unless the file type is PAGE; PAGE assets go on to
                            // the path-based branch, where isPage is set.
                            if (!assetId.isNullOrEmpty() && fileType != AssetFileType.PAGE.name) {
                                deeplinkUri = deeplinkCreator.buildAssetDetailsUri(assetId = assetId, fromScreen = "DEEPLINK")
                            } else if (!basePath.isNullOrBlank() && !relativePath.isNullOrBlank()) {
                                // Asset hub links carry the folder between the "#/hub/" prefix and the "/assets?undefined" suffix
                                val quaraNexRelativePath =
                                    if (relativePath.startsWith("#/hub/")) {
                                        // replace removes every occurrence, not just the prefix;
                                        // for example "#/hub/team1/assets?undefined" becomes
                                        // "team1".
                                        relativePath.replace("#/hub/", "").replace("/assets?undefined", "")
                                    } else {
                                        ""
                                    }
                                // Relative paths that do not start with "#/hub/" give an empty
                                // string and fall through to the web view URI built from the
                                // company URL.
                                deeplinkUri = if (quaraNexRelativePath.isNotEmpty()) {
                                    deeplinkCreator.buildQuaraNexDetailsUri(
                                        assetId = quaraNexRelativePath,
                                        fromScreen = "DEEPLINK",
                                    )
                                } else {
                                    val relativeUrl =
                                        deeplinkCreator
                                            .buildQuaraNexUri(
                                                companyUrl = userContext.companyUrl,
                                                basePath = basePath,
                                                relativePath = relativePath,
                                            ).toString()
                                    // Hub paths that are not in the "#/hub/" form open in a web
                                    // view with a token.
                                    deeplinkCreator.buildResourceUri(
                                        url = relativeUrl,
                                        shouldOpenInWebView = true,
                                        token = true,
                                        trackingParam = "do_not_track_me",
                                        fromScreen = "DEEPLINK",
                                        isPage = fileType == AssetFileType.PAGE.name,
                                    )
                                }
                            }
                        }

                        DeeplinkType.SERIES -> {
                            // Same target as the bulk invite mail type; an empty series id is only
                            // logged.
                            deeplinkUri = buildSeriesDeeplink(seriesId)
                        }

                        DeeplinkType.CLUBBED -> {
                            // Unlike the default case, no session, reviewer or version arguments
                            // are passed.
                            deeplinkUri =
                                deeplinkUtils.createDeeplink(
                                    entityId,
                                    "true",
                                    "false",
                                    seriesId,
                                    fromScreen = "DEEPLINK",
                                )
                        }

                        DeeplinkType.UNKNOWN -> {
                            // homeStarted stops the URI from also being opened below, since home
                            // has already finished this activity.
                            startHomeActivity(activity)
                            homeStarted = true
                        }

                        else -> {
                            deeplinkUri =
                                deeplinkUtils.createDeeplink(
                                    entityId,
                                    "true",
                                    "false",
                                    seriesId,
                                    fromScreen = "DEEPLINK",
                                    sessionNo = sessionNo,
                                    reviewerSessionNo = sessionId,
                                    reviewerId = reviewerId,
                                    entityVersion = entityVersion,
                                    isNewTab = isOldSession,
                                )
                        }
                    }
                }
                // REINFORCEMENT discards whatever URI the branches above built and rebuilds it
                // from entity and series ids. Every other type opens the URI already chosen, unless
                // home was already started.
                if (deeplinkType != DeeplinkType.REINFORCEMENT) {
                    if (!homeStarted) openDeeplink(activity, deeplinkUri)
                } else {
                    // With neither id there is nothing to link to, so home opens instead.
                    if (seriesId.isBlank() && entityId.isBlank()) {
                        startHomeActivity(activity)
                    } else {
                        deeplinkUri =
                            deeplinkUtils.createDeeplink(
                                entityId,
                                "true",
                                "false",
                                seriesId,
                                fromScreen = "DEEPLINK",
                                sessionNo = sessionNo,
                                reviewerSessionNo = sessionId,
                                reviewerId = reviewerId,
                                entityVersion = entityVersion,
                                isNewTab = isOldSession,
                            )
                        LogUtils.logWithStack(describe(), "Navigate to deeplink : $deeplinkUri")
                        openDeeplink(activity, deeplinkUri)
                    }
                }
                // Reached only after navigation inside the lambda; if an exception is thrown
                // earlier, the catch opens home and the payload stays stored.
                deeplinkUtils.clearBranchData()
            } ?: startHomeActivity(activity)
        } catch (e: Exception) {
            // Covers JSON parsing as well as any failure while building or opening the URIs.
            Logger2.logException(e, "Error occurred while fetching branch content")
            startHomeActivity(activity)
        }
    }

    /**
     * Picks a review screen from deeplinkType. Each case falls back to a dashboard when
     * isInvalidDeeplinkInput rejects the ids, and numeric strings are converted with
     * parseIntOrNull before being passed to the builders.
     */
    private fun getReviewerDeeplink(
        deeplinkType: DeeplinkType,
        entityId: String,
        learnerId: String,
        sessionNo: String,
        sessionId: String,
        entityVersion: String,
        consistency: Boolean,
        mailType: String,
    ): Uri = when (deeplinkType) {
        DeeplinkType.ONE_TO_ONE_COACHING -> if (isInvalidDeeplinkInput(entityId, learnerId)) {
            Uri.parse(String.format("app://app.example/coachingDashboard?fromScreen=%s", "DEEPLINK"))
        } else {
            // sessionId becomes the reviewer session and sessionNo becomes the self-review
            // session; viaDeeplink carries the consistency flag.
            deeplinkCreator.buildCoachingReviewDetailsUri(
                entityId = entityId,
                learnerId = learnerId,
                reviewerId = deeplinkUtils.userContext.learnerId,
                entityVersion = entityVersion.parseIntOrNull(),
                sessionId = sessionId.parseIntOrNull(),
                selfReviewSessionId = sessionNo.parseIntOrNull(),
                openSpecificSession = true,
                notificationId = "",
                viaDeeplink = consistency,
                fromScreen = "DEEPLINK",
            )
        }

        DeeplinkType.PERFORMANCE_EVALUATION_COACHING -> if (isInvalidDeeplinkInput(entityId, learnerId)) {
            Uri.parse(String.format("app://app.example/coachingDashboard?fromScreen=%s", "DEEPLINK"))
        } else {
            // Unlike one-to-one coaching, sessionNo and the consistency flag are not used here.
            deeplinkCreator.buildCompetencyReviewDetailsUri(
                entityId = entityId,
                learnerId = learnerId,
                reviewerId = deeplinkUtils.userContext.learnerId,
                entityVersion = entityVersion.parseIntOrNull(),
                notificationId = "",
                sessionId = sessionId.parseIntOrNull(),
                fromScreen = "DEEPLINK",
            )
        }

        else -> if (isInvalidDeeplinkInput(entityId, learnerId)) {
            // Fallback mission dashboard, built with an empty first argument.
            deeplinkCreator.buildMissionDashboardUri("", "DEEPLINK")
        } else {
            // The reviewer reminder mail omits the session id so the review opens without a
            // specific session.
            val reviewSessionId = if (mailType == "_new_mission_reviewer_reminder") {
                null
            } else {
                sessionId.parseIntOrNull()
            }
            deeplinkCreator.buildMissionReviewDetailsUri(
                learnerId = learnerId,
                entityId = entityId,
                sessionId = reviewSessionId,
                reviewerId = deeplinkUtils.userContext.learnerId,
                sessionNoSpecified = false,
                forceRefresh = false,
                entityVersion = entityVersion.parseIntOrNull(),
                notificationId = "",
                viaDeeplink = true,
                fromScreen = "DEEPLINK",
            )
        }
    }

    /**
     * For example, entityId "12,34" or "" makes the input invalid whatever the learner id, as does
     * an empty learnerId.
     */
    private fun isInvalidDeeplinkInput(
        entityId: String,
        learnerId: String,
    ) = hasComma(entityId) || entityId.isEmpty() || learnerId.isEmpty()

    private fun buildSeriesDeeplink(seriesId: String?): Uri {
        // A missing series id is logged but still produces a program URI, built with an empty id.
        if (seriesId.isNullOrEmpty()) {
            Logger2.logMessage("seriesId is Null")
        }
        return deeplinkCreator.buildProgramDetailsUri(seriesId.orEmpty(), true, fromScreen = "DEEPLINK")
    }

    private fun hasComma(entityId: String) = entityId.contains(",")

    private fun openDeeplink(
        activity: Activity,
        deeplinkUri: Uri,
    ) {
        // Kept as a single entry point so every deeplink open gets the bottom navigation flag.
        activity.openWithBottomNavigation(deeplinkUri)
    }

    private fun launchHomeTask(activity: Activity) {
        // Unlike launchHomeActivity, this adds no fromScreen extra.
        val intent = Intent(activity, HomeActivity::class.java)
        activity.startActivity(intent, null)
        activity.finish()
    }

    private fun startHomeActivity(activity: Activity) {
        // Used for every fallback to home; it tags the intent as coming from a deeplink.
        activity.launchHomeActivity()
    }

    private fun Activity.launchHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFromScreenExtra()
        this.startActivity(intent, null)
        this.finish()
    }

    private fun Activity.openWithBottomNavigation(uri: Uri) {
        // The flag is computed from the same URI the intent opens, and the activity is finished
        // once the view intent is started.
        this.startActivity(createViewIntent(uri).apply { putExtra("showBottomNavigation", uri.shouldShowBottomNavigation()) })
        this.finish()
    }

    /**
     * This intent is implicit, so whichever activity handles the URI opens it.
     */
    private fun createViewIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)

    /**
     * Returns true if the uri's top-level path is one of the bottom navigation tabs.
     */
    private fun Uri.shouldShowBottomNavigation(): Boolean {
        // For example, the path "/learnerHome" becomes "learnerHome". Missing tab settings or tab
        // types give an empty set, so no bottom navigation is shown.
        val topLevelPath = path?.removePrefix("/")
        val primaryTabRoutes =
            userContext.companySettings.mobileTabs
                ?.primaryTabs
                ?.mapNotNull { tabItem ->
                    tabItem.tabType?.let { tabType -> tabType.tabRoute() }
                }?.toSet()
                .orEmpty()
        // A URI with no path yields null, which is not in the set, so the result is false.
        return topLevelPath in primaryTabRoutes
    }

    private fun Intent.addSetUpPageExtra() {
        // LoginActivity reads this flag to open its set-up page.
        putExtra("com.caltavik:ARGS:LoginActivity:OPEN_SET_UP_PAGE", true)
    }

    private fun Intent.addFromScreenExtra() {
        // Marks home launches that came from deeplink handling, using the same value passed to the
        // URI builders.
        putExtra("fromScreen", "DEEPLINK")
    }
}
