package routing

import app.deeplink.DeeplinkProvider
import navigation.WidgetNavigator

/** A dashboard's navigator, made with the provider of the in-app links its widgets open. */
class DashboardWidgetNavigator(deeplinkProvider: DeeplinkProvider) : WidgetNavigator
