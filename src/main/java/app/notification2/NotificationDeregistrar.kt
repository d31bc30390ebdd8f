/*
 * Gates push-notification registration and removal on a remote-config switch and on session
 * readiness, and hands the token work to a NotificationDataSource. deregisterNotifications fetches
 * the FCM token, asks the data source to drop it on the server, and then clears the notifications
 * on screen however that chain ends. isRemoteEnabled reads a JSON string from remote config and
 * treats a blank value as enabled, so both flows go ahead by default.
 */
package app.notification2

import android.app.NotificationManager
import android.content.Context
import app.remoteconfig.RemoteConfigHelper
import app.result.mapToResult
import app.session.AppSessionStore
import app.util.parseJson
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.caltavik.android.core.beans.Result
import kotlin.reflect.KClass
import io.reactivex.Single

class NotificationDeregistrar(
    private val userContext: AppSessionStore,
    private var notificationRepository: NotificationDataSource,
    private val firebaseConfigHelper: RemoteConfigHelper,
    val context: Context
) {
    fun deregisterNotifications(): Single<String> {
        // When the feature is switched off, deregistration succeeds at once with an empty string,
        // and no notifications on screen are cleared.
        if (!isRemoteEnabled()) {
            return Single.just("")
        }

        return notificationRepository.getFcmRegistrationToken()
            .flatMap { notificationRepository.deregisterPushToken(it) }
            .doFinally {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
            }
    }

    fun isRemoteEnabled(): Boolean {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Typed remote config read; the value is requested as a String
        val type: KClass<*> = String::class
        val notificationConfig: String = when (type) {
            String::class -> remoteConfig.getString("snsConfig") as String
            Double::class -> remoteConfig.getDouble("snsConfig") as String
            Boolean::class -> remoteConfig.getBoolean("snsConfig") as String
            Int::class, Long::class -> remoteConfig.getLong("snsConfig") as String
            else -> throw IllegalArgumentException(
                " ${String::class.simpleName} not valid type. Please use String, Long, Double, Int"
            )
        }
        // A blank config string means enabled. Otherwise the JSON field "enabled" decides, so
        // {"enabled":false} returns false.
        return if (notificationConfig.isNotBlank()) {
            val config = notificationConfig.parseJson()
            config.get("enabled").asBoolean
        } else true
    }

    fun registerDevice(token: String?): Single<Result<String>> {
        // Registration is skipped with success("") unless a session is ready and the feature is
        // on. A null token is sent as an empty string.
        if (userContext.isSessionReady && isRemoteEnabled()) {
            return notificationRepository.registerPushToken(token ?: "").mapToResult()
        }
        return Single.just(Result.success(""))
    }
}
