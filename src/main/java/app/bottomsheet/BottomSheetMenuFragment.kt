/*
 * Shows a bottom sheet that lists the Menu entries passed in the fragment arguments in a
 * four-column grid, and lets the user toggle them. A click on an enabled entry flips its selection
 * and clears every entry named in its complimentIds. The sheet then redraws the row and emits the
 * entry and its position on the subject that showForResult returns. selectMenuItem lets callers
 * set an entry's state from outside without emitting anything. It uses the adapter that setUpList
 * creates in onViewCreated, so calling it before the view exists throws on the uninitialized
 * lateinit adapter.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding2.BottomSheetMenuFragmentBinding
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caltavik.android.widgets.bottomsheet.Menu
import fragment.argumentProperty

class BottomSheetMenuFragment : BottomSheetDialogFragment() {

    private val title by argumentProperty<String>("com.caltavik:ARGS:BottomSheetMenuFragment:TITLE")
    private val menuList by argumentProperty<java.util.ArrayList<Menu>>("com.caltavik:ARGS:BottomSheetMenuFragment:MENU_LIST")
    private var binding: BottomSheetMenuFragmentBinding? = null
    /**
     * A PublishSubject replays nothing, so a caller sees only the clicks made after it subscribes
     * to the value from showForResult.
     */
    private val selectionSubject = io.reactivex.subjects.PublishSubject.create<Pair<Menu, Int>>()

    companion object

    /**
     * Holds the entry last looked up by click position; updateSelectedIcon writes to this field
     * rather than to its own argument.
     */
    private var selectedMenu: Menu? = null

    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<Int, Menu>
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private fun setUpList() {
        binding?.apply {
            bottomSheetList.layoutManager =
                GridLayoutManager(this@BottomSheetMenuFragment.activity, 4)
            itemizedPagedRecyclerAdapter = ItemListAdapter(AdapterBuilder<Int, Menu>().apply {
                add(MenuItemDelegate())
            })
            bottomSheetList.setAdapter(itemizedPagedRecyclerAdapter)
            bottomSheetList.getItemClickObserver()
                .filter {
                    // Clicks on entries whose isEnabled is false are dropped here; a null item
                    // passes this filter, but the let in subscribe then skips it.
                    selectedMenu = itemizedPagedRecyclerAdapter.getItemAt(it.position) as Menu?
                    selectedMenu?.isEnabled ?: true
                }
                .subscribe {
                    selectedMenu = itemizedPagedRecyclerAdapter.getItemAt(it.position) as Menu?
                    selectedMenu?.let { menu ->
                        menu.isSelected = !menu.isSelected

                        // Runs before the row is notified, so the clicked row and its
                        // complementary rows are all redrawn with the new state.
                        deselectMatching(menu)

                        updateSelectedIcon(menu)
                        itemizedPagedRecyclerAdapter.notifyItemChanged(it.position)

                        // Emits only after the list state and the entry's value are updated, so
                        // subscribers read the final state.
                        selectionSubject.onNext(Pair(menu, it.position))
                    }
                }.let {
                    // Tracked so that onDestroy can end the click subscription.
                    disposables.add(it)
                }

        }
    }

    /**
     * The value becomes the subtitle when the entry is selected and the hint otherwise, and only
     * when both are non-null; for example, with subtitle "On" and hint "Off" a selected entry gets
     * "On".
     */
    private fun updateSelectedIcon(menu: Menu) {
        val selected = menu.subtitle
        val hint = menu.hint
        if (selected != null && hint != null) selectedMenu?.value = if (menu.isSelected) selected else hint
    }

    /**
     * The sheet is shown first and the subject is returned afterwards; the caller subscribes
     * before any click can arrive.
     */
    fun showForResult(fragmentManager: FragmentManager, tag: String?): io.reactivex.subjects.PublishSubject<Pair<Menu, Int>> {
        super.show(fragmentManager, tag)
        return selectionSubject
    }

    /**
     * Unlike a click, this neither emits on the subject nor updates the entry's value.
     */
    fun selectMenuItem(menuItem: Menu, position: Int, selected: Boolean, isEnabled: Boolean = true) {
        menuItem.isSelected = selected
        menuItem.isEnabled = isEnabled

        deselectMatching(menuItem)

        itemizedPagedRecyclerAdapter.notifyItemChanged(position)
    }

    /**
     * Clears isSelected on every adapter item whose itemId is in menu.complimentIds, then rebinds
     * all rows, even when nothing matched.
     */
    private fun deselectMatching(menu: Menu) {
        //deselect the compliment view
        val temp = itemizedPagedRecyclerAdapter.getItems().filter {
            menu.complimentIds.contains(it.itemId)
        }
        temp.forEach { it.isSelected = false }
        itemizedPagedRecyclerAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetMenuFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeButton?.setOnClickListener { dismiss() }
        setUpList()
        binding?.titleTextView?.text = title
        // This must come after setUpList, which creates the adapter.
        itemizedPagedRecyclerAdapter.updateItems(menuList)
    }
}
