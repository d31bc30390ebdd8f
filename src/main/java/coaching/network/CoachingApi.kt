package coaching.network

import com.caltavik.android.beans.responses.MissionAssignmentResponse
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.coaching.networkobjects.CreateSessionRequestObject
import com.caltavik.android.vos.coaching.networkobjects.UploadDraftRequestObject
import com.caltavik.android.vos.coaching.networkobjects.VOPConvertMediaRequestObject
import mb0.u_2
import pb0.Path
import pb0.a_2
import pb0.f_2
import pb0.o_2
import pb0.t_2
import io.reactivex.Observable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Every endpoint is an absolute URL whose host comes from companyUrl, so each call goes to the
 * tenant host passed in rather than to a fixed base.
 */
interface CoachingApi {

    @o_2("https://{companyUrl}/mapi/v24/api/v1/cag/coaching/{entityId}/users/{userId}/activityRecords")
    fun createActivityRecord(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("userId") userId: String,
        @a_2 requestObj: UploadDraftRequestObject
    ): Single<u_2<com.google.gson.o_2>>

    /**
     * Path values are bound by placeholder name, not by position, so entityVersion can come after
     * sessionNum in the parameters while it appears earlier in the URL.
     */
    @o_2("https://{companyUrl}/mapi/v24/coaching/{entityId}/version/{entityVersion}/learner/{learnerId}/activity/{activityId}/session/{sessionNum}/submitRecord")
    fun submitRecord(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("learnerId") learnerId: String,
        @Path("activityId") activityId: String,
        @Path("sessionNum") sessionNum: String,
        @Path("entityVersion") entityVersion: String,
        @a_2 requestObj: UploadDraftRequestObject,
        @t_2("entityType") entityType: String
    ): Single<FetchObject>

    /**
     * recordId fills the {activityRecordId} placeholder, so the parameter name and the URL name
     * differ on purpose.
     */
    @f_2("https://{companyUrl}/mapi/v24/api/v1/cag/{cname}/entity/{entityId}/user/{userId}/submission/{activityRecordId}/_insights")
    fun getInsights(
        @Path("companyUrl") companyUrl: String,
        @Path("cname") cname: String,
        @Path("entityId") entityId: String,
        @Path("userId") userId: String,
        @Path("activityRecordId") recordId: String,
        @t_2("entityType") entityType: String,
    ): Single<u_2<com.google.gson.o_2>>

    @o_2("https://{companyUrl}/mapi/v24/createMissionMedia")
    fun createMissionMedia(
        @Path("companyUrl") companyUrl: String,
        @a_2 requestObj: VOPConvertMediaRequestObject
    ): Flowable<com.google.gson.o_2>

    /**
     * seriesId fills the {entityId} placeholder; changing the annotation value to match the
     * parameter name would leave {entityId} unfilled.
     */
    @f_2("https://{companyUrl}/mapi/v24/coaching/{entityId}/topSubmissions")
    fun getTopSubmissions(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") seriesId: String,
        @t_2("entityType") entityType: String,
    ): Observable<FetchObject>

    @f_2("https://{companyUrl}/mapi/v24/jitredirect")
    fun getJitRedirect(
        @Path("companyUrl") companyUrl: String,
        @t_2("seriesId") seriesId:String,
        @t_2("moduleId") moduleId:String,
    ):Observable<MissionAssignmentResponse>

    @o_2("https://{companyUrl}/mapi/v24/coaching/{entityId}/users/{userId}/startSessionUser")
    fun startSession(
        @Path("companyUrl") companyUrl: String,
        @Path("entityId") entityId: String,
        @Path("userId") userId: String,
        @a_2 requestObj: CreateSessionRequestObject,
        @t_2("entityType") entityType: String,
        @t_2("seriesId") seriesId: String,
    ): Single<FetchObject>
}
