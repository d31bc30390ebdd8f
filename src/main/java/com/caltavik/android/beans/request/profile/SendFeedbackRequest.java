package com.caltavik.android.beans.request.profile;

/** Body of `POST /mapi/v24/feedback`: the learner's text with the app and device it was sent from. */
public class SendFeedbackRequest {
    private String app_version;
    private String description;
    private String deviceModel;
    private String osVersion;
    private String time;

    public void setApp_version(String app_version) { this.app_version = app_version; }

    public void setDescription(String description) { this.description = description; }

    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }

    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }

    public void setTime(String time) { this.time = time; }
}
