/*
 * Reads and writes ErrorResponse as a JSON object with three fields: error code, message and user
 * state. Reading matches several key spellings case-insensitively, skips all other keys and
 * converts the strings through ErrorCodes.from and UserStateParser. Writing emits the property
 * names of ErrorResponse, so written output reads back through the same rules.
 */
package app.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.caltavik.android.core.beans.UserState
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.core.beans.error.ErrorResponse
import java.io.IOException

class ErrorResponseTypeAdapter : TypeAdapter<ErrorResponse>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader?): ErrorResponse {
        var statusCode: String? = null
        var statusMessage: String? = null
        var userState: String? = null

        // A null reader leaves every field null, so the result is built from a null code and
        // state.
        reader?.apply {
            beginObject()
            while (hasNext()) {
                val name = nextName()
                when {
                    // statusCode and errorCode are aliases, and when both appear the later key
                    // wins; nextString also returns numeric values as text.
                    name.equals("statusCode", ignoreCase = true) || name.equals(ErrorResponse::errorCode.name, ignoreCase = true) -> statusCode = nextString()
                    name.equals(ErrorResponse::errorMessage.name, ignoreCase = true) || name.equals("statusMessage", ignoreCase = true) -> statusMessage = nextString()
                    name.equals(ErrorResponse::userState.name, ignoreCase = true) ->  userState = nextString()
                    else -> skipValue()
                }
            }
            endObject()
        }
        // The HTTP status and request id are not set here.
        return ErrorResponse(
            ErrorCodes.from(statusCode),
            statusMessage,
            UserStateParser.parse(userState)
        )
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, response: ErrorResponse?) {
        when (response) {
            null -> writer?.nullValue()
            else -> writer?.apply {
                beginObject()
                // A null message is written as an empty string and a null user state as UNKNOWN,
                // so the object never holds JSON nulls.
                name(ErrorResponse::errorCode.name).value(response.errorCode.name)
                name(ErrorResponse::errorMessage.name).value(response.errorMessage ?: "")
                name(ErrorResponse::userState.name).value(response.userState?.name ?: UserState.UNKNOWN.name)
                endObject()
            }
        }
    }
}
