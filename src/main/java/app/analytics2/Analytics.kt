package app.analytics2

import java.util.Collections

class Analytics {
    companion object Broadcaster: AnalyticsLogger{
        /**
         * Loops over the volatile array snapshot, so a concurrent plant never disturbs the loop. A
         * logger planted meanwhile may miss this event.
         */
        override fun logEvent(event: AnalyticsEvent) {
            // get forest if plant happens simultaneous with loop.
            for (tree in treeArray) {
                if (tree.isLoggable()) {
                    tree.logEvent(event)
                }
            }
        }

        override fun logTimedEvent(event: AnalyticsEvent) {
            // get forest if plant happens simultaneous with loop.
            for (tree in treeArray) {
                if (tree.isLoggable()) {
                    tree.logTimedEvent(event)
                }
            }
        }

        override fun setUserId(userId: String) {
            // get forest if plant happens simultaneous with loop.
            for (tree in treeArray) {
                if (tree.isLoggable()) {
                    tree.setUserId(userId)
                }
            }
        }

        override fun logCustomEvent(event: AnalyticsEvent) {
            // get forest if plant happens simultaneous with loop.
            for (tree in treeArray) {
                if (tree.isLoggable()) {
                    tree.logCustomEvent(event)
                }
            }
        }

        override fun logScreenView(category: String, screenName: String) {
            // get forest if plant happens simultaneous with loop.
            for (tree in treeArray) {
                if (tree.isLoggable()) {
                    tree.logScreenView(category, screenName)
                }
            }
        }

        /**
         * Returns a copy taken under the lock. It is unmodifiable, so mutating calls throw despite
         * the MutableList type.
         */
        val forests: MutableList<AnalyticsLogger>
            get() {
                synchronized(trees) {
                    return Collections.unmodifiableList(trees.toList())
                }
            }

        fun plant(tree: AnalyticsLogger) {
            // Broadcaster forwards every call to each planted logger, so planting it into itself
            // would recurse without end.
            if (tree == Broadcaster) {
                throw IllegalArgumentException("Cannot plant MTAnalyticsLogger into itself.")
            }
            synchronized(trees) {
                trees.add(tree)
                // The array is rebuilt on each plant, so readers get a complete snapshot without
                // locking. Duplicates are kept, so a logger planted twice receives every call
                // twice.
                treeArray = trees.toTypedArray()
            }
        }

        override fun isLoggable(): Boolean {
            return true
        }

        /**
         * Sends the event to every planted logger, as logEvent does.
         */
        fun track(event: AnalyticsEvent) = logEvent(event)

        fun trackEvent(event: AnalyticsEvent) = logEvent(event)

        /** The same, under the name the notification list sends its click with. */
        fun plant(event: AnalyticsEvent) = logEvent(event)

        /**
         * Sends the event to every planted logger. No debug log tree is kept here, so this reaches
         * the same loggers as logEvent.
         */
        fun logEventNoTree(event: AnalyticsEvent) = logEvent(event)

        private val trees = ArrayList<AnalyticsLogger>()
        @Volatile private var treeArray = emptyArray<AnalyticsLogger>()
    }
}
