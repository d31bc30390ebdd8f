package coaching.dashboard.sessionlist

/** The rows a session list shows, as its view model last published them. */
data class ListState<T>(val rows: List<T>)
