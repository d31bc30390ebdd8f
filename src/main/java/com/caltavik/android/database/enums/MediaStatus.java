package com.caltavik.android.database.enums;

/** The conversion state of an uploaded media file, as `{cname}/media/{id}/status` reports it. */
public enum MediaStatus {
    IN_PROGRESS(false),
    SUCCESS(true),
    PUBLISHABLE_PROCESSED(true),
    PUBLISHABLE_PROCESSED_BUT_FULLCONVERT_FAILED(true),
    FAILED(true);

    private final boolean completed;

    MediaStatus(boolean completed) {
        this.completed = completed;
    }

    /** Whether the conversion has ended, well or not: polling stops. */
    public boolean isCompleteted() {
        return completed;
    }
}
