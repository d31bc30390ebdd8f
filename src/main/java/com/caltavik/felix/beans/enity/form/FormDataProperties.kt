package com.caltavik.felix.beans.enity.form

/** The form's checks that the review screens read as properties. */
val FormData.isSessionTimeCompulsory: Boolean get() = isSessionTimeCompulsory()

val FormData.isReviewed: Boolean get() = isReviewed()
