package basedao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import io.reactivex.Completable

interface BaseDao<T> {

    /**
     * No conflict strategy means Room's default ABORT, so a duplicate key fails the Completable.
     */
    @Insert
    fun insertRx(vararg content: T): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIds(vararg content: T): List<Long>

    /**
     * Rows are matched by primary key; rows that don't exist are skipped.
     */
    @Delete
    fun delete(vararg content: T)
    // upsert implementation is such that it'll avoid inserting if it exists
    // replace implementation will delete the prev row and insert new one.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun upsertIds(vararg content: T): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListIds(uploadParts: List<T>): List<Long>
}
