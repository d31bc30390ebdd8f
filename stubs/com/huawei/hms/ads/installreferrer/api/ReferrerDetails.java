// Stand-in for Huawei's AppGallery install-referrer API (not served), which the Branch SDK calls.
package com.huawei.hms.ads.installreferrer.api;

public interface ReferrerDetails {
    String getInstallReferrer();

    long getReferrerClickTimestampSeconds();

    long getInstallBeginTimestampSeconds();
}
