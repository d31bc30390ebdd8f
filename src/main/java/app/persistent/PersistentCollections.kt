/*
 * Factory functions that create empty persistent maps, vectors and ordered sets by delegating to
 * each implementation's empty instance.
 */
package app.persistent

import app.persistent.map.PersistentMapImpl
import app.persistent.orderedset.PersistentOrderedSetImpl
import app.persistent.vector.emptyPersistentVector

fun <K, V> persistentMapOf(): PersistentMap<K, V> = PersistentMapImpl.empty()

fun <E> persistentVectorOf(): PersistentVector<E> =
     emptyPersistentVector()

/**
 * Returns the updatable set type rather than a plain PersistentSet.
 */
fun <E> persistentOrderedSetOf(): UpdatablePersistentSet<E> =
     PersistentOrderedSetImpl.empty()
