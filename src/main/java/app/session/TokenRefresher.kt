package app.session

import app.api.TokenValidator
import app.di.base.LearnerRepository
import com.caltavik.android.database.entities.user.AuthParams
import com.caltavik.android.database.entities.user.LearnerAccount
import login.LoginApi
import logging.Logger2
import retrofit2.HttpException

/**
 * Renews a learner's auth params through the login API, saves them in the repository and marks the
 * account logged out when the server rejects the refresh.
 */
class TokenRefresher(
    private val learnerRepository: LearnerRepository,
    private val loginRepository: LoginApi,
    private val tokenValidator: TokenValidator
) {
    fun renewAuthParams(account: LearnerAccount) : AuthParams? {
        // Locking on this instance makes concurrent refreshes run one at a time, so a caller that
        // waited sees the token stored by the first and returns it.
        synchronized(this) {
            val currentAccount = learnerRepository.getLearnerAccount() ?: throw  IllegalStateException("Learner account can not be null")
            // A logged-out account yields null, which ensureRefreshTokenValid turns into an
            // exception.
            if(currentAccount.accountState.current == "LOGOUT")
                return null

            val cachedAuthParams = account.authParams
            val currentAuthParams = currentAccount.authParams

            // This call sits outside the try, so its failures skip handleRefreshError and the
            // logout check.
            val companySetting = loginRepository.getCompanySetting()
            try {
                // If the stored access token has already changed, use the stored auth params instead of refreshing again.
                if (cachedAuthParams.accessToken != currentAuthParams.accessToken) return currentAuthParams
                val authParams = loginRepository.getAuthParams(
                    currentAccount.learnerId,
                    currentAuthParams.refreshToken,
                    companySetting.url
                )
                // A null result from the API fails this assertion, and the exception goes through
                // handleRefreshError like a network error.
                learnerRepository.updateAuthParams(authParams!!)
                return authParams
            } catch (e: Exception) {
                handleRefreshError(e, account)
            }
            return currentAuthParams
        }
    }

    fun ensureRefreshTokenValid() {
        val account = learnerRepository.getLearnerAccount() ?: throw  IllegalStateException("Learner account is null")
        // A refresh happens only when the access token is invalid, a session key exists and the
        // refresh token is still valid; otherwise nothing happens.
        if (!tokenValidator.isAccessTokenValid(account.authParams) && account.authParams.sessionKey.isNotEmpty() && tokenValidator.isRefreshTokenValid(
                account.authParams
            ))
            if (renewAuthParams(account) == null)
                    throw IllegalStateException("Failed to renew refresh token")
    }

    // Logs the account out on 401/403, then always rethrows the error.
    private fun handleRefreshError(
        e: Throwable,
        account: LearnerAccount,
    ) {
        if (e is HttpException) {
            // Other HTTP codes and non-HTTP errors leave the account state unchanged.
            if (e.code() == 401 || e.code() == 403)
                logoutAccount(account)
        }
        Logger2.d("Error in token refresh %s ", e.localizedMessage)
        throw e
    }

    fun logoutAccount(account: LearnerAccount) {
        val logoutAccount = account.copy(accountState = account.accountState.copy(current = "LOGOUT"))

        val latest = learnerRepository.getLearnerAccount()
        // The write happens only if the stored account is still the same learner, so an account
        // that replaced it is not logged out.
        if (latest != null && latest.learnerId == account.learnerId) learnerRepository.updateLearnerAccount(logoutAccount)
    }
}
