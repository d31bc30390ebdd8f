/*
 * Pairs an entity's activity details with the supported documents attached to it.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.reviewer.EntityActivityDetails

class ActivityDetails(
    val entityActivityDetails: EntityActivityDetails,
    val attachedMedia: List<SupportedDocument>
)
