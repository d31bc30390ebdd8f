package app.login.di2

import android.os.Build

class BuildInfo {
    /**
     * Fixed string, sent as appVersion in the SSO launch URL.
     */
    fun getVersionName() = "3.3.0"
    fun getCodename(): String = Build.VERSION.CODENAME
    fun getIncrementalVersion(): String = Build.VERSION.INCREMENTAL
    fun getReleaseVersion(): String = Build.VERSION.RELEASE
}
