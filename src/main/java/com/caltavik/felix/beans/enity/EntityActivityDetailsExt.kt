/*
 * Reports whether any insight option is switched on for an activity.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.database.reviewer.EntityActivityDetails

fun EntityActivityDetails.isInsightEnabled(): Boolean {
    // Each flag is nullable, so comparing with true treats null as off; one enabled option is
    // enough.
    return (compareSubmissionLength == true ||
            compareSpeechPace == true ||
            compareFillerWords == true ||
            keywordsToInclude?.enableKeywordsToInclude == true ||
            wordsToAvoid?.enableWordsToAvoid == true ||
            enableToneAnalysis == true)
}
