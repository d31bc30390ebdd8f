package routing

import app.deeplink.DeeplinkProvider
import navigation.WidgetNavigator

/** A dashboard's navigator, holding the provider of the in-app link its widgets open. */
class DashboardWidgetNavigator(val deeplinkProvider: DeeplinkProvider) : WidgetNavigator
