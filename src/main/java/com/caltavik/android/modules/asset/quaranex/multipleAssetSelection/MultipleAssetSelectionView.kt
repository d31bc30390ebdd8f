/*
 * Hosts a selection bar that shows how many assets are selected and a four-column grid of share
 * options, and turns user taps into SelectionAction events on one shared PublishSubject. The
 * constructor inflates the bar and starts it in the empty, disabled state, and updateSelection
 * later refreshes the count and the select-all look. setActionsList must run before grid taps
 * arrive, since it creates the adapter that the tap pipeline reads. Subscriptions are made on
 * attach and cleared on detach, and two static binding adapters style each option's icon and title
 * by its enabled flag.
 */
package com.caltavik.android.modules.asset.quaranex.multipleAssetSelection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.content.R
import com.caltavik.core.ui.R as coreR
import com.caltavik.equip.R as equipR
import com.caltavik.widgets.R as widgetsR

import share.AssetSelectionEventSource
import share.ShareOption
import share.ShareOptionItem

import app.asset.binding.MultipleAssetSelectionBinding
import app.asset.binding.SelectionBarBinding
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.throttleClicks

import viewholder.BindingViewHolder
import ui.recycler.LayoutRowAdapter
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks
import logging.Logger2

class MultipleAssetSelectionView : FrameLayout, AssetSelectionEventSource {

    var multipleAssetSelectionLayoutBinding: SelectionBarBinding? = null
    /**
     * getEvent hands out this same instance, and each click pipeline also forwards its errors
     * here, so one error ends the stream for every listener.
     */
    private val eventSubject: PublishSubject<SelectionAction> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    private var actionName: String? = null

    private var selectionActive = false
    /**
     * Created in setActionsList; the grid tap pipeline reads it by position, so that call has to
     * come before any tap.
     */
    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<Int, RecyclerRowItem<Int>>

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without a parent and then added, so the layout root becomes a child of this
        // frame.
        val root = inflate(context, equipR.layout.multiple_asset_selection_layout, null)
        multipleAssetSelectionLayoutBinding = DataBindingUtil.bind(root)
        addView(root)
        // Reads the optional action attribute from XML; the typed array is recycled once the
        // initial UI update is done.
        val a = context.obtainStyledAttributes(attrs, widgetsR.styleable.SelectionView, 0, 0)
        actionName = a.getString(widgetsR.styleable.SelectionView_action)
        // Zero of zero shows the outline icon and disables select-all.
        updateSelectionUi(0,0)
        a.recycle()
    }

    override fun getEvent(): PublishSubject<SelectionAction> {
        return eventSubject
    }

    private fun updateSelectionUi(count: Int, total: Int) {
        // Both values must be positive: 3 of 10 shows the white success icon and enables the
        // button, while 0 of 10 or 3 of 0 shows the light-blue outline and disables it.
        if (total > 0 && count > 0) {
            multipleAssetSelectionLayoutBinding?.selectAll?.setImageDrawable(ContextCompat.getDrawable(context, coreR.drawable.ic_success))
            multipleAssetSelectionLayoutBinding?.selectAll?.setColorFilter(ContextCompat.getColor(context, R.color.white));
            multipleAssetSelectionLayoutBinding?.selectAll?.isEnabled = true
        }
        else{
            multipleAssetSelectionLayoutBinding?.selectAll?.setImageDrawable(ContextCompat.getDrawable(context, coreR.drawable.ic_circle_outline))
            multipleAssetSelectionLayoutBinding?.selectAll?.setColorFilter(ContextCompat.getColor(context, equipR.color.light_blue));
            multipleAssetSelectionLayoutBinding?.selectAll?.isEnabled = false
        }
        // The label shows count in both branches.
        multipleAssetSelectionLayoutBinding?.selectedCount?.text = count.toString()
    }

    override fun updateSelection(count:Int, total:Int){
        updateSelectionUi(count, total)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each handler throttles repeated taps, changes local state inside map, then emits its
        // action; each subscription goes into disposables so detach can stop it.
        multipleAssetSelectionLayoutBinding?.selectAll?.let { button ->
            button.clicks().throttleClicks()
                .map {
                    button.isSelected = false
                    selectionActive = false
                    SelectionAction.DeselectResult
                }.subscribe(eventSubject::onNext, eventSubject::onError).let { disposables.add(it) }
        }

        multipleAssetSelectionLayoutBinding?.cancel?.let { button ->
            button.clicks().throttleClicks()
                .map {
                    button.isSelected = false
                    // The bar resets locally before the clear event goes out, so it looks empty
                    // even before any listener calls updateSelection.
                    updateSelectionUi(0, 0)
                    SelectionAction.ClearSelectionResult
                }.subscribe(eventSubject::onNext, eventSubject::onError).let { disposables.add(it) }
        }

        multipleAssetSelectionLayoutBinding?.recyclerView?.itemClickObserver?.let {
            it.throttleClicks().map {
                // Looks up the row behind the tapped position; rows that are not ShareOptionItem
                // are dropped by the next filter.
                Pair(it.position, itemizedPagedRecyclerAdapter.getItemAt(it.position))
            }.filter {
                it.second is ShareOptionItem
            }.map {
                Pair(it.first, it.second as ShareOptionItem)
            }.map {
               val actionVo = it.second
                // Types other than these four still emit NoAction rather than being filtered out.
                when (actionVo.type) {
                    ShareOption.SHARE_VIA_EMAIL -> SelectionAction.ShareViaEmailAction(actionVo,it.first)
                    ShareOption.SHARE_VIA_LINK -> SelectionAction.ShareViaLinkAction(actionVo, it.first)
                    ShareOption.SHARE_MORE_FROM_OTHER_HUBS -> SelectionAction.ShareFromHubsAction(actionVo, it.first)
                    ShareOption.SAVE_OFFLINE -> SelectionAction.SaveOfflineAction(actionVo, it.first)
                    else -> SelectionAction.NoAction
                }
            }.subscribe(eventSubject::onNext, eventSubject::onError).let { disposables.add(it) }
        }


        disposables.add(clicks().subscribe())
    }

    override fun onDetachedFromWindow() {
        // clear, not dispose, keeps the container usable so a later attach can add fresh
        // subscriptions.
        disposables.clear()
        super.onDetachedFromWindow()
    }


    override fun setActions(actionList: ArrayList<ShareOptionItem>) {
        setActionsList(actionList)
    }

    fun setActionsList(actionList: ArrayList<ShareOptionItem>) {
        multipleAssetSelectionLayoutBinding?.let {
            // Every call builds a new grid manager and adapter, replacing any earlier list rather
            // than merging with it.
            it.recyclerView.layoutManager = GridLayoutManager(it.root.context,4)
            val adapterBuilder = AdapterBuilder<Int, RecyclerRowItem<Int>>()
            adapterBuilder.add(LayoutRowAdapter(equipR.layout.asset_action_item, ShareOptionItem::class))
            itemizedPagedRecyclerAdapter = ItemListAdapter(adapterBuilder)
            it.recyclerView.adapter = itemizedPagedRecyclerAdapter;
            // An empty list leaves the new adapter with no rows and only logs.
            if (actionList.isEmpty()) {
                Logger2.log("Multiple Asset Seelction View: Action list found empty");
                return
            }
            itemizedPagedRecyclerAdapter.updateItems(actionList)
        }
    }

    fun getActionItemView(position: Int): View? {
        multipleAssetSelectionLayoutBinding?.let {
            // Null when no view holder exists at this position; otherwise the holder is cast to
            // the binding types the row layout is expected to produce.
            val holder = it.recyclerView?.findViewHolderForAdapterPosition(position)
            if (holder != null) {
                return ((holder as BindingViewHolder).binding as MultipleAssetSelectionBinding).rootLayout
            }
        }
        return null
    }

    companion object {

        @JvmStatic
        @BindingAdapter("action_icon")
        fun setActionIcon(imageView: AppCompatImageView, actionVo: ShareOptionItem?) {
            // Hidden first so a null item leaves the icon gone; a present item is shown and tinted
            // white if enabled, light blue if not.
            imageView.visibility = View.GONE
            actionVo?.let {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(it.icon)
                if (it.enabled) {
                    imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.white))
                } else {
                    imageView.setColorFilter(ContextCompat.getColor(imageView.context, equipR.color.light_blue))
                }
            }
        }

        @JvmStatic
        @BindingAdapter("action_title")
        fun setActionTitle(textView: AppCompatTextView, actionVo: ShareOptionItem?) {
            // Same rule as the icon adapter, applied to the title text and its colour.
            textView.visibility = View.GONE
            actionVo?.let {
                textView.visibility = View.VISIBLE
                textView.text = it.title
                if (it.enabled) {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
                } else {
                    textView.setTextColor(ContextCompat.getColor(textView.context, equipR.color.light_blue))
                }
            }
        }
    }
}
