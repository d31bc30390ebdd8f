/*
 * Shows a bottom sheet listing a score breakdown from the view model, drawing each row with one of
 * three layouts picked by the row's type. On each start it subscribes to the view model's
 * questionScoreBreakdown on the main thread and hands every emitted list to the adapter, keeping
 * the subscription in compositeDisposable. Start and stop also post Resume and Stop player updates
 * to an event bus, but only if one was set through setContentEventEmitter beforehand. Both the
 * content height and the sheet's peek height are set to 90% of the screen height.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltavik.android.modules.content.base.PlayerUpdate
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.content.R
import app.databinding3.ScoreBreakdownBinding
import ui.recycler.BindingRowAdapter
import app.provider.ContentEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory
import app.contentplayer.ScoreBreakDownInfoItem
import app.contentplayer.ScoreBreakDownParentInfoItem
import app.contentplayer.ScoreBreakDownWarningVo

class ScoreBreakDownFragment(private val factory: ScoreBreakDownViewModel.Factory) :
    BaseBottomSheet<ScoreBreakDownViewModel>() {
  lateinit var binding: ScoreBreakdownBinding
  /**
   * Built lazily with the injected factory wrapped in FragmentViewModelFactory, so a fragment with
   * no arguments still gets a view model from an empty Bundle.
   */
  private val viewModel: ScoreBreakDownViewModel by
      createViewModelLazy(
          ScoreBreakDownViewModel::class,
          { viewModelStore },
          { FragmentViewModelFactory(factory, this, arguments ?: Bundle.EMPTY) })
  private lateinit var scoreBreakDownAdapter: ItemListAdapter<String, RecyclerRowItem<String>>
  /**
   * Stays null until setContentEventEmitter is called; while null, onStart and onStop post
   * nothing.
   */
  private var contentEventEmitter: ContentEventBus? = null

  override fun getViewModel(): ScoreBreakDownViewModel = viewModel

  fun setContentEventEmitter(contentEventEmitter: ContentEventBus) {
    this.contentEventEmitter = contentEventEmitter
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = ScoreBreakdownBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Paired with the Stop posted in onStop, so the bus sees one Resume for every time the sheet
    // is started.
    contentEventEmitter?.postContentInputEvent(PlayerUpdate.Resume)
    // A new subscription is made on every start; errors go to handleThrowable instead of reaching
    // the adapter.
    viewModel
        .questionScoreBreakdown
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { scoreBreakDownList -> setBreakdownItems(scoreBreakDownList) }, ::handleThrowable)
        .addTo(compositeDisposable)
  }

  override fun onStop() {
    super.onStop()
    contentEventEmitter?.postContentInputEvent(PlayerUpdate.Stop)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    // Limits the sheet content to 90% of the screen height
    binding.breakDownTitleTv.doOnPreDraw {
      // For a screen 2000 pixels tall, this sets the root layout to 1800 pixels.
      binding.rootLayout.layoutParams.height = (resources.displayMetrics.heightPixels * 0.9).toInt()
    }
    binding.closeButton.setOnClickListener { dismiss() }
  }

  private fun setupRecyclerView() {
    val adapterBuilder = AdapterBuilder<String, RecyclerRowItem<String>>()
    scoreBreakDownAdapter = ItemListAdapter(adapterBuilder)
    // Delegates are added after the adapter is built from the same builder; each row uses the
    // delegate whose filter matches its class.
    adapterBuilder.addDelegate(
        BindingRowAdapter(IsBreakdownItemFilter, R.layout.score_breakdown_item))
    adapterBuilder.addDelegate(
        BindingRowAdapter(IsWarningItemFilter, R.layout.score_breakdown_warning))
    adapterBuilder.addDelegate(
        BindingRowAdapter(IsParentItemFilter, R.layout.score_breakdown_parent_item))
    binding.scoreRecycler.apply {
      layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
      adapter = scoreBreakDownAdapter
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Runs once the dialog is shown, when its bottom sheet container can be looked up.
    dialog.setOnShowListener { expandBottomSheet(it) }
    return dialog
  }

  private fun expandBottomSheet(di: DialogInterface) {
    val dialog = di as BottomSheetDialog
    val bottomSheetView =
        dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
    // The !! throws if the dialog has no view with the design_bottom_sheet id.
    val behavior = BottomSheetBehavior.from(bottomSheetView!!)
    // A 1920-pixel screen gives a peek height of 1728, matching the 90% content height set in
    // onViewCreated.
    val peekHeight = (resources.displayMetrics.heightPixels * 0.9).toInt()
    behavior.peekHeight = peekHeight
  }

  private fun setBreakdownItems(list: List<RecyclerRowItem<String>>) {
    scoreBreakDownAdapter.push(list)
  }

  companion object {
    /**
     * Each filter checks the row's class, so the three layouts stay separate as long as no row is
     * more than one of these types.
     */
    val IsBreakdownItemFilter = { i: RecyclerRowItem<*> -> i is ScoreBreakDownInfoItem }
    val IsWarningItemFilter = { i: RecyclerRowItem<*> -> i is ScoreBreakDownWarningVo }
    val IsParentItemFilter = { i: RecyclerRowItem<*> -> i is ScoreBreakDownParentInfoItem }
  }
}
