/*
 * Enumerates the entity, learning object and notification request kinds.
 */
package com.caltavik.sync.service.beans

enum class RequestType {
    ENTITY,
    LEARNING_OBJECT,
    NOTIFICATION
}
