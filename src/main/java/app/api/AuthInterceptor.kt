/*
 * Attaches a learner's credentials to outgoing OkHttp requests when an account is stored, and
 * handles expired or rejected tokens. intercept reads the stored account and, based on token
 * validity, does one of three things: it renews credentials up front through
 * proceedWithRefreshedAuth, or it logs out and answers with a locally built 401, or it sends the
 * request through retryOnUnauthorized, which renews and resends once after a 401 or 403. All
 * renewal and logout go through TokenRefresher, and each failed path ends in unauthorizedResponse
 * without calling the network again.
 */
package app.api

import app.di.base.LearnerRepository
import app.auth.TokenAuthInterceptor
import app.session.TokenRefresher
import com.google.gson.Gson
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.android.database.entities.user.AuthParams
import com.caltavik.android.database.entities.user.LearnerAccount
import okhttp3.Protocol
import login.LoginApi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The class that provides Interceptor to handle authentication tokens of user. This class
 * manages all the flows related to user token expiry.
 */
class AuthInterceptor constructor(
    private var learnerRepository: LearnerRepository,
    private var loginRepository: LoginApi,
    private var tokenValidator: TokenValidator,
    private val gson: Gson,
    private val authenticationHelper: TokenRefresher
) : TokenAuthInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val learnerAccount =
            learnerRepository.getLearnerAccount() ?: return chain.proceed(originalRequest)
        val requestBuilder = originalRequest.newBuilder()
        val authParams = learnerAccount.authParams
        // An expired access token with an empty session key falls through to retryOnUnauthorized
        // with the current params; otherwise a valid refresh token leads to renewal and an invalid
        // one to logout.
        if (!tokenValidator.isAccessTokenValid(authParams)) {
            if (authParams.sessionKey.isEmpty()) {
                // Without a session key the request is sent with the current auth headers.
            }
            else if (tokenValidator.isRefreshTokenValid(authParams)) {
                return proceedWithRefreshedAuth(requestBuilder, chain, learnerAccount)
            } else {
                authenticationHelper.logoutAccount(learnerAccount)
                return unauthorizedResponse(chain.request())
            }
        }
        return retryOnUnauthorized(requestBuilder, learnerAccount, chain);
    }

    private fun retryOnUnauthorized(
        requestBuilder: Request.Builder,
        learnerAccount: LearnerAccount,
        chain: Interceptor.Chain
    ): Response {
        val response =
            chain.proceed(withAuthHeaders(requestBuilder, learnerAccount.authParams, learnerAccount.learnerId))
        when (response.code) {
            401, 403 -> {
                // The rejected response is closed so its body and connection are released before
                // the chain is called a second time.
                response.close()
                if (!tokenValidator.isRefreshTokenValid(learnerAccount.authParams)) {
                    authenticationHelper.logoutAccount(learnerAccount)
                    return unauthorizedResponse(chain.request())
                }
                // Renewal is attempted once, and the resent response is returned whatever its
                // code, so a request is retried at most one time.
                val renewedAuthParams =
                    authenticationHelper.renewAuthParams(learnerAccount)
                return if (renewedAuthParams != null) {
                    // requestBuilder still holds the first headers, but header() replaces values
                    // with the same name, so the renewed credentials overwrite them.
                    chain.proceed(
                        withAuthHeaders(
                            requestBuilder,
                            renewedAuthParams,
                            learnerAccount.learnerId
                        )
                    )
                } else {
                    authenticationHelper.logoutAccount(learnerAccount)
                    unauthorizedResponse(chain.request())
                }
            }
        }
        // Any code other than 401 or 403 is returned unchanged.
        return  response
    }

    private fun proceedWithRefreshedAuth(
        requestBuilder: Request.Builder,
        chain: Interceptor.Chain,
        learnerAccount: LearnerAccount
    ): Response {
        val renewedAuthParams =
            authenticationHelper.renewAuthParams(learnerAccount)
        // Renewal counts only if it returned params whose access token is already valid; anything
        // else logs the account out.
        if ((renewedAuthParams != null && tokenValidator.isAccessTokenValid(renewedAuthParams))) {
            return chain.proceed(
                withAuthHeaders(
                    requestBuilder,
                    renewedAuthParams,
                    learnerAccount.learnerId
                )
            )
        } else {
            authenticationHelper.logoutAccount(learnerAccount)
            return unauthorizedResponse(chain.request())
        }
    }

    private fun unauthorizedResponse(request: Request): Response {
        // Builds a 401 locally that never goes over the network: the body is the JSON of an
        // ErrorResponse with INVALID_AUTHENTICATION, an empty message and a null third field, and
        // the request's own headers are copied back.
        val errorBody =
            gson.toJson(
                ErrorResponse(
                    ErrorCodes.INVALID_AUTHENTICATION,
                    "",
                    null
                )
            )
        return Response.Builder()
            .code(401)
            .request(request)
            .protocol(Protocol.HTTP_2)
            .message("Unable to authenticate user")
            .headers(request.headers)
            .body(ResponseBody.create(null, errorBody))
            .build()
    }

    private fun withAuthHeaders(
        requestBuilder: Request.Builder, authParams: AuthParams?,
        learnerId: String
    ): Request {
        // Example: learnerId L1, deviceId D and accessToken T give "Bearer L1:D:T"; if authParams
        // is null, string concatenation writes the text null for both the device and token parts.
        val authorization = String.format(
            "Bearer %s",
            learnerId + ":" + authParams?.deviceId + ":" + authParams?.accessToken
        )
        requestBuilder.header("Authorization", authorization)
        // Both x-token and sessionKey carry the session key, or an empty string when authParams is
        // null.
        requestBuilder.header("x-token", authParams?.sessionKey ?: "")
        requestBuilder.header("sessionKey", authParams?.sessionKey ?: "")
        return requestBuilder.build()
    }
}
