package com.caltavik.android.vos

/**
 * A row of a recycler list. The id identifies the row across updates (diffing, stable ids,
 * look-ups by id), so two rows with the same id are the same item in a different state.
 *
 * @param ID the type of the row's id
 */
interface RecyclerRowItem<ID> {
    val itemId: ID
}
