/*
 * Declares the Retrofit calls used for media upload: fetching AWS credentials, starting a media
 * conversion and then checking its status. The caller supplies each address through @Url.
 */
package app.api

import com.caltavik.android.beans.uploader.AWSCredentialResponse
import com.caltavik.android.beans.uploader.ConvertMediaRequestObj
import com.caltavik.android.beans.uploader.ConvertMediaStatus
import com.caltavik.android.beans.uploader.UploadedMediaResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Observable
import io.reactivex.Single

interface MediaUploadApi {

    @GET
    fun getAwsCredentials(@Url url: String): Observable<AWSCredentialResponse>

    @POST
    fun convertMedia(@Url url: String, @Body request: ConvertMediaRequestObj): Observable<UploadedMediaResponse>

    @GET
    fun getConvertMediaStatus(@Url url: String): Observable<ConvertMediaStatus>

    /**
     * Takes the same body as convertMedia, but as a Single it emits exactly one response or one
     * error.
     */
    @POST
    fun submitMediaConversion(@Url url: String, @Body request: ConvertMediaRequestObj): Single<UploadedMediaResponse>
}
