package app.coaching.form2

import com.caltavik.felix.beans.enums.EntityState

/** A coaching entity is closed once it is completed. */
fun EntityState.isClosedState(): Boolean = this == EntityState.COMPLETED

@JvmName("isClosedStateOf")
fun isClosedState(state: EntityState): Boolean = state.isClosedState()
