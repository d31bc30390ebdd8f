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
    private val authenticationHelper: AuthenticationHelper,
    private val learnerRepository: LearnerRepositoryDelegate,
    private val deviceUtils: DeviceIdProvider
) : FelixConfigProvider
{

    // Once the session is ready the account comes from the session store; before that it falls
    // back to the stored learner account, so early SDK calls can still find credentials.
    private fun getActiveLearnerAccount(): LearnerAccount? = if (userContext.isSessionReady()) userContext.getAccount()
    else learnerRepository.getLearnerAccount()

    override fun getAccessToken(): TokenInfo {
        // With no account this returns empty token and refresh token instead of throwing.
        val learnerAccount = getActiveLearnerAccount() ?: return TokenInfo("", "")
        // Token format: learnerId:deviceId:accessToken
        return TokenInfo(
            "${learnerAccount.learnerId}:${learnerAccount.authParams.deviceId}:${learnerAccount.authParams.accessToken}",
            learnerAccount.authParams.refreshToken
        )
    }

    override fun getCname(): String {
        return userContext.getCname2()
    }

    override fun getDeviceId(): String {
        return deviceUtils.getDeviceId()
    }

    override fun getDomain(): String {
        return userContext.getCompanyUrl()
    }

    override fun getOrgId(): String {
        return userContext.getOrgId2()
    }

    override fun getRegion(): String {
        // Returns an empty string if no region has been saved.
        return rxSharedPreferences.getString("Pref:com.caltavik.REGION", "").get()
    }

    override fun getSessionKey(): String {
        // With no account the session key is empty rather than an error.
        val learnerAccount = getActiveLearnerAccount() ?: return ""
        return learnerAccount.authParams.sessionKey
    }

    override fun getUserAgent(): String {
        return userAgentContract.getUserAgent()
    }

    override fun getUserId(): String {
        val learnerAccount = getActiveLearnerAccount() ?: return ""
        return learnerAccount.learnerId
    }

    // Renewal works from the repository's account and throws when there is none or when renewal
    // returns null. The learner id in the result is read from the session store's account.
    override suspend fun refreshToken(): TokenInfo {
        val currentAccount = learnerRepository.getLearnerAccount()
            ?: throw IllegalStateException("Learner account is null")
        val updatedLearnerAuth = authenticationHelper.renewAuthParams(currentAccount)
            ?: throw IllegalStateException("Failed to renew refresh token")
        // Token format: learnerId:deviceId:accessToken
        return TokenInfo(
            "${userContext.getAccount().learnerId}:${updatedLearnerAuth.deviceId}:${updatedLearnerAuth.accessToken}",
            updatedLearnerAuth.refreshToken
        )
    }

    override fun getApiVersion(): Int {
        return 24
    }
}
