// Stand-in for Huawei's AppGallery install-referrer API (not served), which the Branch SDK calls.
// This host has no AppGallery, so a connection reports the feature as not supported, as on any other device.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("AppGallery is not on this device");
    }

    public void endConnection() { }

    public static class Builder {
        public InstallReferrerClient build() { return new InstallReferrerClient(); }
    }
}
