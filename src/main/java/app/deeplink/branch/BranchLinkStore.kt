/*
 * Persists a parsed Branch response under three preference keys, a click flag, the JSON payload
 * and the learning site, which BranchDeeplinkHandler later reads back and clears; a null site is
 * stored as an empty string.
 */
package app.deeplink.branch

import com.google.gson.Gson
import com.caltavik.android.deeplink.ResponseBranch
import com.f2prateek.rx.preferences2.RxSharedPreferences

class BranchLinkStore(
  private val rxSharedPreferences: RxSharedPreferences,
  private val gson: Gson
) {

  fun saveBranchResponse(responseBranch: ResponseBranch) {
    rxSharedPreferences.getBoolean("BRANCH_LINK_CLICK").set(true)
    rxSharedPreferences.getString("BRANCH_PAYLOAD", "").set(gson.toJson(responseBranch))
    rxSharedPreferences.getString("BRANCH_LEARNING_SITE_URL").set(responseBranch.learningSite ?: "")
  }

}
