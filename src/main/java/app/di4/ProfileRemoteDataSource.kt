/*
 * Sends profile, manager search, password, feedback and language-code requests to the company's
 * mobile API and turns the replies into app objects. Every endpoint URL puts the company host from
 * the session store in front of a fixed path. The Rx methods take that host from observeCompanyUrl
 * and flatMap it into the request, while fetchPage and the two suspend functions read companyUrl
 * once at call time. Gson converts the raw JSON objects and arrays into typed values.
 */
package app.di4

import android.content.Context
import android.os.Build
import app.api.ProfileApi
import com.google.gson.reflect.TypeToken
import app.reviewer.di.firstAsSingle
import app.session.AppSessionStore
import app.util2.parseErrorResponse
import app.util2.toApiResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.beans.request.profile.ChangePasswordRequest
import com.caltavik.android.beans.request.profile.SendFeedbackRequest
import com.caltavik.android.beans.request.profile.SendFeedbackWithLogRequest
import com.caltavik.android.beans.responses.profile.UserProfilePicResponse
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.database.entities.user.ManagerDetails
import com.caltavik.android.vos.coaching.networkobjects.SetLanguageCodeRequestBody
import com.caltavik.android.vos.managers.SearchManagerResponse
import com.caltavik.android.vos.profile.ProfileEditVo
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class ProfileRemoteDataSource(
    private val context: Context,
    private var profileApi: ProfileApi,
    private val gson: Gson,
    private val userContext: AppSessionStore
) : ProfileRepository {

    /**
     * TypeToken subclass that keeps the generic List<ManagerDetails> type at runtime, so Gson can
     * build a typed list of managers in fetchPage.
     */
    class ManagerListType : TypeToken<List<ManagerDetails>>()

    /**
     * Uses only the first host emitted, because firstAsSingle ends the stream after it. It calls
     * the logout endpoint on that host and returns the response's success flag.
     */
    override fun isProfileEditEnabled(): Single<Boolean> =
        userContext.observeCompanyUrl()
            .map { companyurl -> "https://${companyurl}/mapi/v24/logout" }
            .firstAsSingle()
            .flatMap { url -> profileApi.logout(url).map { logoutResponse -> logoutResponse.success } }


    override fun saveProfile(profileEditVo: ProfileEditVo): Observable<ProfileEditVo> {
        val requestObject = JsonObject()
        // The name is always sent, and a missing name field or a null value becomes an empty
        // string.
        requestObject.addProperty("name", profileEditVo.getNameProfileField()?.value ?: "")

        val picProfileField = profileEditVo.getPicProfileField()
        // The picture is sent only when it was modified, so an unchanged picture stays out of the
        // request.
        if (picProfileField?.isModified == true) {
            requestObject.addProperty(
                "pic",
                picProfileField.value
            )
        }

        val others = JsonObject()
        // The remaining fields are nested under "profile". Pic and name are left out here because
        // they are sent at the top level, and fields learners cannot edit are skipped.
        profileEditVo.profileFields
            .filter { it.shortKey != "pic" && it.shortKey != "name" }
            .forEach {
                if (it.learnersCanEdit) {
                    others.addProperty(it.shortKey, it.value)
                }
            }

        requestObject.add("profile", others)

        val manager = JsonObject()
        profileEditVo.managerFields
            .forEach {
                if (it.learnersCanEdit) {
                    // Each editable manager field maps its shortKey to the chosen manager's id, or
                    // to an empty string when none is chosen.
                    val id = it.value?.id ?: ""
                    manager.addProperty(it.shortKey, id)
                }
            }
        requestObject.add("managers", manager)

        return userContext.observeCompanyUrl()
            .map { companyurl -> "https://${companyurl}/mapi/v24/user_profile" }
            .flatMap { url ->
                profileApi.updateUserDetails(url, requestObject).map { jsonObject ->
                    val name = jsonObject.get("name").asString
                    val pic = jsonObject.get("pic").asString
                    // The profile object is read as a flat string map. Any field missing from it
                    // gets an empty value, so a reply profile of {"city":"Rome"} sets city to
                    // "Rome" and every other non-pic, non-name field to "". Only profileFields are
                    // rewritten, and managerFields keep the values passed in.
                    val profileEditMap =
                        gson.fromJson(jsonObject.get("profile"), HashMap::class.java) as Map<String, String>
                    profileEditVo.copy(profileFields = profileEditVo.profileFields
                        .map { field ->
                            when (field.shortKey) {
                                "pic" -> field.copy(value = pic)
                                "name" -> field.copy(value = name)
                                else -> field.copy(value = profileEditMap[field.shortKey] ?: "")
                            }
                        })
                }
            }
    }

    /**
     * Runs the search synchronously with execute on the caller's thread and returns the outcome as
     * an ApiResponse instead of a stream.
     */
    override fun fetchPage(
        query: String,
        page: Int,
        pageSize: Int
    ): ApiResponse {
        return try {
            val url = "https://${userContext.companyUrl}/mapi/v24/managers/search"
            val response = profileApi.searchFetchObjects(url, page, pageSize, query).execute()
            if (response.isSuccessful) {
                val objects = response.body()
                val mangerDetail = objects?.getJsonArrayFromResponse("manager_list")
                // Success needs both a body and its manager_list array. The total comes from the
                // body, and the array is converted through ManagerListType.
                if (objects != null && mangerDetail != null) {
                    ApiResponse.Success(
                        SearchManagerResponse(
                            objects.total,
                            gson.fromJson(mangerDetail, ManagerListType().type)
                        )
                    )
                } else {
                    ApiResponse.Error(IllegalStateException("Fetch object cannot be null"))
                }
            } else {
                // On an HTTP failure, the error body, when present, is parsed into the server's
                // error details and attached.
                ApiResponse.Error(
                    IllegalStateException("Api Failed"),
                    response.errorBody()?.let { it.parseErrorResponse(gson) }
                )
            }
        } catch (e: Exception) {
            // A thrown exception from the network or from parsing becomes the same generic error,
            // so callers always receive an ApiResponse.
            ApiResponse.Error(IllegalStateException("Api Failed"))
        }
    }

    override fun observeLearnerProfile(): Observable<Pair<LearnerAccount, LearnerProfile>> {
        return userContext.observeCompanyUrl()
            .map { companyUrl -> "https://$companyUrl/mapi/v24/fetch_learner" }
            .flatMap { url -> profileApi.getProfile(url) }
            .map { response -> response.toLernerAccountAndProfile(gson) }
    }

    override fun uploadProfilePic(photoFile: File): Observable<UserProfilePicResponse> {
        val part = MultipartBody.Part.createFormData(
            "image", photoFile.name, photoFile.asRequestBody("image/*".toMediaTypeOrNull())
        )
        return userContext.observeCompanyUrl()
            .map { companyurl ->
                "https://${companyurl}/mapi/v24/media/upload?format=jpg"
            }.flatMap { url ->
                profileApi.uploadProfilePic(url, part)
            }
    }

    override fun changePassword(
        oldPassword: String,
        newPassword: String
    ): Observable<Any> {
        // The request is built once and reused for every URL built from an emitted host.
        val changePasswordRequest = ChangePasswordRequest(oldPassword, newPassword)
        return userContext.observeCompanyUrl()
            .map { companyurl ->
                "https://${companyurl}/mapi/v24/change_password"
            }.flatMap { url ->
                profileApi.changePassword(url, changePasswordRequest)
            }
    }

    override fun sendFeedback(
        isSendLog: Boolean,
        username: String,
        feedbackText: String
    ): Observable<Any> {
        // Both request types share the setters used below, and only the log variant also carries
        // the username.
        val request = if (isSendLog) {
            // Send Feedback With Log Request
            val feedbackRequest = SendFeedbackWithLogRequest()
            feedbackRequest.setAccountDetail(username)
            feedbackRequest
        } else {
            // Send Feedback Request
            SendFeedbackRequest()
        }

        // The version name is read from this app's own package info.
        request.setApp_version(
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        )
        request.setDescription(feedbackText)

        request.setDeviceModel(Build.MODEL)
        request.setOsVersion(Build.VERSION.RELEASE)
        // The timestamp uses day/month/two-digit year, 24-hour time and the zone name, formatted
        // in the device's default locale and time zone.
        val dfs = SimpleDateFormat("dd/MM/yy, HH:mm:ss z", Locale.getDefault())
        val date = dfs.format(Calendar.getInstance().time)
        request.setTime(date)

        return userContext.observeCompanyUrl()
            .map { companyUrl ->
                "https://${companyUrl}/mapi/v24/feedback"
            }.flatMap { url ->
                if (request is SendFeedbackWithLogRequest) {
                    profileApi.sendFeedbackWithLog(url, request)
                } else {
                    profileApi.sendFeedback(url, request)
                }
            }
    }

    override suspend fun fetchProfileByUsername(requestBody: String): ApiResponse =
        withContext(Dispatchers.IO) {
            // Sends requestBody as the language code to the current learner's _setLanguageCode
            // endpoint on the IO dispatcher. The host and learner id are read once per call.
            val url = "https://${userContext.companyUrl}/mapi/v24/api/v1/cag/users/${userContext.getLearnerId()}/_setLanguageCode"
            val setLanguageCodeRequest = SetLanguageCodeRequestBody(requestBody)
            val responseDto = profileApi.setLanguageCode(
                url, setLanguageCodeRequest
            )
            responseDto.toApiResponse(gson)
        }

    override suspend fun refreshProfile(): ApiResponse =
        withContext(Dispatchers.IO) {
            val url = "https://${userContext.companyUrl}/mapi/v24/api/v1/cag/users/${userContext.getLearnerId()}/_getLanguageCode"
            // Reads the current learner's language code and wraps the reply through toApiResponse
            // with the shared Gson instance.
            val responseDto = profileApi.getLanguageCode(url)
            responseDto.toApiResponse(gson)
        }

}
