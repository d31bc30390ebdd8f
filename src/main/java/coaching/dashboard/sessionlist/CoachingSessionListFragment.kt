/*
 * Shows session rows in a RecyclerView and binds each row to its actions. Subclasses supply the
 * row adapters, a transform that turns raw recycler items paired with actions into typed rows, and
 * bindRow to apply each action. When the view is created, the adapter is built from the rows. Two
 * collectors then run while the fragment is STARTED: one merges every row's filterState flow into
 * bindRow, and the other pushes the view model's row list into the title and the adapter.
 */
package coaching.dashboard.sessionlist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.coaching.dashboard.SessionNavigationHandler
import app.coaching.dashboard.SessionWidgetTitles
import app.navigation5.AppNavEvent
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.ui2.BaseBindingFragment
import com.caltavik.android.reviewer.coaching.dashboard.base.sessionlist.CoachingSessionListViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.coaching.dashboard.R
import com.caltavik.felix.BaseModel
import coaching.dashboard.binding.SessionReviewBinding
import coaching.dashboard.widgets.RowItem
import fragment.launchWithRepeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import reviewer.dashboard.DashboardRowAdapter
import session.action.SessionAction

abstract class CoachingSessionListFragment<ROW_ITEM : RowItem, MODEL : BaseModel, VM : CoachingSessionListViewModel<ROW_ITEM, MODEL>>(

    private val navigator: SessionNavigationHandler
) : BaseBindingFragment<SessionReviewBinding, VM>(R.layout.fragment_coaching_dashboard_sessions_list) {

    /**
     * Set only in setupAdapter, so it must not be read before onViewCreated has run.
     */
    lateinit var recyclerAdapter: ItemListAdapter<String, ROW_ITEM>


    /**
     * Create widgets required for this session list
     */
    abstract val rows: List<DashboardRowAdapter<String, *, SessionAction>>

    /**
     * Receives the merged stream of row events, already limited to when the fragment is added;
     * each pair it emits becomes one bindRow call.
     */
    abstract fun Flow<Pair<RecyclerRowItem<String>, SessionAction>>.transformRows(
    ): Flow<Pair<ROW_ITEM, SessionAction>>

    abstract fun bindRow(action: SessionAction, row: ROW_ITEM)

    /** The name the screen is tracked under. */
    open fun getScreenName(): String = javaClass.simpleName

    private fun onNavigationClicked(view: View) {
        viewModel.navigationEvents.accept(AppNavEvent.GoBack())
    }

    private fun setupAdapter() {
        val adapterBuilder = AdapterBuilder<String, ROW_ITEM>()
        rows.forEach { adapterBuilder.add(it) }

        recyclerAdapter = ItemListAdapter(adapterBuilder)
        binding.sessionListView.adapter = recyclerAdapter
        // Saved scroll state is not restored until the adapter holds items, since the rows arrive
        // later from the view model.
        binding.sessionListView.adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        // The navigator is bound in subscribeToViewModel and released here, so navigation events
        // are handled only between those two calls.
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()

        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)
        binding.reviewType = viewModel.reviewType

        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            val flows = rows.map { it.filterState }
            val mergedFlow = merge(*flows.toTypedArray())

            // Drop row events that arrive while the fragment is detached
            val stateRestorationSourceFlow = mergedFlow.filter { isAdded }
            stateRestorationSourceFlow.transformRows().collectLatest {
                bindRow(it.second, it.first)
            }
        }

        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.observeRows().collectLatest {
                // Recomputed on every emission from the latest row count, before the adapter
                // receives the same list.
                binding.titleText.text =
                    SessionWidgetTitles.widgetTitle(
                        viewModel.widgetType,
                        requireContext(),
                        it.rows.size
                    )
                recyclerAdapter.updateItems(it.rows)
            }
        }
    }
}
