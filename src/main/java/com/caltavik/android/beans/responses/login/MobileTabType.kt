package com.caltavik.android.beans.responses.login

import kl.c_2

enum class MobileTabType {

    @c_2("HOME")
    HOME,

    @c_2("SERIES")
    SERIES,

    @c_2("COACHING")
    COACHING,

    @c_2("ASSETS")
    ASSETS,

    @c_2("MISSION")
    MISSION,

    @c_2("PERFORMANCE")
    PERFORMANCE,

    @c_2("FILES")
    FILES,

    @c_2("PROFILE")
    PROFILE,

    @c_2("MORE")
    MORE,

    @c_2("CALL_AI")
    CALLAI,
}
