/*
 * Shows a bottom sheet listing CynoLinVo items and reports which one the user taps. newInstance
 * packs the title, items and layout choice into arguments. onCreateView inflates the binding and
 * hands its root to setContent. onViewCreated builds the recycler from those arguments, and
 * onStart subscribes to item clicks. Each click emits its position to the subject and closes the
 * sheet. onDestroy drops the adapter and binding.
 */
package cynolin

import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.coaching.review4.BaseFormBottomFragment
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.browse.CynoLinVo
import com.caltavik.widgets.R
import app.databinding2.CynoLinFragmentBinding
import ui.recycler.LayoutRowAdapter
import app.util.handleThrowable
import java.lang.ref.WeakReference
import logging.Logger2
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class CynoLinFragment : BaseFormBottomFragment() {
    /**
     * Has no replay, so only subscribers present at click time see a position.
     */
    private val clickSubject = PublishSubject.create<Int>()

    /**
     * Looks the position up in the current adapter when each click is emitted, not when this
     * method is called.
     */
    fun getItemClickEvent(): Observable<RecyclerRowItem<Int>> {
        return clickSubject.map { position ->
            adapter?.getItem(position)
        }
    }
    fun getItemClicks(): Observable<Int> {
        return clickSubject
    }

    private var adapter: ItemListAdapter<Int, RecyclerRowItem<Int>>? = null
    private var cynoLinBinding: CynoLinFragmentBinding? = null

    /**
     * Runs on each onStart, adding a new subscription to disposables every time. The position is
     * emitted before dismiss, so listeners see it even as the sheet closes.
     */
    private fun subscribeItemClicks() {
        val itemClickSubscription = cynoLinBinding?.recyclerView?.getItemClickObserver()?.subscribe({ pair ->
            clickSubject.onNext(pair.position)
            dismiss()
        }, ::handleThrowable)
        itemClickSubscription?.addTo(disposables)
    }

    private fun setupRecycler() {
         cynoLinBinding?.apply {
            // Falls back to the list layout when no layout argument was set.
            val layoutConstraint = requireArguments().getString("LayoutManager","LayoutManagerList")
            // Only the exact string LayoutManagerGrid gives a 4-column vertical grid. Any other
            // value, such as grid, gives a horizontal single-row list.
            if(layoutConstraint == "LayoutManagerGrid") {
                recyclerView.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
             }else{
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
             }
            val adapterBuilder = AdapterBuilder<Int, RecyclerRowItem<Int>>()
            // Registers the only row type: CynoLinVo items bound into
            // browse_options_fragment_item.
            adapterBuilder.add(LayoutRowAdapter(R.layout.browse_options_fragment_item, CynoLinVo::class))
            adapter = ItemListAdapter(adapterBuilder)
            recyclerView.adapter = adapter
            // A missing list is treated like an empty one.
            val items = requireArguments().getParcelableArrayList<CynoLinVo>("LIST_ITEMS") ?: ArrayList()
           if(items.isEmpty()){
               dismiss()
               Logger2.log("Browse options is unable to show options")
           } else {
                adapter?.updateItems(items)
           }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cynoLinBinding = CynoLinFragmentBinding.inflate(inflater, container, false)
        // The non-null assertion cannot fail, because the binding was assigned just above.
        setContent(cynoLinBinding!!.root)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        // Detaches the adapter before the binding is cleared, since the RecyclerView cannot be
        // reached after that.
        cynoLinBinding?.recyclerView?.adapter = null
        cynoLinBinding = null
    }

    override fun onStart() {
        super.onStart()
        subscribeItemClicks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecycler()
        // Written before super.onViewCreated runs, so the base class sees it during its own setup.
        requireArguments().putBoolean("showButtons", false)
        super.onViewCreated(view, savedInstanceState)
    }

    companion object Companion{
        /**
         * The WeakReference is the only reference to the new fragment, so callers should call
         * get() and keep the result before it can be collected. The title is a resource-style Int
         * stored under titleString.
         */
        fun newInstance(title: Int, itemsList : List<CynoLinVo>, layoutManager: String = "LayoutManagerList"): WeakReference<CynoLinFragment> {
            return WeakReference(
                CynoLinFragment().apply {
                    arguments = bundleOf(
                        "titleString" to title,
                        "LIST_ITEMS" to ArrayList(itemsList),
                        "LayoutManager" to layoutManager
                    )
                })
        }

    }

}
