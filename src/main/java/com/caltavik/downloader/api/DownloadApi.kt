package com.caltavik.downloader.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Fetches a file by its full URL, from the byte the Range header names. */
interface DownloadApi {
    @Streaming
    @GET
    fun downloadFile(@Url path: String, @Header("Range") downloadBytesRange: String): Call<ResponseBody>
}
