package navigation

/** Where a dashboard's widgets send their links; nothing reads it through this type yet. */
interface WidgetNavigator
