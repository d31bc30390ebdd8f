package com.caltavik.android.base.viewmodel

import app.navigation5.AppNavEvent
import app.navigation5.NavigationEvent
import relay.NavigationRelay

abstract class BaseNavigatorViewModel : BaseViewModel() {

    val navigationEvents: NavigationRelay<NavigationEvent> = NavigationRelay.create()
    /**
     * Back goes through the same relay as every other navigation, so observers see it in order.
     */
    open fun navigateBack() {
        navigationEvents.accept(AppNavEvent.GoBack())
    }

    fun navigate(navigationEvent: NavigationEvent){
        navigationEvents.accept(navigationEvent)
    }
}
