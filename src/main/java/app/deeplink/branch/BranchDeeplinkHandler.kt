/*
 * Handles Branch deep-link callbacks and builds in-app URLs for the load_module endpoint on the
 * company host. onBranchReferringParams parses the referring JSON into a ResponseBranch, saves it
 * through BranchLinkStore when it names a learning site, and returns whatever payload is stored;
 * getSavedBranchPayload and clearBranchData read and remove the same preference keys.
 * isInternalCallAiLink decides whether a payload targets this user's own site, and the remaining
 * builders produce CALL_AI and module-details URIs from AppSessionStore's companyUrl.
 */
package app.deeplink.branch

import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.caltavik.android.deeplink.ResponseBranch
import app.error.state.DeeplinkUrlBuilder
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.branch.referral.BranchError
import java.util.Calendar
import org.json.JSONObject
import timber.log.Timber
import app.session.AppSessionStore

class BranchDeeplinkHandler(
  private val rxSharedPreferences: RxSharedPreferences,
  private val gson: Gson,
  val userContext: AppSessionStore,
  private val branchHelper: BranchLinkStore,
  private val deeplinkCreator: DeeplinkUrlBuilder
) {

  fun clearBranchData() {
    rxSharedPreferences.getBoolean("BRANCH_LINK_CLICK").delete()
    rxSharedPreferences.getString("BRANCH_LEARNING_SITE_URL").delete()
    rxSharedPreferences.getString("BRANCH_PAYLOAD").delete()
  }

  fun getSavedBranchPayload(): ResponseBranch? {
    return if (rxSharedPreferences.getString("BRANCH_PAYLOAD").isSet()) {
      gson.fromJson(rxSharedPreferences.getString("BRANCH_PAYLOAD").get() as String, ResponseBranch::class.java)
    } else {
      null
    }
  }

  fun onBranchReferringParams(error: BranchError?, referringParams: JSONObject): ResponseBranch? {
    if (error != null) {
      Timber.e("BRANCH SDK %s", error.getMessage())
    } else {
      Timber.i("BRANCH SDK %s", referringParams.toString())
      var branch: ResponseBranch? =
        gson.fromJson(referringParams.toString(), ResponseBranch::class.java)


      if (branch != null && !(isLinkEmpty(branch))) {
        branch.learningSite = stripHttpScheme(branch.learningSite ?: "")
        branchHelper.saveBranchResponse(branch)
      }

      // A stored payload takes precedence over the freshly parsed one.
      if (rxSharedPreferences.getString("BRANCH_PAYLOAD").isSet()) {
        branch =
          gson.fromJson(rxSharedPreferences.getString("BRANCH_PAYLOAD").get() as String, ResponseBranch::class.java)
      }

      return branch
    }
    return null
  }

  private fun isLinkEmpty(branch: ResponseBranch): Boolean {
    return branch.learningSite?.isEmpty() ?: true
  }

  fun createDeeplink(
    entityId: String,
    viaDeeplink: String,
    isJitAssignmentDeeplink: String,
    seriesId: String,
    viaNotificationAction: String = "false",
    notificationId: String = "",
    fromScreen: String,
    dashboardTab: String? = null,
    stepNumber: Int? = null,
    tabType: String? = null,
    sessionNo: String = "",
    reviewerSessionNo: String = "",
    reviewerId: String = "",
    entityVersion: String = "",
    isNewTab: Boolean = false
  ): Uri {
    // The string flags go through toBoolean, so only "true" in any letter case gives true; missing
    // dashboard tab and tab type become empty strings and a missing step becomes 1.
    return deeplinkCreator.buildProgramModuleDetailsUri(
      entityId,
      viaDeeplink.toBoolean(),
      isJitAssignmentDeeplink.toBoolean(),
      seriesId,
      viaNotificationAction.toBoolean(),
      notificationId,
      fromScreen,
      dashboardTab ?: "",
      stepNumber ?: 1,
      tabType ?: "",
      sessionNo,
      reviewerSessionNo,
      reviewerId,
      entityVersion,
      isNewTab
    )
  }

  fun isInternalCallAiLink(responseBranch: ResponseBranch): Boolean {
    // Internal means the site equals the company URL, the display learning site or the fixed
    // portal host, and the payload either has no userId or matches the current learner.
    return ((userContext.companyUrl == responseBranch.learningSite)
      || (userContext.loadDisplayLearningSite() == responseBranch.learningSite)
      || ("learning-portal.example" == responseBranch.learningSite)) && (
      (TextUtils.isEmpty(responseBranch.userId)) || (userContext.learnerId == responseBranch.userId)
      )
  }

  fun buildCallAiDeeplink(relativePath: String): String {
    return buildRelativePathBuilder("CALL_AI", relativePath).build().toString()
  }

  fun buildCallAiUrl(): String {
    val currentTime = Calendar.getInstance().timeInMillis
    val url = String.format(
      "https://%1s/mapi/v24/load_module?tabType=CALL_AI&_requestStartTime=%s",
      userContext.companyUrl,
      currentTime.toString()
    )
    userContext.syncSessionCookie(url)

    return url
  }

  fun buildRelativePathBuilder(tabType: String, relativePath: String): Uri.Builder {
    return newLoadModuleBuilder()
      .appendQueryParameter("tabType", tabType)
      .appendQueryParameter("relativePath", relativePath)
  }

  private fun newLoadModuleBuilder(): Uri.Builder {
    return Uri.Builder()
      .scheme("https")
      .authority(userContext.companyUrl)
      .appendPath("mapi")
      .appendPath("v24")
      .appendPath("load_module")
  }

  private fun stripHttpScheme(branchUrl: String): String {
    // Every occurrence is removed, not only a leading prefix, and a string without a scheme comes
    // back unchanged.
    return branchUrl.replace("https://", "").replace("http://", "")
  }
}
