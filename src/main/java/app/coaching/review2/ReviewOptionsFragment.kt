/*
 * Shows a bottom sheet that lists the review option rows passed in its arguments and turns a
 * tapped row into a call on the view model it shares with its parent fragment. onViewCreated binds
 * the form data, wires the close button, builds the adapter and fills it. onStart subscribes to
 * row clicks and onStop clears that subscription, so taps are handled only while the sheet is
 * started. Each handled tap runs the action for its option, then dismisses the sheet.
 */
package app.coaching.review2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewViewModel
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.coaching.reviewer.R
import com.caltavik.felix.beans.enums.ReviewOption
import coaching.databinding.CoachingReviewOptionsBottomSheetBinding
import fragment.argumentProperty
import io.reactivex.rxkotlin.addTo
import ui.recycler.BindingRowAdapter
import io.reactivex.disposables.CompositeDisposable
import viewmodel2.FragmentViewModelFactory

class ReviewOptionsFragment(viewModelFactory: CoachingSubmissionReviewViewModel.ViewModelFactory) :
    BottomSheetDialogFragment() {
    val viewModelFactory: CoachingSubmissionReviewViewModel.ViewModelFactory

    lateinit var binding: CoachingReviewOptionsBottomSheetBinding
    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, ReviewOptionRecyclerItem>

    /**
     * Scoped to the parent fragment, so this sheet and its parent get the same instance; the
     * factory receives the parent and the arguments, or an empty bundle when there are none.
     */
    private val viewModel: CoachingSubmissionReviewViewModel by viewModels({
        requireParentFragment()
    }) { FragmentViewModelFactory(viewModelFactory, requireParentFragment(), arguments ?: Bundle.EMPTY) }

    /**
     * The caller must store the list under this key before the view is created, since
     * onViewCreated hands it straight to the adapter.
     */
    private val reviewOptionsList by argumentProperty<ArrayList<ReviewOptionRecyclerItem>>("reviewOptionsList")

    /**
     * Cleared rather than disposed in onStop, so the same container can take a fresh subscription
     * on the next onStart.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        this.viewModelFactory = viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoachingReviewOptionsBottomSheetBinding.inflate(
            inflater,
            container, false
        )
        return binding.root
    }

    /**
     * Relies on the adapter assigned in onViewCreated, which runs before onStart.
     */
    override fun onStart() {
        super.onStart()

        // Only rows that still exist in the adapter are handled
        binding.optionsRecycler
            .itemClickObserver
            .filter { event -> itemizedPagedRecyclerAdapter.getItemAt(event.position) != null }
            .map { event ->
                return@map itemizedPagedRecyclerAdapter.getItemAt(event.position) as ReviewOptionRecyclerItem
            }
            .subscribe { reviewOption: ReviewOptionRecyclerItem -> handleReviewOption(reviewOption) }
            .addTo(compositeDisposable)
    }


    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.setFormData(
            viewModel.currentModelState?.formData)
        binding.closeButton.setOnClickListener { dismiss() }

        val adapterBuilder = AdapterBuilder<String, ReviewOptionRecyclerItem>()
        // Matches only ReviewOptionRecyclerItem rows, so every row uses the review_option_item
        // layout.
        val predicate: (RecyclerRowItem<String>) -> Boolean =
            { item: RecyclerRowItem<String> -> item is ReviewOptionRecyclerItem }
        adapterBuilder.addRowAdapter(
            BindingRowAdapter(
                predicate, R.layout.review_option_item
            )
        )
        itemizedPagedRecyclerAdapter = ItemListAdapter(adapterBuilder)

        binding.optionsRecycler.layoutManager = LinearLayoutManager(context)
        binding.optionsRecycler.adapter = itemizedPagedRecyclerAdapter
        binding.optionsRecycler.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )

        itemizedPagedRecyclerAdapter.updateItems(reviewOptionsList)

    }


    /**
     * For a close option, records the detail view before calling closeReopenSession; reopen calls
     * showAwaitingReview and older reviews calls showSubmitted. A null or any other option does
     * nothing, and the sheet is dismissed in every case.
     */
    private fun handleReviewOption(reviewOption: ReviewOptionRecyclerItem) {

        when (reviewOption.reviewOption) {
            ReviewOption.CloseCoachingSession -> {
                viewModel.trackCoachingDetailView()
                viewModel.closeReopenSession()
            }
            ReviewOption.ReopenCoachingSession -> viewModel.showAwaitingReview()
            ReviewOption.ViewOlderReviews -> viewModel.showSubmitted()
            else -> {}
        }
        dismiss()
    }
}
