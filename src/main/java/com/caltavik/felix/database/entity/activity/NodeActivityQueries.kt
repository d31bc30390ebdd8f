/*
 * Declares inserts for activity nodes, their per-user entries and learner activity records. It
 * extends SQLDelight's Transacter, so a caller can group several of these inserts inside one
 * transaction body.
 */
package com.caltavik.felix.database.entity.activity

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn

interface NodeActivityQueries : Transacter {
    fun insertActivity(activity: ActivityNode)

    fun insertActivityUser(activityUser: ActivityNodeUser)

    fun insertLearnerActivityUser(learnerActivityUser: LearnerActivitRecord)

    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturnValue: TransactionWithReturn<R>.() -> R): R
}
