/*
 * Holds the state behind the program tabs screen: a pendingTab request that the fragment consumes,
 * and actionResults reporting the program fetch. Construction starts programModel.fetchPrograms at
 * once. Each callback result is mapped to Loading, Failure or Success, and non-empty data is first
 * passed to entityRepository.removeTags. The origin screen is read from the saved state under
 * fromScreen.
 */
package com.caltavik.android.modules.program

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.di.providers.EntityRepository
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.readiness.models.ProgramModel
import kotlinx.coroutines.flow.MutableStateFlow
import viewmodel.ViewModelAssistedFactory

class ProgramHomeFragmentViewModel(
    private val handle: SavedStateHandle,
    private val programModel: ProgramModel,
    private val entityRepository: EntityRepository
) : BaseViewModel() {

    /**
     * Null means no tab is requested. A tab index set here is selected once by the fragment and
     * then reset to null.
     */
    val pendingTab: MutableLiveData<Int?> = MutableLiveData<Int?>(null)
    val actionResults = MutableStateFlow<ActionResult>(ActionResult.Loading)
    /**
     * Gives an empty string when the saved state has no fromScreen entry.
     */
    override fun getFromScreen(): String = handle["fromScreen"] ?: ""

    override fun getTrackingPageData() = mapOf(
        "stream" to "Readiness",
        "redirected_from" to getFromScreen()
    )

    override fun getTrackingPageName() = "do_not_track_me"

    init {
        programModel.fetchPrograms { result ->
            if (result.isLoading()) {
                actionResults.value = ActionResult.Loading
            }
            // The three checks run in sequence, so a result that carries an error and also has
            // data ends as Success, the last value written.
            result.errorOrNull()?.let {
                actionResults.value = ActionResult.Failure(it)
            }

            if (result.hasData) {
                val data = result.orNull.orEmpty()
                if (data.isNotEmpty()) {
                    entityRepository.removeTags(data)
                }
                actionResults.value = ActionResult.Success
            }

        }


    }

    /**
     * The fragment takes this factory type in its constructor to build the view model.
     */
    interface Factory : ViewModelAssistedFactory<ProgramHomeFragmentViewModel>

    /** The factory under the name the screen's generated factories give it. */
    interface ProgramHomeViewModelFactory : Factory, factory.BaseViewModelFactory<ProgramHomeFragmentViewModel>
}
