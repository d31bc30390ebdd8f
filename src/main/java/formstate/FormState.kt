package formstate

import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.isOfflineReviewed as offlineReviewed

/** Whether the review of the form was made offline and waits to be sent, read as a property. */
val FormData.isOfflineReviewed: Boolean get() = offlineReviewed()
