package com.caltavik.android.core.beans.error

import com.caltavik.android.core.beans.UserState
import com.google.gson.annotations.SerializedName

/**
 * Error model shared by the Apis.
 * @property errorCode [ErrorCodes]
 * @property errorMessage String error message
 * @property userState [UserState]
 * @property httpErrorCode Int
 * @property requestId String api request id
 */
data class ErrorResponse(
    @SerializedName(value = "statusCode", alternate = ["errorCode"]) var errorCode: ErrorCodes,
    @SerializedName(value = "errorMessage", alternate = ["statusMessage"]) var errorMessage: String?,
    var userState: UserState?,
    val httpErrorCode: Int? = null,
    val requestId: String = ""
) {
    /**
     * Uses INTERNAL_SERVER_ERROR and UserState.UNKNOWN, and leaves httpErrorCode null.
     */
    constructor(message: String) : this(
        ErrorCodes.INTERNAL_SERVER_ERROR, message, UserState.UNKNOWN
    )

    /**
     * The keys match the ones fromMap reads, so a round trip keeps the code, message and state.
     * httpErrorCode and requestId are not carried over.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "errorCode" to (errorCode?.name ?: ErrorCodes.INTERNAL_SERVER_ERROR.name),
            "errorMessage" to (errorMessage ?: ""),
            "userState" to (userState?.name ?: UserState.UNKNOWN.name)
        )
    }

    override fun toString(): String {
        return "ErrorResponse(errorCode=${errorCode?.name}, errorMessage=$errorMessage, userState=${userState?.name})"
    }

    companion object {

        fun fromMap(map: Map<String, Any?>): ErrorResponse {
            // Starts from the message constructor, so absent keys keep INTERNAL_SERVER_ERROR, the
            // placeholder message and UNKNOWN state. Unlisted keys are ignored.
            return ErrorResponse("Empty Response created while Parsing").apply {
                map.forEach { (key) ->
                    when (key) {
                        "errorMessage" -> {
                            // The cast is to a non-null String, so a null or non-String value
                            // fails here.
                            errorMessage = map[key] as String
                        }

                        "errorCode" -> {
                            // ErrorCodes.from falls back to UNKNOWN for an unrecognised name.
                            errorCode = ErrorCodes.from(map.getValue(key) as String)
                        }

                        "userState" -> {
                            // UserState.valueOf throws on an unrecognised name, unlike
                            // UserState.from.
                            userState = UserState.valueOf(map.getValue(key) as String)
                        }
                    }
                }
            }
        }
    }
}
