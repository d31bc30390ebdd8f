/*
 * Shows a bottom sheet that lists option items under a header, both read from the fragment
 * arguments, and hands tapped items back to the caller as a Flow. The caller calls
 * observeItemClicks, which shows the sheet and returns a flow backed by a rendezvous Channel. Once
 * the view exists, onViewCreated binds the header, loads the items into a one-row-type adapter,
 * and turns recycler click positions into items that it sends to that channel.
 */
package app.coaching.optionsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet.ViewAllCoachingHeaderDetail
import com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet.ViewAllCoachingOptionItem
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.coaching.dashboard.R
import coaching.dashboard.binding.ViewAllCoachingOptionBottomSheetBinding
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import ui.recycler.BindingRowAdapter
import fragment.argumentProperty
import fragment.launchWithRepeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.rx2.asFlow

class ViewAllCoachingOptionBottomSheet : BottomSheetDialogFragment() {


    private lateinit var binding: ViewAllCoachingOptionBottomSheetBinding
    /**
     * Created with no capacity argument, so it is a rendezvous channel: a send succeeds only if a
     * collector is waiting to receive at that moment.
     */
    private val itemChannel = Channel<ViewAllCoachingOptionItem>()
    private val itemList by argumentProperty<ArrayList<ViewAllCoachingOptionItem>>("ITEM_LIST")
    private var headerDetail by argumentProperty<ViewAllCoachingHeaderDetail>("HEADER")
    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, ViewAllCoachingOptionItem>


    /**
     * show only schedules the fragment transaction, so the view and click wiring come later; until
     * then the returned flow just waits.
     */
    fun observeItemClicks(
        manager: FragmentManager,
        tag: String
    ): Flow<ViewAllCoachingOptionItem> {
        show(manager, tag)
        return itemChannel.receiveAsFlow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ViewAllCoachingOptionBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setHeader(headerDetail)

        // The adapter has a single row binder, which accepts rows that pass IsOptionItemPredicate
        // and inflates them with the option item layout.
        itemizedPagedRecyclerAdapter = ItemListAdapter(AdapterBuilder<String, ViewAllCoachingOptionItem>().apply {
                add(
                    BindingRowAdapter(
                        IsOptionItemPredicate.instance,
                        R.layout.view_all_coaching_option_item,
                    )
                )        }
        )
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.optionsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.optionsRecyclerView.adapter = itemizedPagedRecyclerAdapter
        binding.optionsRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        itemizedPagedRecyclerAdapter.updateItems(itemList)

        // Collection starts whenever the lifecycle reaches STARTED and is cancelled below it, so
        // clicks are forwarded only while the sheet is started.
        launchWithRepeatOnLifecycle(Lifecycle.State.STARTED) {
            binding.optionsRecyclerView.itemClickObserver.asFlow()
                .filter {
                    // Positions for which the adapter returns null are dropped, so the cast in the
                    // next step never receives null.
                    itemizedPagedRecyclerAdapter.getItemAt(it.position) != null
                }.map {
                    itemizedPagedRecyclerAdapter.getItemAt(it.position) as ViewAllCoachingOptionItem
                }
                .collect {
                    // trySend does not suspend and its result is ignored, so a click that arrives
                    // while no collector is waiting is dropped.
                    itemChannel.trySend(it)
                }

        }

    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * The private constructor leaves the shared instance below as the only way to get this
     * predicate.
     */
    class IsOptionItemPredicate private constructor() :
        (RecyclerRowItem<String>) -> Boolean {
        override fun invoke(item: RecyclerRowItem<String>): Boolean = item is ViewAllCoachingOptionItem

        companion object {
            val instance = IsOptionItemPredicate()
        }
    }

    companion object
}
