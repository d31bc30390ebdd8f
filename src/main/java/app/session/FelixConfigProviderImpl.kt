/*
 * Supplies the Felix SDK with its configuration, with each getter reading fresh values on every
 * access and caching nothing. Learner identity and credentials come from the active learner
 * account: the session store's account once the session is ready, otherwise the repository's.
 * Company name, company URL and org id come from the session store, the region from shared
 * preferences, and the device id and user agent from their providers. refreshToken renews
 * credentials through the TokenRefresher and builds a new TokenInfo in the same colon-joined shape
 * that accessToken uses.
 */
package app.session

import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.felix.FelixConfigProvider
import com.caltavik.felix.beans.network.TokenInfo
import app.di.base.LearnerRepositoryDelegate
import app.util2.DeviceIdProvider
import com.f2prateek.rx.preferences2.RxSharedPreferences

class FelixConfigProviderImpl(
    private val userContext: AppSessionStore,
    private val rxSharedPreferences: RxSharedPreferences,
    private val userAgentContract: UserAgentProvider,
    private val authenticationHelper: TokenRefresher,
    private val learnerRepository: LearnerRepositoryDelegate,
    private val deviceUtils: DeviceIdProvider
) : FelixConfigProvider
{

    // The session store wins only while isSessionReady is true; before that, the repository lookup
    // is used and may yield null, which every caller below turns into empty values.
    private fun getActiveLearnerAccount(): LearnerAccount? = if (userContext.isSessionReady) userContext.account
    else learnerRepository.getLearnerAccount()

    override val accessToken: TokenInfo get() {
        // With no account, both token fields are empty strings; sessionKey and userId also return
        // empty strings in the same case.
        val learnerAccount = getActiveLearnerAccount() ?: return TokenInfo("", "")
        // Token format: learnerId:deviceId:accessToken
        return TokenInfo(
            "${learnerAccount.learnerId}:${learnerAccount.authParams.deviceId}:${learnerAccount.authParams.accessToken}",
            learnerAccount.authParams.refreshToken
        )
    }

    override val cname: String get() {
        return userContext.companyName
    }

    override val deviceId: String get() {
        return deviceUtils.getDeviceId()
    }

    override val domain: String get() {
        return userContext.companyUrl
    }

    override val orgId: String get() {
        return userContext.getOrgId()
    }

    override val region: String get() {
        // The preference is read on each access and falls back to an empty string when it has
        // never been set.
        return rxSharedPreferences.getString("Pref:com.caltavik.REGION", "").get()
    }

    override val sessionKey: String get() {
        val learnerAccount = getActiveLearnerAccount() ?: return ""
        return learnerAccount.authParams.sessionKey
    }

    override val userAgent: String get() {
        return userAgentContract.getUserAgent()
    }

    override val userId: String get() {
        val learnerAccount = getActiveLearnerAccount() ?: return ""
        return learnerAccount.learnerId
    }

    // Renewal works from the repository's account and throws when there is none or when renewal
    // returns null. The learner id in the result is read from that same account.
    override suspend fun refreshToken(): TokenInfo {
        val currentAccount = learnerRepository.getLearnerAccount()
            ?: throw IllegalStateException("Learner account is null")
        // The device id, access token and refresh token in the result all come from the renewed
        // params, not from the stale account.
        val updatedLearnerAuth = authenticationHelper.renewAuthParams(currentAccount)
            ?: throw IllegalStateException("Failed to renew refresh token")
        // Token format: learnerId:deviceId:accessToken
        return TokenInfo(
            "${currentAccount.learnerId}:${updatedLearnerAuth.deviceId}:${updatedLearnerAuth.accessToken}",
            updatedLearnerAuth.refreshToken
        )
    }

    // This is a fixed constant, not read from preferences or the session.
    override val apiVersion: Int get() {
        return 24
    }
}
