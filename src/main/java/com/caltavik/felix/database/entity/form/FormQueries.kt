/*
 * Declares lookups of a form by id and type, plus inserts of forms and per-user results, over
 * SQLDelight's Transacter so several writes can share one transaction.
 */
package com.caltavik.felix.database.entity.form

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn

interface FormQueries : Transacter {
    fun form(
        id: String,
        type: Int
    ): Query<Form>

    /**
     * Passes the id and showSection values that a Form holds to mapper, so callers build their own
     * type T.
     */
    fun <T : Any> form(
        id: String,
        type: Int,
        mapper: (String, Boolean) -> T
    ): Query<T>

    fun insertForm(form: CoachingMissionForm)

    fun insertFormUser(formUser: CoachingMissionFormUser)

    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturnValue: TransactionWithReturn<R>.() -> R): R
}
