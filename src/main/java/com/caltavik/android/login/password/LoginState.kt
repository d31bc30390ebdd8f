/*
 * Login screen states: Idle, Toggle holding a boolean that defaults to true, and LoggedIn holding
 * a LoginResponse.
 */
package com.caltavik.android.login.password

import com.caltavik.android.beans.responses.login.LoginResponse

sealed class LoginState {
    object Idle: LoginState()
    class Toggle(val value: Boolean = true): LoginState()
    class LoggedIn(val response: LoginResponse = LoginResponse()): LoginState()
}
