/*
 * Declares the Retrofit calls for notifications: deleting one, listing them, and reading or
 * updating the device's notification registration. Each call returns a Single built from a
 * caller-supplied URL.
 */
package app.api

import com.google.gson.JsonObject
import com.caltavik.android.beans.request.NotificationUpdateRequest
import com.caltavik.android.beans.responses.notification.NotificationRegistrationResponse
import com.caltavik.android.beans.responses.notification.NotificationResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url
import io.reactivex.Single

interface NotificationApi {

    /**
     * The reply is parsed only into a raw Gson JsonObject, with no typed model.
     */
    @DELETE
    fun deleteNotification(@Url url: String): Single<JsonObject>

    @GET
    fun getNotificationRegistration(@Url url: String): Single<NotificationRegistrationResponse>

    @GET
    fun getNotifications(@Url url: String): Single<NotificationResponse>

    /**
     * The PUT sends the whole registration body, and the reply returns the updated registration.
     */
    @PUT
    fun updateNotificationRegistration(@Url url: String, @Body request: NotificationUpdateRequest): Single<NotificationRegistrationResponse>
}
