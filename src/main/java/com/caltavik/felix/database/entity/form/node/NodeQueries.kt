/*
 * Declares inserting a Node row, alongside SQLDelight's transaction support.
 */
package com.caltavik.felix.database.entity.form.node

import com.squareup.sqldelight.Transacter

interface NodeQueries : Transacter {
    fun insert(Node: Node)
}
