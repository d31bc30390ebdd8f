/*
 * Shows a bottom sheet listing the groups passed in as an argument and lets the user toggle a
 * group's selection with each tap, reporting every toggle to the caller. showForResult shows the
 * dialog and returns the subject that carries the toggles. onViewCreated wires the close button
 * and the recycler with its click stream, then loads the groups into the adapter. Taps are
 * throttled, and taps on rows whose group has isVisible false are dropped. An accepted tap flips
 * isSelected, rewrites the group's value label, redraws that row and emits the group with its
 * position. The subscription is disposed in onDestroy.
 */
package app.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding3.LeaderboardGroupsBottomSheetBinding
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.throttleClicks
import app.util.handleThrowable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caltavik.android.modules.hof.leaderboard.Groups
import com.caltavik.android.vos.RecyclerRowItem
import fragment.argumentProperty
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class GroupSelectionSheet: BottomSheetDialogFragment() {

    companion object

    /**
     * Read through argumentProperty under the key "groupList".
     */
    private val groupList: ArrayList<Groups> by argumentProperty("groupList")
    lateinit var binding: LeaderboardGroupsBottomSheetBinding
    /**
     * Emits (group, adapter position) after each toggle; as a PublishSubject it delivers only to
     * observers subscribed before the emission.
     */
    private val selectionSubject: PublishSubject<Pair<Groups, Int>> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<Int, Groups>
    /**
     * Holds the group from the most recent tap and is written by both the filter and the
     * subscriber.
     */
    private var selectedGroup : Groups?=null
    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }


    private fun setupRecycler() {
        binding.groupsList.run {
            layoutManager = LinearLayoutManager(this@GroupSelectionSheet.context)
            adapter =
                ItemListAdapter<Int, Groups>(
                    AdapterBuilder<Int, Groups>().apply {
                        addRowAdapter(GroupSpinnerAdapter())
                    }
                ).also { this@GroupSelectionSheet.itemizedPagedRecyclerAdapter = it }
        }
        disposables.add(binding.groupsList
            .getItemClickObserver()
            .throttleClicks()
            .filter {
                // A null item passes the filter because of the `?: true` fallback, but the
                // subscriber's `run` then skips it, so nothing changes.
                selectedGroup = itemizedPagedRecyclerAdapter.getItemAt(it.position) as Groups?
                selectedGroup?.isVisible?:true
            }
            .subscribe({
                selectedGroup = itemizedPagedRecyclerAdapter.getItemAt(it.position) as Groups?
                selectedGroup?.run {
                    // A second tap on the same row flips the selection back and emits again.
                    isSelected = !isSelected
                    updateSelectedLabel(this)
                    itemizedPagedRecyclerAdapter.notifyItemChanged(it.position)

                    selectionSubject.onNext(Pair(this, it.position))
                }
            }, { handleThrowable(it) }))
    }

    fun showForResult(fragmentManager: FragmentManager, tag: String?): PublishSubject<Pair<Groups, Int>> {
        // The dialog's view is created only later, so a caller subscribing to the returned subject
        // right away misses no taps.
        super.show(fragmentManager, tag)
        return selectionSubject
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LeaderboardGroupsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupRecycler()
        // Must follow setupRecycler, which assigns the lateinit adapter.
        itemizedPagedRecyclerAdapter.updateItems(groupList)
    }

    private fun updateSelectedLabel(groups: Groups) {
        // The label changes only when description and badge are both non-empty. A selected group
        // then shows its description and a deselected one shows its badge. The value is written
        // through selectedGroup, which is the same object passed in.
        if(!groups.description.isNullOrEmpty() &&  !groups.badge.isNullOrEmpty()){
            selectedGroup?.value = if(groups.isSelected)  groups.description else groups.badge
        }
    }

}
