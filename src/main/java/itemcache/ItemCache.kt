package itemcache

/** The row adapter a list's adapter builder takes its rows from (the files lists hand theirs in). */
typealias ItemCache<ID, T> = ui.recycler.BaseRowAdapter<ID, T>
