package app.login.di2

import app.util2.DeviceIdProvider
import com.caltavik.android.beans.responses.login.CompanySetting
import login.LoginApi
import io.reactivex.Single

class LoginUrlProvider(private val loginRepository: LoginApi, private val deviceUtils: DeviceIdProvider, private val buildHelper: BuildInfo) {

    fun getLaunchURL(loginType : String): Single<String> {
        val companySetting =  loginRepository.observeCompanySetting()
        return companySetting
                .map { composeSsoUrl(it, loginType) }
    }

    private fun composeSsoUrl(companySetting: CompanySetting, loginType: String): String {
        return "https://" + companySetting.url + "/mapi/v24/login/sso/" + loginType + "?device=" + deviceUtils.getDeviceId() +
                "&deviceVersion=" + buildHelper.getCodename() + "-" + buildHelper.getIncrementalVersion() + "-" + buildHelper.getReleaseVersion() + "&appVersion=" + buildHelper.getVersionName()
    }
}
