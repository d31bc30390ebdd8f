/*
 * Three-step progress state for a media item: NOT_STARTED, IN_PROGRESS or COMPLETED.
 */
package com.caltavik.felix.beans.enums

enum class MediaState {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED
}
