package api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Downloads a file from its absolute URL; [range] is sent as the `Range` header as given
 * (e.g. `bytes=1024-`), so an interrupted download resumes where it stopped.
 */
interface DownloadApi {
    @Streaming
    @GET
    fun downloadFile(@Url url: String, @Header("Range") range: String): Call<ResponseBody>
}
