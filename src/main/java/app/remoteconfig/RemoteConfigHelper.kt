package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.google.android.gms.tasks.Task

/**
 *  To provide fetched remote config value from the firebase based on key
 */
class RemoteConfigHelper {

    /**
     * Fetches and activates remote configuration from the firebase and emits whether it succeeded.
     */
    fun observeFetchActivated(): Single<Boolean> = Single.create<Boolean> { emitter ->
        fetchRemoteConfig(emitter)
    }

    private fun fetchRemoteConfig(emitter: SingleEmitter<Boolean>) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            onFetchComplete(emitter, task)
        }
    }

    /**
     * Either outcome reaches the emitter as a Boolean; this method raises no error.
     */
    private fun onFetchComplete(emitter: SingleEmitter<Boolean>, task: Task<Boolean>) {
        if (task.isSuccessful())
            emitter.onSuccess(true)
        else {
            emitter.onSuccess(false)
        }
    }

    /**
     * return the value of the  given key from remote configuration
     * @param key :[String]
     *
     */
    fun getRemoteConfigValue(key: String): String {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The subject is always String::class, so the String branch is taken and its result is
        // cast to String.
        return when (String::class) {
            String::class -> remoteConfig.getString(key)
            Double::class -> remoteConfig.getDouble(key)
            Boolean::class -> remoteConfig.getBoolean(key)
            Int::class, Long::class -> remoteConfig.getLong(key)
            else -> throw IllegalArgumentException(" ${String::class.simpleName} not valid type. Please use String, Long, Double, Int")
        } as String
    }

    companion object
}
