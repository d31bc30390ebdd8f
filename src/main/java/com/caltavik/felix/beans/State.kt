/*
 * Serializable holder for a single string naming the current state.
 */
package com.caltavik.felix.beans

import kotlinx.serialization.Serializable

@Serializable
data class State(val current: String)
