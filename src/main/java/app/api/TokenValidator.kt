package app.api

import android.text.TextUtils
import com.caltavik.android.database.entities.user.AuthParams

class TokenValidator {

    /**
     * The function checks if a refresh token is valid based on its expiry time.
     *
     * @param authParams An object containing authentication parameters, such as the refresh token and
     * its expiry time.
     * @return The function `isRefreshTokenValid` is returning a boolean value.
     */
    fun isRefreshTokenValid(authParams: AuthParams): Boolean {
        // A null or empty token is invalid whatever its expiry says.
        if (TextUtils.isEmpty(authParams.refreshToken)) {
            return false
        }
        // expiry is in seconds; a token expiring within the next minute counts as invalid
        val diff = 1000 * authParams.refreshTokenExpiry - System.currentTimeMillis()
        // Example: expiry 1,000 s becomes 1,000,000 ms. At 940,000 ms the diff is exactly 60,000,
        // which is not above the margin, so the token counts as invalid. A zero expiry is always
        // invalid.
        return diff > 60000L
    }


    /**
     * Checks if the access token is valid based on the expiry time.
     *
     * @param authParams the authentication parameters containing the access token and its expiry time.
     * @return `true` if the access token is valid, `false` otherwise.
     */
    fun isAccessTokenValid(authParams: AuthParams): Boolean {
        if (TextUtils.isEmpty(authParams.accessToken)) {
            return false
        }
        // expiry is in seconds; a token expiring within the next minute counts as invalid
        val diff = 1000 * authParams.accessTokenExpiry - System.currentTimeMillis()
        return diff > 60000L
    }
}
