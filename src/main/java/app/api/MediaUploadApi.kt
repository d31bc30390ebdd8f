package app.api

import com.caltavik.android.beans.uploader.AWSCredentialResponse
import com.caltavik.android.beans.uploader.ConvertMediaRequestObj
import com.caltavik.android.beans.uploader.ConvertMediaStatus
import com.caltavik.android.beans.uploader.UploadedMediaResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import t60.o_2
import t60.v_2

interface MediaUploadApi {

    @GET
    fun getAwsCredentials(@Url url: String): o_2<AWSCredentialResponse>

    @POST
    fun convertMedia(@Url url: String, @Body request: ConvertMediaRequestObj): o_2<UploadedMediaResponse>

    @GET
    fun getConvertMediaStatus(@Url url: String): o_2<ConvertMediaStatus>

    /**
     * Posts the same request type as convertMedia and differs only in the stream type returned.
     */
    @POST
    fun submitMediaConversion(@Url url: String, @Body request: ConvertMediaRequestObj): v_2<UploadedMediaResponse>
}
