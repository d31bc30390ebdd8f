/*
 * Turns a Retrofit response into an ApiResponse: a 2xx status wraps the body in Success, and any
 * other status wraps a fixed exception and the error body, parsed by parseErrorResponse, in Error.
 */
package app.util2

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.core.beans.error.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.Response

fun <T> Response<T>.toApiResponse(gson: Gson): ApiResponse {
    if (this.isSuccessful) {
        return ApiResponse.Success(this.body())
    } else {
        return ApiResponse.Error(IllegalStateException("Api Failed"), this.errorBody()?.parseErrorResponse(gson))
    }
}

fun ResponseBody?.parseErrorResponse(gson: Gson): ErrorResponse {
    if (this == null) {
        return ErrorResponse("ResponseBody is null")
    }
    // The body goes through String?.string, so a blank body yields an empty JsonObject. A
    // non-object body yields a generic ErrorResponse.
    return try {
        // JsonParser throws JsonParseException for malformed text, and asJsonObject throws
        // IllegalStateException for an array or primitive, so both are caught.
        gson.fromJson(this.string().string, ErrorResponse::class.java)
    } catch (e: JsonParseException) {
        ErrorResponse("ResponseBody is not a JSON object")
    } catch (e: IllegalStateException) {
        ErrorResponse("ResponseBody is not a JSON object")
    }
}
