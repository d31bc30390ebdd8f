package com.caltavik.android.modules.asset

import com.caltavik.android.base.viewmodel.BaseViewModel
import ui.state2.UiState

/** Shows [state] on the view model's screen (the asset hub's name for [BaseViewModel.postViewState]). */
fun BaseViewModel.setState(state: UiState) = postViewState(state)
