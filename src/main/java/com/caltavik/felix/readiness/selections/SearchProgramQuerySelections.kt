/*
 * Describes, as a tree of Apollo compiled selections, the fields a program search requests: user,
 * then getUser, then a filtered, paged series list whose items carry module counts and a nested
 * series with its thumbnail. Each private list is the child selection set of one field, and its
 * parent attaches it through selections(). Only __root is public, so callers reach the tree from
 * the top. The variables searchText, from and size stay as CompiledVariable placeholders until an
 * operation supplies their values.
 */
package com.caltavik.felix.readiness.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.GraphQLID
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.Series
import com.caltavik.felix.readiness.type.Thumbnail
import com.caltavik.felix.readiness.type.User
import com.caltavik.felix.readiness.type.UserQuery
import com.caltavik.felix.readiness.type.UserSeries
import com.caltavik.felix.readiness.type.UserSeriesList
import com.caltavik.felix.readiness.type.UserSeriesVisibility
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Object properties initialise in text order, so every child list sits above the parent that
 * embeds it; a parent moved above its child would read null for that child while the object is
 * being set up.
 */
object SearchProgramQuerySelections {
    private val __thumbnail: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "processedUrl",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "processedUrl180x120",
                type = GraphQLString.type.notNull()
            ).build()
        )

    /**
     * The inner Series under each list item; the suffix only separates it from __series, which
     * selects the paged list type rather than Series.
     */
    private val __series1: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "id",
                type = GraphQLID.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "name",
                type = GraphQLString.type
            ).build(),
            CompiledField.Builder(
                name = "thumbnail",
                type = Thumbnail.type
            ).selections(__thumbnail).build()
        )

    /**
     * Selection for each element of data; __typename is requested next to id, and totalModules and
     * completedModules are nullable Ints, so a reader computing progress such as 3 of 10 has to
     * handle either being absent.
     */
    private val __data: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "id",
                type = GraphQLID.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "visibility",
                type = UserSeriesVisibility.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "totalModules",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "completedModules",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "series",
                type = Series.type.notNull()
            ).selections(__series1).build()
        )

    /**
     * hasMore and total are non-null while cursor may be null; data is a nullable list of non-null
     * items, because notNull() wraps the element type before list() wraps the whole.
     */
    private val __series: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "hasMore",
                type = GraphQLBoolean.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "cursor",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "total",
                type = GraphQLInt.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "data",
                type = UserSeries.type.notNull().list()
            ).selections(__data).build()
        )

    /**
     * Only searchText, from and size are read from variables; isPinned false, visibility
     * ACCESSIBLE and sorting by ADDED_ON in DESC order are fixed in this map, so changing them
     * means editing it here. Pagination sits inside seriesFilter as a nested object rather than as
     * separate arguments on series.
     */
    private val __getUser: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "series",
                type = UserSeriesList.type
            ).arguments(
                listOf(
                    CompiledArgument.Builder(
                        name = "seriesFilter",
                        value = mapOf(
                            "isPinned" to false,
                            "sortField" to "ADDED_ON",
                            "visibility" to "ACCESSIBLE",
                            "sortOrder" to "DESC",
                            "searchText" to CompiledVariable(name = "searchText"),
                            "pagination" to mapOf(
                                "from" to CompiledVariable(name = "from"),
                                "size" to CompiledVariable(name = "size"))))
                        .build()
            )).selections(__series).build())


    /**
     * getUser is declared non-null, so a null there propagates up to user, the nearest nullable
     * field above it.
     */
    private val __user: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "getUser",
                type = User.type.notNull()
            ).selections(__getUser).build()
        )

    val __root: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "user",
                type = UserQuery.type
            ).selections(__user).build())
}
