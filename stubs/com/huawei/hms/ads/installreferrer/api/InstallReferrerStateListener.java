// Stand-in for Huawei's AppGallery install-referrer API (not served), which the Branch SDK calls.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
