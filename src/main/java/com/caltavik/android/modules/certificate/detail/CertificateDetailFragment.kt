/*
 * Shows a certificate's details in a bottom sheet, with the content drawn as a list of typed rows.
 * The row list comes from the view model's flow, and each emission also refreshes the header text
 * and whether sharing is visible. Row taps go through dispatchItemAction: description rows open an
 * HTML info dialog, more-items rows expand the criteria, and error rows reload the certificate.
 * The download and share buttons are wired in onCreateView, while closing, row clicks and data
 * collection are set up in initializeListeners, which needs the binding and adapter to exist
 * already. Once the dialog shows, the sheet is sized to a fixed share of the screen height.
 */
package com.caltavik.android.modules.certificate.detail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBottomSheet
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.core.ui.R as commonR
import com.caltavik.program.R
import app.databinding.CertificateDetailFragmentBinding
import app.databinding.ModuleItemBinding
import fragment.collectFlow
import app.coaching.review4.HtmlWebViewFactory
import app.recycler.AdapterBuilder
import app.recycler.ItemizedPagedRecyclerAdapter
import ui.recycler.BindingRowAdapter
import certification.rows.CertificateValidityRow
import certification.rows.CriteriaErrorRow
import certification.rows.CriteriaHeaderRow
import certification.rows.CriteriaItemRow
import certification.rows.CriteriaLoadingRow
import certification.rows.CtsRow
import certification.rows.DescriptionRow
import certification.rows.MoreItemsRow
import certification.rows.PreviewImageRow
import certification.rows.TextRow
import certification.rows.TitleSummaryRow
import app.reviewer.di.throttleFirstMillis
import rxview.bindView
import io.reactivex.rxkotlin.addTo
import app.util.clicksAsFlow
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory

class CertificateDetailFragment(
        private val viewModelFactory: CertificateDetailFragmentViewModel.Factory
) : BaseBottomSheet<CertificateDetailFragmentViewModel>() {

    lateinit var binding: CertificateDetailFragmentBinding

    /**
     * Created lazily on first access, and the fragment's arguments go to the factory. When no
     * arguments were set, an empty bundle is passed instead.
     */
    override val viewModel: CertificateDetailFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments
                ?: Bundle.EMPTY)
    }

    /**
     * Assigned in setupRecyclerView during onCreateView. The click mapping and the row collection
     * in initializeListeners both read it, so they must run after that point.
     */
    lateinit var itemizedPagedRecyclerAdapter: ItemizedPagedRecyclerAdapter<String, RecyclerRowItem<String>>

    /**
     * Stays null until the dialog has been shown. applyBottomSheetHeight uses a safe call, so the
     * peek height is simply skipped while it is null.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflation must happen first, because setupRecyclerView and both button bindings read the
        // binding.
        binding = CertificateDetailFragmentBinding.inflate(inflater)
        setupRecyclerView()
        bindDownloadButton()
        bindShareOnLinkedIn()
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The behavior is looked up only when the dialog is shown, once the Material sheet
            // container is in the view tree. The !! throws if that container id is missing.
            setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)!!
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                applyBottomSheetHeight()
            }
        }
    }

    override fun initializeListeners() {
        super.initializeListeners()

        collectFlow(binding.closeIv.clicksAsFlow()) {
            dismiss()
        }


        // Maps the clicked position to its adapter item. A null item is dropped by the let call
        // and triggers no action.
        binding.recyclerView.itemClickObserver.map {
            itemizedPagedRecyclerAdapter.getItem(it.position)
        }.subscribe({
            it?.let(::dispatchItemAction)
        }, ::handleThrowable).addTo(stopSubscriptions)


        // The header and share visibility are set before submitData on every emission, so they
        // always follow the latest certificate data.
        collectFlow(viewModel.getCertificateRowsFlow()) { itemList ->
            binding.headerText.setText(viewModel.getCertificateName())
            binding.setVisible(viewModel.canShareCertificate())
            itemizedPagedRecyclerAdapter.submitData(itemList)
        }

    }

    private fun registerItemTypes(builder: AdapterBuilder<String, RecyclerRowItem<String>>) {
        // Read once when the row types are registered, so every preview row uses this width. For
        // example, 1080 px wide gives (1080 * 0.7719).toInt() = 833 px of height.
        val screenWidth = resources.displayMetrics.widthPixels
        with(builder) {
            add(
                BindingRowAdapter(
                    { it is PreviewImageRow },
                    R.layout.certificate_detail_item_preview_image
                ) { binding ->
                    // Preview image height keeps a fixed ratio to the screen width
                    with(binding as ModuleItemBinding) {
                        with(imageView.layoutParams) {
                            height = (screenWidth * 0.7719).toInt()
                        }
                    }
                }
            )
            // These row types bind with no extra setup. Each predicate picks a layout by row
            // class, so a row class not listed here has no layout in this adapter.
            add(BindingRowAdapter({ it is DescriptionRow }, R.layout.certificate_detail_item_desc))
            add(BindingRowAdapter({ it is CriteriaHeaderRow }, R.layout.certificate_detail_item_desc_criteria_header))
            add(BindingRowAdapter({ it is CriteriaItemRow }, R.layout.certificate_detail_item_criteria_item))
            add(BindingRowAdapter({ it is MoreItemsRow }, R.layout.certificate_detail_item_criteria_more))
            add(BindingRowAdapter({ it is CertificateValidityRow }, R.layout.certificate_detail_item_validity))
            add(BindingRowAdapter({ it is TextRow }, R.layout.certificate_detail_item_timeline))
            add(BindingRowAdapter({ it is TitleSummaryRow }, R.layout.certificate_detail_item_timeline_seperator))
            add(BindingRowAdapter({ it is CtsRow }, R.layout.certificate_detail_item_timeline_criteria_seperator))
            add(BindingRowAdapter({ it is CriteriaLoadingRow }, R.layout.certificate_detail_item_criteria_loading))
            add(BindingRowAdapter({ it is CriteriaErrorRow }, R.layout.certificate_detail_item_criteria_errror))
        }
    }

    private fun bindDownloadButton() {
        binding.downloadCertificateBtn.bindView()
            .switchMap {
                // With switchMap, a new tap drops the stream of any earlier download still
                // running, so only the latest download is followed.
                viewModel.downloadCertificate2(this@CertificateDetailFragment)
            }.subscribe({}, ::handleThrowable).addTo(viewDisposable)
    }

    private fun bindShareOnLinkedIn() {
        binding.shareOnLinkedInBtn.bindView()
            .throttleFirstMillis()
            .subscribe({
                viewModel.shareCertificate(requireActivity())
            }, ::handleThrowable).addTo(viewDisposable)
    }

    /**
     * Only MoreItemsRow has an action here; every other row falls through the when and nothing
     * happens.
     */
    private fun handleFirstItemClick(any: RecyclerRowItem<String>) {
        when (any) {
            is MoreItemsRow -> {
                viewModel.expandCriteria()
            }
        }
    }

    private fun handleSecondItemClick(any: RecyclerRowItem<String>) {
        when (any) {
            is CriteriaErrorRow -> {
                viewModel.loadCertificate()
            }
        }
    }

    private fun showInfoDialog(any: RecyclerRowItem<String>) {
        when (any) {
            is DescriptionRow -> {
                // Opens the row's description in an HTML dialog. A null description is shown as
                // empty text.
                HtmlWebViewFactory.createWebView(
                    requireContext(),
                    commonR.string.empty,
                    commonR.string.empty,
                    R.string.descriptions,
                    false,
                    description = any.description.orEmpty()
                ).show(childFragmentManager, "Info")
            }
        }
    }

    /**
     * Every tapped row passes through all three handlers, and each handler ignores classes it does
     * not match. Because they match different row classes, one tap triggers at most one action.
     */
    private fun dispatchItemAction(any: RecyclerRowItem<String>) {
        showInfoDialog(any)
        handleFirstItemClick(any)
        handleSecondItemClick(any)
    }

    private fun setupRecyclerView() {

        val builder = AdapterBuilder<String, RecyclerRowItem<String>>()
        registerItemTypes(builder)
        itemizedPagedRecyclerAdapter = ItemizedPagedRecyclerAdapter(builder)

        with(binding.recyclerView) {
            // Vertical and not reversed, so rows appear top to bottom in the order they were
            // submitted.
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = itemizedPagedRecyclerAdapter
        }
    }

    private fun applyBottomSheetHeight() {
        val screenHeight = resources.displayMetrics.heightPixels
        // Sheet takes 85% of the screen height
        val sheetHeight = (screenHeight * 0.85).toInt()

        // The peek height and the root height are set to the same value, so the sheet opens fully
        // at that size. For example, a 2400 px screen gives a 2040 px sheet.
        bottomSheetBehavior?.setPeekHeight(sheetHeight)
        binding.rootLayout.layoutParams.height = sheetHeight
    }
}
