/*
 * Describes one login option; every field is optional and defaults to null.
 */
package com.caltavik.android.beans.responses.login

data class LoginMethod(
    val isOkta: Boolean? = null,
    var type: String? = null,
    var color: Int? = null,
    var icon: Int? = null,
    val mobileDisplayText: String? = null
)
