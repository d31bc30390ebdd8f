/*
 * Token refresh response; Gson fills authParams from the authparams key, and the property can be
 * reassigned.
 */
package com.caltavik.android.beans.responses.login

import com.caltavik.android.database.entities.user.AuthParams
import com.google.gson.annotations.SerializedName

data class TokenRefreshResponse (
        @SerializedName("authparams")
        var authParams: AuthParams
)
