/*
 * Holds int ids for five string resources as constants; the private constructor keeps the class
 * from being instantiated.
 */
package com.caltavik.uploader;

public final class R$string {
    public static final int mission_submission_initializing = 2131952700;
    public static final int mission_submission_processing = 2131952703;
    public static final int mission_submission_submitting = 2131952707;
    public static final int uploading_submission = 2131953459;
    public static final int waiting_for_network = 2131953498;

    private R$string() {}
}
