/*
 * Holds a list of supported documents and a submitted date; both have defaults.
 */
package com.caltavik.felix.beans.enity.mision

import com.caltavik.felix.database.media.SupportedDocument

data class CydaLiaMediaVo(val mediaList: List<SupportedDocument> = ArrayList(),
                                    val submittedDate: Long = 159859622L)
