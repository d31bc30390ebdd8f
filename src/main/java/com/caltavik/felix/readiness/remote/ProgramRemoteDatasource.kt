/*
 * Wraps the readiness GraphQL operations as suspend functions that return Either<FelixError, T>.
 * Each function builds a query or mutation, runs it through executeQuery or executeMutation on the
 * client from globalReadinessGQLClient.get(), and maps the response in a lambda. Inside an either
 * block, shift ends the block early with a FelixError when the expected field is absent or a
 * mutation flag is not true, and bind unwraps the result of the call. The two search functions
 * have no either block and hand the nullable field straight back. The functions keep no state of
 * their own beyond the client they fetch, and none needs another to be called first.
 */
package com.caltavik.felix.readiness.remote

import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.network.executeMutation
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.globalReadinessGQLClient
import com.caltavik.felix.readiness.PinUnpinProgramMutation
import com.caltavik.felix.readiness.ProgramCertificationsQuery
import com.caltavik.felix.readiness.ProgramSectionsQuery
import com.caltavik.felix.readiness.ProgramsQuery
import com.caltavik.felix.readiness.RateProgramMutation
import com.caltavik.felix.readiness.SearchModulesQuery
import com.caltavik.felix.readiness.SearchProgramQuery
import com.caltavik.felix.readiness.SubscribeProgramMutation
import com.caltavik.felix.readiness.UnsubscribeProgramMutation
import com.caltavik.felix.readiness.fragment.Program
import com.caltavik.felix.readiness.fragment.ProgramCertificate
import com.caltavik.felix.readiness.request.ProgramPaginatedResponse
import com.caltavik.felix.readiness.request.SectionsPaginatedResponse
import com.caltavik.felix.readiness.type.AccessibleModulesFilter
import com.caltavik.felix.readiness.type.Pagination
import com.caltavik.felix.readiness.type.SeriesRatingInput
import com.caltavik.felix.readiness.type.SeriesVisibility
import com.caltavik.felix.readiness.type.UserCertificationStatus
import arrow.core.Either
import arrow.core.continuations.either
import com.apollographql.apollo3.api.Optional

/**
 * Asks for accessible series filtered to the single programId, with from 0 and size 5, and keeps
 * only the first entry's program. If the id matches nothing, the data list is empty and
 * firstOrNull gives null, so the call fails with noRecordError. A null at any earlier step of the
 * chain fails the same way.
 */
internal suspend fun fetchProgram(programId: String): Either<FelixError, Program> {
    return either {
        val programs =
            executeQuery(
                globalReadinessGQLClient.get(),
                ProgramsQuery(
                    visibility = Optional.Present(SeriesVisibility.ACCESSIBLE),
                    from = 0,
                    size = 5,
                    seriesIds = Optional.Present(listOf(programId))
                )
            ) { data ->
                data?.user?.getUser?.series?.data?.firstOrNull()?.program
                    ?: shift(
                        noRecordError(
                            type = ErrorType.Domain,
                            message = "program response is null"
                        )
                    )
            }.bind()
        // This line is reached only when bind got a Right, so the block yields the program itself.
        programs
    }
}

/**
 * Reads one page of accessible programs starting at offset from. Only a missing series wrapper is
 * an error here. A missing data list gives an empty programs list, and a null cursor becomes 0.
 */
internal suspend fun fetchPrograms(
    from: Int,
    size: Int
): Either<FelixError, ProgramPaginatedResponse> {
    return either {
        executeQuery(
            globalReadinessGQLClient.get(),
            ProgramsQuery(
                visibility = Optional.Present(SeriesVisibility.ACCESSIBLE),
                from = from,
                size = size
            )
        ) { data ->
            val pagedProgramsWrapper = data?.user?.getUser?.series
                ?: shift(
                    noRecordError(
                        type = ErrorType.Domain,
                        message = "program response is null"
                    )
                )
            // Example: a wrapper with data null, cursor null, hasMore false and total 0 gives
            // programs empty, cursor 0, hasMore false and numTotalObjects 0.
            ProgramPaginatedResponse(
                programs = pagedProgramsWrapper.data?.map { it.program } ?: emptyList(),
                cursor = pagedProgramsWrapper.cursor ?: 0,
                hasMore = pagedProgramsWrapper.hasMore,
                numTotalObjects = pagedProgramsWrapper.total
            )
        }.bind()
    }
}

/**
 * Sends the rating for data.programId, with ratedOn passed in its string form, and reports success
 * or PROGRAM_RATE_FAILED.
 */
internal suspend fun rate(data: ProgramRate): Either<FelixError, ActionResult.Success> {
    return either {
        val input = SeriesRatingInput(
            rating = data.rating,
            ratedOn = Optional.presentIfNotNull(data.ratedOn.toString())
        )
        executeMutation(
            globalReadinessGQLClient.get(),
            RateProgramMutation(programId = data.programId, input = input)
        ) { response ->
            val rate = response?.user?.series?.rate
            // Only an explicit true counts as success. A false, or a null from any missing step in
            // the response, shifts PROGRAM_RATE_FAILED with type Unknown.
            if (rate == true) {
                ActionResult.Success
            } else {
                shift(
                    FelixError(
                        code = ErrorCodes.PROGRAM_RATE_FAILED,
                        cause = IllegalStateException("Rating failed for program: ${data.programId}"),
                        type = ErrorType.Unknown
                    )
                )
            }
        }.bind()
    }
}

/**
 * Success requires the unsubscribe flag to be exactly true. A false or null result shifts
 * PROGRAM_UNSUBSCRIBE_FAILED.
 */
internal suspend fun unsubscribe(programId: String): Either<FelixError, ActionResult.Success> {
    return either {
        executeMutation(
            globalReadinessGQLClient.get(),
            UnsubscribeProgramMutation(programId = programId)
        ) { data ->
            val unsubscribe = data?.user?.series?.unsubscribe
            if (unsubscribe == true) {
                ActionResult.Success
            } else {
                shift(
                    FelixError(
                        code = ErrorCodes.PROGRAM_UNSUBSCRIBE_FAILED,
                        cause = IllegalStateException("Unsubscribe failed for program: $programId"),
                        type = ErrorType.Unknown
                    )
                )
            }
        }.bind()
    }
}

/**
 * Mirrors unsubscribe. Only a true subscribe flag succeeds, and anything else shifts
 * PROGRAM_SUBSCRIBE_FAILED.
 */
internal suspend fun subscribe(programId: String): Either<FelixError, ActionResult.Success> {
    return either {
        executeMutation(
            globalReadinessGQLClient.get(),
            SubscribeProgramMutation(programId = programId)
        ) { data ->
            val subscribe = data?.user?.series?.subscribe
            if (subscribe == true) {
                ActionResult.Success
            } else {
                shift(
                    FelixError(
                        code = ErrorCodes.PROGRAM_SUBSCRIBE_FAILED,
                        cause = IllegalStateException("Subscribe failed for program: $programId"),
                        type = ErrorType.Unknown
                    )
                )
            }
        }.bind()
    }
}

/**
 * Sends the wanted pin state rather than flipping the current one. The reply only has to be
 * present, so a togglePin value of false is still reported as Success.
 */
internal suspend fun changePin(
    programId: String,
    isPinned: Boolean
): Either<FelixError, ActionResult.Success> {
    return either {
        executeMutation(
            globalReadinessGQLClient.get(),
            PinUnpinProgramMutation(pinState = isPinned, programId = programId)
        ) { data ->
            val togglePin = data?.user?.series?.togglePin
            // The other mutations here compare to true, but this check is only against null.
            // Failure is typed Domain, not Unknown.
            if (togglePin != null) {
                ActionResult.Success
            } else {
                shift(
                    FelixError(
                        code = ErrorCodes.PROGRAM_PIN_UPDATE_FAILED,
                        cause = IllegalStateException("Pin change failed for program: $programId"),
                        type = ErrorType.Domain
                    )
                )
            }
        }.bind()
    }
}

/**
 * Because there is no either block or shift, a null series comes back as a successful null value,
 * and the caller must deal with it.
 */
internal suspend fun searchProgramWithRemote(
    info: PageInfo,
    searchQuery: String
): Either<FelixError, SearchProgramQuery.Series?> {
    return executeQuery(
        globalReadinessGQLClient.get(),
        SearchProgramQuery(
            from = info.from,
            size = info.size,
            searchText = searchQuery
        )
    ) {
        // A null response, user or getUser also gives null here rather than an error.
        it?.user?.getUser?.series
    }
}

/**
 * Searches the accessible modules, paged by info, limited to the given programIds and matched
 * against searchQuery.
 */
internal suspend fun searchModules(
    info: PageInfo,
    searchQuery: String,
    programIds: List<String>
): Either<FelixError, SearchModulesQuery.AccessibleModules?> {
    // Both arguments are non-null, so presentIfNotNull always wraps them as present. An empty
    // programIds list is still sent as a present, empty list.
    return executeQuery(
        globalReadinessGQLClient.get(),
        SearchModulesQuery(
            accessibleModulesFilter = AccessibleModulesFilter(
                pagination = Pagination(
                    from = info.from,
                    size = info.size
                ),
                searchText = Optional.presentIfNotNull(searchQuery),
                seriesIds = Optional.presentIfNotNull(programIds)
            )
        )
    ) {
        it?.user?.getUser?.accessibleModules
    }
}

internal suspend fun fetchProgramSections(
    programId: String,
    pageInfo: PageInfo
): Either<FelixError, SectionsPaginatedResponse> {
    // Fetches one page of modules for every section of the single program. Only a missing first
    // series entry is an error.
    return either {
        // Example: module cursors 10, null and 20 give cursor 20. Totals 5 and 12 give
        // numTotalObjects 12, and hasMore is true if any one section has more. A program with null
        // sections gives an empty list, cursor 0, hasMore false and total 0.
        executeQuery(
            globalReadinessGQLClient.get(),
            ProgramSectionsQuery(
                visibility = Optional.Present(SeriesVisibility.ACCESSIBLE),
                from = pageInfo.from,
                size = pageInfo.size,
                seriesIds = Optional.Present(listOf(programId))
            )
        ) { data ->
            val programSections = data?.user?.getUser?.series?.data?.firstOrNull()
                ?: shift(
                    noRecordError(
                        type = ErrorType.Domain,
                        message = "program response is null"
                    )
                )
            // Cursor and total are the largest among the sections' module pages
            SectionsPaginatedResponse(
                sections = programSections.sections ?: emptyList(),
                cursor = programSections.sections?.maxOfOrNull { it.modules.cursor ?: 0 } ?: 0,
                hasMore = programSections.sections?.any { it.modules.hasMore } ?: false,
                numTotalObjects = programSections.sections?.maxOfOrNull { it.modules.total } ?: 0
            )
        }.bind()
    }
}

/**
 * Lists the certificates of one program whose user status is AVAILABLE, AWARDED or RE_AWARDED.
 */
internal suspend fun fetchProgramCertifications(programId: String): Either<FelixError, List<ProgramCertificate>> {
    return either {
        val programCertificates =
            executeQuery(
                globalReadinessGQLClient.get(),
                ProgramCertificationsQuery(
                    seriesIds = Optional.Present(listOf(programId)),
                    visibility = Optional.Present(SeriesVisibility.ACCESSIBLE),
                    status = Optional.Present(
                        listOf(
                            UserCertificationStatus.AVAILABLE,
                            UserCertificationStatus.AWARDED,
                            UserCertificationStatus.RE_AWARDED
                        )
                    )
                )
            ) { data ->
                data?.user?.getUser?.accessibleSeries?.edges?.map {
                    // An edge whose certifications data is null maps to a null list. Only the
                    // first edge's list is kept. Example: no edges, or a first edge with null
                    // data, shifts noRecordError, while a first edge with empty data returns an
                    // empty list.
                    it.node.certifications.data?.map { it.programCertificate }
                }?.firstOrNull()
                    ?: shift(
                        noRecordError(
                            type = ErrorType.Domain,
                            message = "program response is null"
                        )
                    )
            }.bind()
        // Reached only when bind succeeded, so the block yields that certificate list.
        programCertificates
    }
}
