/*
 * Reset password result: a username and a validity flag, defaulting to empty and false.
 */
package com.caltavik.android.beans.responses.login

data class ResetPassword(
        val username:String = "",
        val valid: Boolean = false
)
