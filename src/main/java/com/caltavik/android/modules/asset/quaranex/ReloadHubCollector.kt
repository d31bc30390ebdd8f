/*
 * On a load-data search event, flags loading and asks the model to reload the hub.
 */
package com.caltavik.android.modules.asset.quaranex

class ReloadHubCollector(private val model: QuaraNexHomeFragmentViewModel) {

    operator fun invoke(loadData: SearchState.LoadData) {
        model.loadingLiveData.postValue(true)
        model.reloadHub()
    }
}
