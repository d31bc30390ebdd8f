package app.api

import com.caltavik.android.beans.request.IltCheckInRequest
import com.caltavik.android.beans.request.ReCertifyRequest
import com.caltavik.android.beans.responses.IltAvailabilityResponse
import com.caltavik.android.beans.responses.IltCheckInResponse
import com.caltavik.android.beans.responses.JitResponse
import com.caltavik.android.vos.FetchObject
import l90.i_2
import pb0.a_2
import pb0.f_2
import pb0.o_2
import pb0.s_2
import pb0.t_2
import io.reactivex.Single

/**
 * Instructor-led training and assessment endpoints. The company host is passed on each call rather
 * than fixed.
 */
interface IltApi {

    @f_2("https://{companyUrl}/mapi/v24/entity/{entityId}/isCheckinAvailable")
    fun isCheckinAvailable(
        @s_2("companyUrl") companyUrl: String,
        @s_2("entityId") entityId: String
    ): Single<IltAvailabilityResponse>

    @o_2("https://{companyUrl}/mapi/v24/entity/{entityId}/markAttendance")
    fun markAttendance(
        @s_2("companyUrl") companyUrl: String,
        @s_2("entityId") entityId: String,
        @t_2("forSeries") forSeries: String,
        @a_2 request: IltCheckInRequest
    ): Single<IltCheckInResponse>

    /**
     * Unlike the other methods, this one identifies its target by seriesId and moduleId query
     * values instead of a path entity.
     */
    @f_2("https://{companyUrl}/mapi/v24/jitredirect")
    fun getJitRedirect(
        @s_2("companyUrl") companyUrl:String,
        @t_2("seriesId") seriesId:String,
        @t_2("moduleId") moduleId:String
    ): i_2<JitResponse>

    /**
     * The path segment named entityId is bound from the assessmentId parameter here and in the two
     * methods below.
     */
    @o_2("https://{companyUrl}/mapi/v24/entity/{entityId}/submit_assessment")
    fun submitAssessment(
        @s_2("companyUrl") companyUrl: String,
        @s_2("entityId") assessmentId: String
    ): Single<com.google.gson.o_2>

    @f_2("https://{companyUrl}/mapi/v24/entity/{entityId}/assessment_result")
    fun getAssessmentResult(
        @s_2("companyUrl") companyUrl: String,
        @s_2("entityId") assessmentId: String
    ): Single<com.google.gson.o_2>

    @o_2("https://{companyUrl}/mapi/v24/entity/{entityId}/reattempt")
    fun reattemptEntity(
        @s_2("companyUrl") companyUrl: String,
        @s_2("entityId") assessmentId: String,
        @a_2 requestBody: ReCertifyRequest
    ): Single<FetchObject>
}
