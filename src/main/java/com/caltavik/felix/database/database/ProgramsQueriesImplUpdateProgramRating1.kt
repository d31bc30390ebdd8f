package com.caltavik.felix.database.database

import app.db.e_2

internal class ProgramsQueriesImplUpdateProgramRating1(
    private val averageRating: Double?,
    private val totalRatings: Long?,
    private val ratingByUser: Int?,
    private val dirtyState: Int,
    private val updatedAt: Long,
    private val programId: String
) : Function1<e_2, Unit> {
    override fun invoke(binder: e_2) {
        // averageRating, totalRatings and ratingByUser may be null and are passed as null;
        // programId is index 6.
        binder.d(1, averageRating)
        binder.a(2, totalRatings)
        binder.a(3, ratingByUser?.toLong())
        binder.a(4, dirtyState.toLong())
        binder.a(5, updatedAt)
        binder.w(6, programId)
    }
}
