/*
 * Adds paging status rows to a lazy grid. pageLoadStates reads the Paging CombinedLoadStates and,
 * through maxLineGridSpan, inserts full-width items: a spinner while a refresh or append is
 * loading, and an error view with a retry action when either fails. Each inserted item spans the
 * grid's whole line via ItemSpan.
 */
package app.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.caltavik.core.ui.R

fun LazyGridScope.pageLoadStates(
    loadState: CombinedLoadStates,
    onRefresh: () -> Unit
) {
    // A refresh in progress gets a spinner whose box fills the maximum size rather than a single
    // row.
    if (loadState.refresh == LoadState.Loading)
        maxLineGridSpan {
            LoaderIndicator(isLoading = true)
        }
    // An append in progress gets a spinner whose box only fills the width.
    if (loadState.append == LoadState.Loading)
        maxLineGridSpan {
            LoaderIndicator(isLoading = false)
        }
    // When refresh and append both fail, still only one error item is added.
    if (loadState.refresh is LoadState.Error || loadState.append is LoadState.Error) {
        maxLineGridSpan {
            ErrorView(
                drawablePainter = painterResource(R.drawable.ic_no_data_cloud),
                message = stringResource(R.string.label_error_retry_screen),
                actionText = stringResource(R.string.retry),
                onClick = { onRefresh() },
            )
        }
    }
}

@Composable
fun LoaderIndicator(isLoading: Boolean) {
    // isLoading only picks the box size; the spinner is drawn in both cases.
    Box(
        modifier = if (isLoading) Modifier.fillMaxSize() else Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = colorResource(com.caltavik.sdui.R.color.highlighter),
        )
    }
}

fun LazyGridScope.maxLineGridSpan(
    content: @Composable LazyGridItemScope.() -> Unit
) {
    // ItemSpan makes the item span the grid's full line.
    item(span = ItemSpan) { content() }
}
