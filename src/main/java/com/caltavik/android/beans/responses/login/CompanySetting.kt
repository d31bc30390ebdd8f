package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Several properties read a JSON key that differs from their own name, such as defaultLandingPage
 * from mobileLandingPage and isResponsivePDFEnabled from reflowEnabled, so renaming a property
 * must keep its JsonKey. Most flags are nullable, which leaves null distinct from false. The
 * pending and completed mission and CS flags default to true.
 */
data class CompanySetting(
    val cname: String = "",
    val url: String = "",
    val orgId: String = "",
    val companyType: String = "",
    var coverImage: String? = null,
    var defaultLanguage: String? = null,
    var displayName: String? = null,
    var fbLink: String? = null,
    var gpLink: String? = null,
    var inLink: Any? = null,
    var isPartnerTraining: Boolean? = null,
    var languages: List<Any?>? = null,
    var loginMethods: List<LoginMethod>? = null,
    var logo: String? = null,
    var secure: Boolean? = null,
    var strongPassword: Long? = null,
    var tagLine: String? = null,
    var twLink: String? = null,
    var isRestrictedReg: Boolean? = null,
    var aggLBSettings: AggLeaderBoardSettings? = null,
    var seriesMilestonesEnabled: Boolean = false,
    val allowedDomains: List<String>? = null,
    val newCoachingEnabled: Boolean = false,
    val spacedLearningEnabled: Boolean = false,
    val nativeAssessmentEnabled: Boolean? = false,
    val banner: Banner? = null,
    val displayLearningSite: String? = null,
    val newUMEnabled: Boolean = false,
    val smartTranscriptionEnabled:Boolean? = null,
    val disabledLeaderBoardForAll: Boolean? = null,
    val accreditationsEnabled: Boolean? = null,
    @JsonKey("mobileLandingPage")
    val defaultLandingPage: String? = "",
    val callAIEnabledInLS: Boolean? = null,
    val eSignatureEnabledModuleTypes: List<Int>? = null,
    @JsonKey("enableTranscription")
    val enableTranscription: Boolean? = null,
    @JsonKey("reflowEnabled")
    val isResponsivePDFEnabled: Boolean? = null,
    @JsonKey("quaraNexEnabled")
    val isQuaraNexEnabled : Boolean? = null,
    val transcriptionLanguages: List<TranscriptionLanguage>? = null,
    val maintenanceConfig: MaintenanceConfig? = null,
    @JsonKey("isSeriesRatingEnabled")
    val isSeriesRatingEnabled: Boolean? = false,
    @JsonKey("loginExternally")
    val loginExternally: Boolean? = false,
    @JsonKey("enablePendingMissions")
    val enablePendingMissions: Boolean? = true,
    @JsonKey("enablePendingCS")
    val enablePendingCS: Boolean? = true,
    @JsonKey("enableCompletedMissions")
    val enableCompletedMissions: Boolean? = true,
    @JsonKey("enableCompletedCS")
    val enableCompletedCS: Boolean? = true,
    @JsonKey("alwaysStartWithLearnerSide")
    val alwaysStartWithLearnerSide: Boolean? = false,
    @JsonKey("isMobileWidgetEnabled")
    val isMobileWidgetEnabled: Boolean = false,

    @JsonKey("isProgramOverviewPageEnabled")
    val isProgramOverviewPageEnabled: Boolean = false,

    @JsonKey("isHomePageMigrated")
    val isHomePageMigrated: Boolean = false,

    @JsonKey("mobileTabs")
    val mobileTabs: MobileTab? = defaultMobileTab(),


    @JsonKey("syncEnabledModules")
    val syncEnabledModules: SyncEnabledModules? =  defaultSyncEnabledModules(),

    val mobileDefaultLandingTab:String? = null,
    val mobileDefaultLandingDeeplink:String? = null,
    @JsonKey("disableLinkedinXapiIntegration")
    val disableLinkedinXapiIntegration: Boolean = false
) {
    fun isLinkedinLearningApiIntegrationDisabled(): Boolean {
        // Returns the disableLinkedinXapiIntegration flag unchanged. True means disabled, and the
        // default is false.
        return disableLinkedinXapiIntegration
    }
    fun getTranscriptionLanguage(selectedLanguage: String?): TranscriptionLanguage? {
        // The lookup runs on the non-null list, so a missing language list never reaches the
        // extension as null.
        return getTranscriptionLanguageList().getTranscriptionLanguage(selectedLanguage)
    }

    fun getTranscriptionLanguageList(): List<TranscriptionLanguage> {
        // Null from the response becomes an empty list, so callers can iterate without a null
        // check.
        return transcriptionLanguages ?: emptyList()
    }
}
