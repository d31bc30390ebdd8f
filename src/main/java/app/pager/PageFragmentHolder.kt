package app.pager

import android.os.Bundle

/**
 * One page of a tabbed pager: its tab title, the arguments and the class name of the fragment it shows.
 */
data class PageFragmentHolder(
    val title: String? = null,
    val bundle: Bundle? = null,
    val fragmentName: String,
)
