/*
 * Learner progress states: completed, drafting, or in progress.
 */
package com.caltavik.felix.beans.enums

enum class LearnerState {
   COMPLETED,
   DRAFTING,
   LEARNER_IN_PROGRESS
}
