/*
 * Carries the entity and item ids and the content type for loading content, with cacheable and
 * trackable flags fixed at construction and a completion flag that can be changed later.
 */
package com.caltavik.android.modules.content.base

import com.caltavik.android.vos.content.ContentObject

open class ContentParams(val entityId: String, val welbeTraId: String, private val contentType: ContentObject.ContentType,
                         private val cacheable: Boolean = true,
                         private val trackable: Boolean = false,
                         completed : Boolean = true) {
      val isTrackable: Boolean
        get() = trackable
      private var completed : Boolean = completed
      var isCompleted : Boolean
        get() = completed
        set(completed) {
            this.completed = completed
        }
}
