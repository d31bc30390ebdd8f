/*
 * Form modes: editable, view only, or viewing an offline-submitted form.
 */
package com.caltavik.felix.beans.enums

enum class FormMode{
    EDIT,
    VIEW,
    VIEW_OFFLINE_SUBMITTED
}
