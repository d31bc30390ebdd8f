/*
 * Collects the distinct reviewer ids from the assigned RLR records.
 */
package com.caltavik.felix.beans.enity

fun EntityReviewersAssigned.getReviewerIdSet(): Set<String> {
    return this.rlrs.map { it.reviewerId }.toSet()
}
