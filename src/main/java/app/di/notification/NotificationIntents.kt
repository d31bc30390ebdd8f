package app.di.notification

import android.net.Uri
import app.error.state.DeeplinkUrlBuilder
import com.caltavik.android.vos.notification.NotificationVo

/** The notification list's entry to a notification's deep link (NotificationIntentFactory.kt's buildDeeplink). */
object NotificationIntentFactory {
    fun buildDeeplink(notification: NotificationVo, deeplinkCreator: DeeplinkUrlBuilder, userId: String, pageName: String): Uri =
        with(notification) { buildDeeplink(deeplinkCreator, userId, pageName) }
}
