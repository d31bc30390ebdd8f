package com.caltavik.android.base.viewmodel

// The setup hook a view model runs from its init block; one without a setup of its own has nothing to do here.
fun BaseViewModel.initialize() {}
