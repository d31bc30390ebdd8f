/*
 * Stores supporting documents for the reviewer form details, each paired with its media. It uses
 * the shared database, or creates one and stores it globally. It then processes every pair inside
 * one traced transaction.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.content.datasource.resolvers.MediaResolver
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId

 fun saveSupportingDocuments(actionId: ActionId, supportedDocs: List<Pair<SupportedDocument, Media>>) {
        (globalDatabase.get()
            ?: Database(com.caltavik.felix.core.database.createDriverInternal())
                .also {
                    globalDatabase.set(it)
                })
                .database
                .run {
                    transactionTraced(
                        actionId,
                        "saveSupportedDocumentsReviewerFormDetails"
                    ) {
                        // Pairs are handled in list order. For each pair, the document row is
                        // inserted first and then its media is passed to MediaResolver. An empty
                        // list opens the transaction but writes nothing.
                        supportedDocs.forEach {
                            mediaQueries.insert(it.first)
                            MediaResolver.resolve(
                                it.second,
                                actionId
                            )
                        }
                    }
                }
    }
