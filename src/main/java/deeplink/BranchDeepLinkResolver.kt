/*
 * Resolves the deep link that opened an activity into a Single of Result<ResponseBranch>, and
 * fails early when a default landing deeplink is still unconsumed or when the intent has no data,
 * no "branch" extra and no saved payload. Otherwise getBranchResponse starts a Branch session on
 * the activity's intent and turns the callback's referring params, or the saved payload, into a
 * Result. resolve then lets a "jwt" query parameter on the intent data replace that outcome with
 * an external-link result, even when Branch failed. The sessionStarted flag in the companion
 * object is shared by every instance. Each failure is emitted as a Result.error value through
 * onSuccess, so subscribers check the Result instead of handling onError.
 */
package deeplink

import android.app.Activity
import app.deeplink.branch.BranchDeeplinkHandler
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import app.util.LogUtils
import app.util2.describe
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.caltavik.android.core.beans.Result
import com.caltavik.android.deeplink.ResponseBranch
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.Defines
import io.reactivex.Single
import org.json.JSONObject

class BranchDeepLinkResolver(
    private var deeplinkUtils: BranchDeeplinkHandler,
    private var rxSharedPreferences: RxSharedPreferences,
    private val userContext: AppSessionStore
) {

    /**
     * sessionStarted lives in the companion object, so it is shared by all instances for the life
     * of the process, and nothing here resets it.
     */
    companion object {
        private var sessionStarted = false
    }

    fun resolve(activity: Activity): Single<Result<ResponseBranch>> {
        // Reads the preference synchronously through get(), on the caller's thread, before any Rx
        // scheduling takes effect.
        if (userContext.hasDefaultLandingDeeplink && !isLandingPageConsumed()) {
            return Single.just(Result.error(IllegalStateException()))
        }
        if (activity.intent.data == null && activity.intent.getStringExtra("branch") == null
            && deeplinkUtils.getSavedBranchPayload() == null) {
            return Single.just(Result.error(IllegalStateException()))
        }
        // An empty string means no token: a missing query parameter also maps to "", which keeps
        // the Branch result unchanged below.
        var accessToken = ""
        if (activity.intent.data != null) {
            accessToken = activity.intent.data?.getQueryParameter("jwt") ?: ""
        }
        // A "jwt" query parameter turns the result into an external link carrying that token
        return getBranchResponse(activity)
            .subscribeIoObserveIo()
            .map {
                // Example: if Branch errors but the data URI carries jwt=abc, the Error becomes a
                // Success with a new ResponseBranch that holds token abc and has openExternal set.
                when(it){
                    is Result.Success -> {
                        val result = it.data
                        if (accessToken.isEmpty()){
                            it
                        } else{
                            // This mutates the ResponseBranch object held by the incoming Success
                            // and then wraps that same object in a new Success.
                            result.accessToken = accessToken
                            result.openExternal = true
                            result.domain = "portal.example"
                            Result.success(result)

                        }
                    }
                    is Result.Error -> {
                        if (accessToken.isEmpty()){
                            it
                        } else{
                            val result = ResponseBranch()
                            result.accessToken = accessToken
                            result.openExternal = true
                            result.domain = "portal.example"
                            Result.success(result)
                        }
                    }
                }
            }
    }

    private fun isLandingPageConsumed(): Boolean =
        rxSharedPreferences.getBoolean("landing_page_consumed").get()

    private fun getBranchResponse(activity: Activity): Single<Result<ResponseBranch>> {
        LogUtils.logWithStack("branch", "Starts here")
        LogUtils.logWithStack("branch", describe() + " : getBranchResponse $sessionStarted action: ${activity.intent.action} data : ${activity.intent.data} ${activity.intent.getStringExtra(Defines.IntentKeys.BranchURI.key)}")
        return Single.create { emitter ->
            LogUtils.logWithStack("branch", describe() + " : sessionBuilder $sessionStarted: request")
            // After the first session every request forces Branch to start a new one
            if (sessionStarted) {
                // Both helpers change activity.intent in place, so the extras they write stay on
                // the activity's intent for later calls.
                markAutoDeepLinked(forceNewBranchSession(activity.intent))
            } else {
                markAutoDeepLinked(activity.intent)
                sessionStarted = true
            }
            val builder = Branch.sessionBuilder(activity)
                .withCallback { response, error ->
                    Branch.expectDelayedSessionInitialization(true)
                    LogUtils.logWithStack("branch", describe() + " : sessionBuilder init $sessionStarted: response $response error ${error?.errorCode} ${error?.message}")
                    if (error != null) {
                        emitter.onSuccess(Result.error(IllegalStateException()))
                    } else if(response == null){
                        emitter.onSuccess(Result.error(IllegalStateException()))
                    } else {
                        val payload =
                            when {
                                // Priority order is the referring params of a clicked link, then
                                // the payload saved under "BRANCH_PAYLOAD", and otherwise a
                                // Result.error.
                                isClickedBranchLink(response, error) ->
                                    deeplinkUtils.onBranchReferringParams(error, response)
                                rxSharedPreferences.getString("BRANCH_PAYLOAD").isSet() ->
                                    deeplinkUtils.getSavedBranchPayload()
                                else -> null
                            }
                        if (payload != null) emitter.onSuccess(Result.success(payload))
                        else {
                            emitter.onSuccess(Result.error(IllegalStateException()))
                        }
                    }
                }

            // Passes the intent's data URI, or failing that its BranchURI extra, which may be
            // null.
            builder.withData(getBranchUri(activity.intent))
            builder.init()
        }
    }

    /**
     * The key must be present and true; org.json's getBoolean throws JSONException if the value is
     * neither a Boolean nor a "true"/"false" string.
     */
    private fun isClickedBranchLink(ret: JSONObject, error: BranchError?): Boolean =
        error == null && ret.length() > 0 && ret.has("+clicked_branch_link") && ret.getBoolean("+clicked_branch_link")

}
