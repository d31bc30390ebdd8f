/*
 * Three kinds of document upload criteria, with a lookup by exact name.
 */
package com.caltavik.android.database.entities.coaching.activities

enum class DocumentUploadCriteriaType {
    EXACT,
    RANGE,
    DISABLE
    ;

    companion object {
        /**
         * Scans every value for a case-sensitive match, so "range" or null gives null, where
         * valueOf would throw.
         */
        fun from(s: String?): DocumentUploadCriteriaType? {
            var type: DocumentUploadCriteriaType? = null
            values().forEach {
                if (it.name == s) {
                    type = it
                }
            }
            return type
        }
    }

}
