package com.caltavik.android.beans.request.profile;

/** Feedback that also names the learner's account, so that support can look at its logs. */
public class SendFeedbackWithLogRequest extends SendFeedbackRequest {
    private String accountDetail;

    public void setAccountDetail(String accountDetail) { this.accountDetail = accountDetail; }
}
