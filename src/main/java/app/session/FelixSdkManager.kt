/*
 * Owns one lazily created FelixSDK built from the config provider. initializeSdk must run before
 * initializeNetwork has any effect, because the network call is skipped while the SDK is null.
 * logout clears the SDK cache and drops the instance.
 */
package app.session

import android.content.Context
import com.caltavik.felix.FelixSDK
import com.caltavik.felix.core.database.DatabaseDriverFactory
import com.caltavik.felix.datasource.repository.LogoutRepository

class FelixSdkManager(
    private val context: Context,
    private val felixConfigProvider: FelixConfigProviderImpl
)
{
    fun logout()
    {
        // The SDK is created first if absent, so it exists when the cache is cleared; the
        // reference is then nulled, so the next initializeSdk builds a fresh instance.
        initializeSdk()
        //Delete Felix cache
        LogoutRepository().deleteCache()
        felixSdk = null
    }


    var felixSdk: FelixSDK? = null
        private set

    fun initializeSdk()
    {
        if (felixSdk == null)
        {
            felixSdk = FelixSDK(DatabaseDriverFactory(), felixConfigProvider)
        }
    }

    fun initializeNetwork()
    {
        felixSdk?.initializeNetworkClient()
    }

}
