/*
 * Holds the recently assigned dashboard list for a screen and publishes it only once program data
 * has loaded. Construction starts the program fetch and turns its results into a Loading, Failure
 * or Success state. loadRecentlyAssigned combines the repository's entity flow with that state. On
 * Success it keeps entities with a qualifying program, sorts them newest first, caps the length
 * and writes the result to recentlyAssignedFlow. Until the fetch reports data, the list stays
 * empty.
 */
package com.caltavik.android.modules.dashboard.assigned

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.base.viewmodel.initialize
import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.readiness.models.ProgramModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.assigned.AssignedRepository
import factory.BaseViewModelFactory

class RecentlyAssignedViewModel(
    private val handle: SavedStateHandle,
    private val recentlyAssignedRepository: AssignedRepository,
    private val programModel: ProgramModel
) : BaseNavigatorViewModel() {

    /**
     * Starting at Loading keeps the combined flow from publishing anything before the first
     * program result arrives.
     */
    private val actionResultState = MutableStateFlow<ActionResult>(ActionResult.Loading)

    private val recentlyAssignedState =
        MutableStateFlow<List<DashboardVo>>(emptyList())
    val recentlyAssignedFlow: StateFlow<List<DashboardVo>>
        get() = recentlyAssignedState.asStateFlow()

    init {
        initialize()

        programModel.fetchPrograms { result ->
            with(result) {
                // These checks have no else, so a result that has data ends as Success even if the
                // Loading or Failure line above also fired.
                if (isLoading())
                    actionResultState.value = ActionResult.Loading
                errorOrNull()
                    ?.let { actionResultState.value = ActionResult.Failure(it) }
                if (hasData)
                    actionResultState.value = ActionResult.Success
            }
        }
    }

    fun loadRecentlyAssigned(screenId: Int) {
        viewModelScope.launch {
            recentlyAssignedRepository
                .getAssignedEntities(screenId)
                .combine(actionResultState) { entities, actionResultState ->
                    entities to actionResultState
                }
                .collectLatest { (assignedEntities, actionResult) ->
                    if (actionResult is ActionResult.Success) {
                        // Program details are requested for the distinct series ids only, so
                        // repeated series are looked up once.
                        val programDetails =
                            programModel.assignedPrograms(assignedEntities.map { it.seriesId }.distinct())
                        val assignedPrograms = assignedEntities
                            .filter { entityVo ->
                                val programsMatched =
                                    programDetails.filter { it.programId == entityVo.seriesId }

                                // An entity is kept if a matching program was added strictly
                                // before it or if any matching program is selective. A null
                                // program addedOn counts as 0, so it qualifies for any positive
                                // entity time. Entities with no matching program are dropped.
                                val program =
                                    programsMatched
                                        .firstOrNull { (it.addedOn ?: 0L) < entityVo.addedOn }
                                val selectiveProgram =
                                    programsMatched
                                        .firstOrNull { it.inviteType == ProgramInviteType.SELECTIVE }
                                selectiveProgram != null || program != null
                            }
                            .sortedWith(AddedOnDescComparator())
                        val list: List<DashboardVo> = assignedPrograms

                        //show a limited number of programs when a positive screen id is given
                        if (screenId > 0 && list.size > 12) {
                            // For example, screenId 3 with 20 items keeps the first 12, while a
                            // screenId of 0 or less keeps all 20.
                            val finalList = list.subList(0, 12)
                            recentlyAssignedState.value = finalList
                        } else {
                            recentlyAssignedState.value = list
                        }

                        // Runs after every publish, including an empty list.
                        showContentState()
                    }
                }
        }
    }

    interface RecentlyAssignedViewModelFactory : BaseViewModelFactory<RecentlyAssignedViewModel>

    companion object {
    }

    override fun getFromScreen(): String {
        // Reads the fromScreen saved-state argument, falling back to an empty string when it is
        // absent.
        return handle["fromScreen"] ?: ""
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getFromScreen())
    }

    override fun getTrackingPageName(): String {
        return "mobileapp_home_recently_assigned_page"
    }


    /**
     * Swapping the operands gives descending addedOn, so the newest entity comes first. Because
     * sortedWith is stable, entities with equal times keep their order.
     */
    private class AddedOnDescComparator : Comparator<EntityVo> {
        override fun compare(o1: EntityVo, o2: EntityVo): Int {
            return o2.addedOn.compareTo(o1.addedOn)
        }
    }

}
