/*
 * Runs a login onboarding screen: a paged walkthrough whose pages recolour the system bars and
 * controls, followed by a bottom sheet where the user types a query either as a site or as an
 * email. The view model owns the view-state LiveData and one query subject per input mode. The
 * text watcher routes typing into the subject for the current mode, and the LiveData observer
 * renders the popup, loading and go-button state. The sheet's slide offset drives the fading,
 * visibility and background blur, and expanding or collapsing it shows or hides the keyboard.
 * onViewCreated builds the walkthrough and the sheet, subscribeToViewModel wires clicks and the
 * navigator, onStop unbinds the navigator, and onDestroyView drops the sheet behaviour and the
 * watcher.
 */
package com.caltavik.android.login.learning

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.Analytics
import app.ui2.BaseBindingFragment
import app.remoteconfig.RemoteConfigHelper
import databinding.FragmentLearningBinding
import app.error.state.AppUpgradeRequired
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.UnstableInternet
import app.error.state.copy
import fragment.showErrorSnackbar
import app.di.viewmodel.LoginNavigator
import app.util2.NetworkStatus
import walkthrough2.WalkthroughAdapter
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.applySchedulers
import app.reviewer.di.throttleFirst
import ui.state2.UiState
import systembars.setNavigationBarColor
import systembars.setStatusBarColor
import analytics.AuthEventTracker
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import app.util.setVisibleOrGone
import viewmodel2.FragmentViewModelFactory
import walkthrough.WalkThroughItems
import walkthrough.WalkThroughVo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.widgets.recyclerview.R
import com.caltavik.login.R as LoginR
import io.reactivex.rxkotlin.addTo
import java.util.ArrayList

/**
 * Its dependencies come in through the constructor, so the fragment must be created by a fragment
 * factory that supplies them, not by the default no-argument path.
 */
class LearningFragment(
    private val viewModelFactory: LearningFragmentViewModel.Factory,
    private val navigator: LoginNavigator,
    private val firebaseConfigHelper: RemoteConfigHelper
    ) :
    BaseBindingFragment<FragmentLearningBinding, LearningFragmentViewModel>(LoginR.layout.fragment_learning) {

    /**
     * Stays null when white label is enabled, because setupBottomSheet is then skipped, and again
     * after onDestroyView; every use goes through ?. so sheet state changes do nothing in those
     * cases.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Passes the fragment arguments to the factory, or an empty bundle when there are none, so the
     * view model always gets a non-null bundle.
     */
    override val viewModel: LearningFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    private val walkThroughTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            sequence: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) {
        }

        // In UNKNOWN mode the trimmed text goes to the email subject. In any other mode, including
        // a null view state, it goes to the site query subject. Each keystroke therefore updates
        // only the mode that is on screen.
        override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            if (viewModel.viewLiveData.value?.userSubmitQuery == LearningViewData.LearningSiteStatus.LEARNING_SITE_UNKNOWN)
                viewModel.emailQuerySubject.onNext(
                    sequence.toString().trim()
                )
            else viewModel.learningSiteCurrentQueryValue.onNext(
                sequence.toString().trim()
            )
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    private val isLearningSiteFeatureEnabled: Boolean
        get() {
            // Read from remote config on every access, so a fetched change shows the next time the
            // toggle visibility is updated.
            return FirebaseRemoteConfig.getInstance().getBoolean("enable_know_ls_feature")
        }

    /**
     * While loading, the keyboard is hidden and the URL field is disabled so the query cannot
     * change during a request.
     */
    private fun updateLoadingState(loading: Boolean) {
        binding.learningSiteBox.apply {
            if (loading) {
                context?.hideKeyboardFromView(learningSiteEditTextTextView)
                learningDialogUrlEt.isEnabled = false
                loadingIndicator.visibility = View.VISIBLE
            } else {
                learningDialogUrlEt.isEnabled = true
                loadingIndicator.visibility = View.GONE
            }
        }
    }

    // Shows the stored query of the currently selected input mode
    private fun renderSiteType(siteType: LearningViewData.LearningSiteStatus?) {
        // A null status falls to the else branch, so the site query is shown by default.
        if (siteType == LearningViewData.LearningSiteStatus.LEARNING_SITE_UNKNOWN) {
            binding.setQuery(viewModel.emailQuerySubject.value)
        } else {
            binding.setQuery(viewModel.learningSiteCurrentQueryValue.value)
        }
    }

    /**
     * Does nothing when the fragment has no context. The item list must hold at least one entry,
     * because index 0 is read directly.
     */
    private fun setupWalkThrough() {
        context?.let { context ->
            val walkThroughInfoList = WalkThroughItems.createWalkThroughItems()
            val adapterBuilder = AdapterBuilder<String, WalkThroughVo>()
            adapterBuilder.add(WalkthroughAdapter())
            val adapter = ItemListAdapter(adapterBuilder)
            adapter.setItems(walkThroughInfoList)

            binding.apply {
                walkThroughIndicator.count = walkThroughInfoList.size
                walkThroughPager.adapter = adapter
                continueButton.visibility = View.INVISIBLE

                // A background of -1 or lower skips the recolouring, so those pages keep the
                // current bar colours.
                if (walkThroughInfoList[0].background > -1) {
                    (context as? Activity)?.setStatusBarColor(walkThroughInfoList[0].background)
                    (context as? Activity)?.setNavigationBarColor(walkThroughInfoList[0].background)
                }
                walkThroughPager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        walkThroughIndicator.setSelection(position)
                        // Each selected page recolours the status bar, navigation bar and pager
                        // background when it has a background. The indicator and next-button
                        // colours are then applied unconditionally from the same item.
                        if (walkThroughInfoList[position].background > -1) {
                            (context as? Activity)?.setStatusBarColor(
                                walkThroughInfoList[position].background
                            )
                            (context as? Activity)?.setNavigationBarColor(
                                walkThroughInfoList[position].background
                            )
                            walkThroughPager.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    walkThroughInfoList[position].background
                                )
                            )
                        }
                        walkThroughIndicator.selectedColor = ContextCompat.getColor(
                            requireContext(),
                            walkThroughInfoList[position].indicatorSelectedColor
                        )
                        walkThroughIndicator.unselectedColor = ContextCompat.getColor(
                            requireContext(),
                            walkThroughInfoList[position].indicatorUnSelectedColor
                        )
                        nextButton.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                walkThroughInfoList[position].skipButtonColor
                            )
                        )

                        // Runs last so the button layout always matches the page that was just
                        // selected.
                        updateWalkThroughControls(position, walkThroughInfoList)
                    }

                })

                // The receiver this here is the binding from the enclosing apply block, not the
                // fragment.
                binding.nextButton.setOnClickListener { onWalkThroughNextClick(this, walkThroughInfoList, this@LearningFragment, it) }
            }
        }
    }

    private fun onWalkThroughNextClick(thisApply: FragmentLearningBinding,
                                       walkThroughInfoList: ArrayList<WalkThroughVo>,
                                       thisFragment: LearningFragment,
                                       view: View?) {
        // Jumps straight to the last page. Its onPageSelected callback then swaps in the
        // final-page buttons before the view model is asked to show the dialog.
        thisApply.walkThroughPager.currentItem = walkThroughInfoList.size - 1
        thisFragment.viewModel.showWhiteLabelDialog()
    }

    private fun updateBackgroundBlur(slideOffSet: Float) {
        val colorStart = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        val colorEnd = ContextCompat.getColor(requireContext(), LoginR.color.walk_through_blur)
        // With transparent as the start colour, an offset of 0 gives no tint and an offset of 1
        // gives the full blur colour.
        val interpolatedColor = blendColors(slideOffSet, colorStart, colorEnd)
        binding.backgroundBanner.setBackgroundColor(interpolatedColor)
    }

    private fun animateBannerByOffset(slideOffSet: Float) {
        binding.learningSiteBox.apply {
            // The title fades out while the input controls fade in. At offset 0.3, the title is at
            // 0.7 alpha and the inputs at 0.3.
            learningDialogTitleTv.alpha = 1 - slideOffSet
            learningFragmentBackButton.alpha = slideOffSet
            learningSiteEditTextTextView.alpha = slideOffSet
            learningSiteAndEmailToggle.alpha = slideOffSet
            learningDialogUrlEt.alpha = slideOffSet
            learningFragmentBackButton.alpha = slideOffSet
            // Only exact offsets of 1 and 0 change visibility. These arrive from the expanded and
            // collapsed handlers, which call onSlideOffset with those values.
            if (slideOffSet == 1f)
                learningDialogTitleTv.visibility = View.INVISIBLE
            else
                learningDialogTitleTv.visibility = View.VISIBLE
            if (slideOffSet == 0f) {
                learningSiteEditTextTextView.visibility = View.INVISIBLE
                learningDialogUrlEt.visibility = View.INVISIBLE
                learningFragmentBackButton.visibility = View.GONE
                binding.backgroundBanner.visibility = View.GONE
                updateSiteToggleVisibility(false)
            } else {
                learningSiteEditTextTextView.visibility = View.VISIBLE
                learningDialogUrlEt.visibility = View.VISIBLE
                learningFragmentBackButton.visibility = View.VISIBLE
                binding.backgroundBanner.visibility = View.VISIBLE
                updateSiteToggleVisibility(true)
            }
        }
    }

    private fun onSlideOffset(slideOffSet: Float) {
        // Below 0.85 the keyboard is hidden, so dragging the sheet down from 0.9 to 0.8 closes it.
        // Near the top it stays open.
        if (slideOffSet < 0.85) {
            context?.hideKeyboardFromView(binding.learningSiteBox.learningDialogUrlEt)
        }
        updateBackgroundBlur(slideOffSet)
        animateBannerByOffset(slideOffSet)
    }

    private fun renderDialogState(state: LearningViewData.PopupState) {
        val fragmentBinding = binding
        when (state) {
            LearningViewData.PopupState.SHOW_DIALOG -> {
                Analytics.track(AuthEventTracker.trackGetStartedClicked())
                // The expansion is deferred by 10 ms instead of being set immediately after
                // tracking.
                postDelayed({
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }, 10L)
            }
            LearningViewData.PopupState.HIDE_DIALOG -> {
                context?.hideKeyboardFromView(fragmentBinding.learningSiteBox.learningSiteEditTextTextView)
                // Collapsing also restores the peek height to the 72 dimension, so the collapsed
                // sheet keeps a fixed visible strip.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheetBehavior?.peekHeight = resources.getDimension(R.dimen.margin_72).toInt()
            }
            LearningViewData.PopupState.SHOW_PROGRESS -> {
                fragmentBinding.progressBar.visibility = View.VISIBLE
                // The button label is cleared so only the progress bar shows inside it.
                // HIDE_PROGRESS restores the label.
                fragmentBinding.getStartedButton.text = ""
            }
            LearningViewData.PopupState.HIDE_PROGRESS -> {
                fragmentBinding.progressBar.visibility = View.GONE
                fragmentBinding.getStartedButton.text = getString(LoginR.string.get_started)
            }
            else -> {}
        }
    }

    private fun updateWalkThroughControls(
        index: Int,
        list: List<WalkThroughVo>
    ) {
        binding.apply {
            // With 4 pages, only index 3 counts as last. That hides the next button and indicator,
            // and shows the get-started button under white label or the continue button otherwise.
            if (index == list.size - 1) {
                if (this@LearningFragment.viewModel.isWhiteLabelEnabled()) {
                    continueButton.visibility = View.GONE
                    getStartedButton.visibility = View.VISIBLE
                    nextButton.visibility = View.GONE
                    walkThroughIndicator.visibility = View.GONE
                } else {
                    continueButton.visibility = View.VISIBLE
                    getStartedButton.visibility = View.GONE
                    nextButton.visibility = View.GONE
                    walkThroughIndicator.visibility = View.GONE
                }

            } else {
                continueButton.visibility = View.GONE
                getStartedButton.visibility = View.GONE
                nextButton.visibility = View.VISIBLE
                walkThroughIndicator.visibility = View.VISIBLE
            }
        }
    }

    private fun updateGoButton(state: LearningViewData.PopupState, enabled: ObservableBoolean) {
        // The go button shows only while the popup is not HIDE_DIALOG and the observable flag is
        // true. Either condition failing hides it with GONE.
        val showGoButton = state != LearningViewData.PopupState.HIDE_DIALOG && enabled.get()
        binding.learningSiteBox.learningDialogGoTv.setVisibleOrGone(showGoButton)
    }

    private fun updateSiteToggleVisibility(show: Boolean) {
        // INVISIBLE rather than GONE keeps the toggle's space in the layout, so hiding it does not
        // shift the fields around it.
        if (show && isLearningSiteFeatureEnabled) {
            binding.learningSiteBox.learningSiteAndEmailToggle.visibility = View.VISIBLE
        } else {
            binding.learningSiteBox.learningSiteAndEmailToggle.visibility = View.INVISIBLE
        }
    }

    private fun setupBottomSheet() {
        val fragmentLearningBinding = binding
        // The sheet behaviour is attached to the continue button, whose layout parameters must
        // carry a bottom sheet behaviour.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(fragmentLearningBinding.continueButton)
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffSet: Float) {
                // Sheet callbacks can arrive after detachment, so both handlers return early
                // unless the fragment is added.
                if (isAdded) {
                    onSlideOffset(slideOffSet)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (!isAdded) return
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // If white label is enabled by the time a drag starts, the sheet is forced
                        // back to collapsed, so the user cannot open it.
                        if (viewModel.isWhiteLabelEnabled()) {
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Expanding gives the URL field focus and asks for the keyboard
                        // implicitly. onSlideOffset(1f) then pins the layout to its fully open
                        // state.
                        bindingOrNull?.learningSiteBox?.learningDialogUrlEt?.isFocusableInTouchMode =
                            true
                        bindingOrNull?.learningSiteBox?.learningDialogUrlEt?.requestFocus()
                        val imm =
                            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(
                            bindingOrNull?.learningSiteBox?.learningDialogUrlEt,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                        onSlideOffset(1f)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        context?.hideKeyboardFromView(fragmentLearningBinding.learningSiteBox.learningDialogUrlEt)
                        // Collapsing hides the keyboard and passes offset 0, which hides the
                        // inputs, the banner and the toggle.
                        onSlideOffset(0f)
                    }
                }
            }
        })


        // The Done action pushes true into the submit subject and consumes the event. Other editor
        // actions return false and keep their default handling.
        bindingOrNull?.learningSiteBox?.learningDialogUrlEt?.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                viewModel.submitSubject.onNext(true)
                true
            } else false
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // The navigator binds here and unbinds in onStop.
        navigator.bind(this@LearningFragment, viewModel.navigationEvents)

        // Both query streams are merged, so a keystroke in either mode clears a field error that
        // was shown earlier.
        viewModel
            .learningSiteCurrentQueryValue
            .mergeWith(viewModel.emailQuerySubject)
            .applySchedulers()
            .subscribe({
                // This is to reset ErrorState
                binding.learningSiteBox.learningSiteLayout.error = ""
            }, ::handleThrowable)
            .addTo(getDisposables())

        binding.learningSiteBox.learningSiteAndEmailToggle.clicks()
            .throttleFirst()
            .subscribe {
                // The toggle flips KNOWN to UNKNOWN. Any other value, including null, becomes
                // KNOWN.
                val toggleSite: LearningViewData.LearningSiteStatus =
                    if (viewModel.viewLiveData.value?.userSubmitQuery == LearningViewData.LearningSiteStatus.LEARNING_SITE_KNOWN) {
                        LearningViewData.LearningSiteStatus.LEARNING_SITE_UNKNOWN
                    } else LearningViewData.LearningSiteStatus.LEARNING_SITE_KNOWN
                // A fresh view state is posted with the dialog shown and the new mode, and the
                // LiveData observer then renders it.
                viewModel.viewLiveData.value = LearningViewData(
                    openPopup = LearningViewData.PopupState.SHOW_DIALOG,
                    userSubmitQuery = toggleSite
                )
                // Swaps the field text to the stored query of the newly chosen mode.
                renderSiteType(toggleSite)
            }.addTo(getDisposables())

        // The back button and the dimmed banner both close the dialog. throttleFirst keeps a burst
        // of taps from firing it twice.
        binding.learningSiteBox.learningFragmentBackButton.clicks()
            .mergeWith(binding.backgroundBanner.clicks())
            .throttleFirst()
            .subscribe {
                viewModel.hideDialog()
            }.addTo(getDisposables())

        binding.learningSiteBox.learningDialogUrlEt.addTextChangedListener(walkThroughTextWatcher)

        // Get-started and the dialog title share one handler. After the view model reacts, the
        // field is filled with the stored site query.
        binding.getStartedButton.clicks()
            .mergeWith(binding.learningSiteBox.learningDialogTitleTv.clicks())
            .throttleFirst()
            .subscribe {
                viewModel.onEnterLearningSiteClick()
                binding.setQuery(viewModel.learningSiteCurrentQueryValue.value)
            }.addTo(getDisposables())
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Reports the screen name supplied by the view model as the redirect source.
        return mapOf("redirected_from" to viewModel.getScreenName())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses bindingOrNull because the view may already be gone at this point. Dropping the
        // adapter releases the pager's item list.
        bindingOrNull?.walkThroughPager?.adapter = null
    }

    override fun onDestroyView() {
        // Runs before super so the binding is still reachable when the watcher is removed.
        bottomSheetBehavior = null
        binding.learningSiteBox.learningDialogUrlEt.removeTextChangedListener(walkThroughTextWatcher)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.learningSiteBox.learningSiteAndEmailToggle.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        setupWalkThrough()
        updateSiteToggleVisibility(true)
        // Under white label no bottom sheet is created, so every bottomSheetBehavior call below
        // becomes a no-op.
        if (!viewModel.isWhiteLabelEnabled()) {
            setupBottomSheet()
        }

        // Each emission renders the popup state, the loading state and the go button in that order
        // from the same snapshot.
        viewModel.viewLiveData.observe(viewLifecycleOwner) { learningViewData ->
            binding.setViewData(learningViewData)
            renderDialogState(learningViewData.openPopup)
            updateLoadingState(learningViewData.lsBottomSheetState)
            updateGoButton(learningViewData.openPopup, learningViewData.showGoButton)
        }

        // Sets the field text for the initial mode, since the text watcher only handles later
        // typing.
        renderSiteType(viewModel.viewLiveData.value?.userSubmitQuery)

        // Pad the root view by the keyboard insets on API 29 and above
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // Only IME insets are applied, so when the keyboard closes they drop to zero and the
            // padding returns to 0 on all sides.
            ViewCompat.setOnApplyWindowInsetsListener(view) { insectView, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                insectView.setPadding(
                    insets.left,
                    insets.top,
                    insets.right,
                    insets.bottom
                )
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        }
    }

    override fun handleError(error: ErrorMessage) {
        when (error) {
            is UnstableInternet, is NoInternetRetry -> {
                // Connectivity errors show a snackbar only while the device is actually offline.
                // Other error types fall through with no action here.
                if (!NetworkStatus.isOnline(requireContext()))
                    showErrorSnackbar(error)
            }
            is AppUpgradeRequired -> {
                val appName = getString(com.caltavik.core.ui.R.string.app_name)
                val errorMsg = getString(com.caltavik.core.ui.R.string.error_app_upgrade_message)

                // The app name is substituted into the upgrade message template and sent as the
                // title of a copied AppUpgradeRequired.
                val message: String = String.format(errorMsg, appName)
                showErrorSnackbar(AppUpgradeRequired.copy(title = message))
            }
        }
    }

    override fun renderViewState(viewState: UiState) {
        super.renderViewState(viewState)
        if (viewState is UiState.Error) {
            // Upgrade errors are left to handleError's snackbar. Other errors appear inline on the
            // field, but only while online.
            if (viewState.baseError !is AppUpgradeRequired) {
                if (NetworkStatus.isOnline(requireContext())) {
                    binding.learningSiteBox.learningDialogUrlEt.requestFocus()
                    // A null titleRes yields a null error, which clears the field error rather
                    // than showing text.
                    binding.learningSiteBox.learningSiteLayout.error =
                        viewState.baseError.titleRes?.let { resources.getString(it) }
                }
            }
        }
    }

    // Linearly interpolates each ARGB channel from startColor towards endColor
    private fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
        // Each channel is an 8-bit value taken by shifting and masking with 0xff. The mask also
        // removes the sign bits that shr carries in for the alpha channel.
        val startAlpha = startColor shr 24 and 0xff
        val startRed = startColor shr 16 and 0xff
        val startGreen = startColor shr 8 and 0xff
        val startBlue = startColor and 0xff

        // Each channel moves by (end − start) × fraction, truncated by toInt. From 0x00000000 to
        // 0xFF000000 at 0.5, alpha becomes (255 × 0.5).toInt() = 127, giving 0x7F000000.
        return ((startAlpha + (((endColor shr 24 and 0xff) - startAlpha) * fraction).toInt()) shl 24) or
            ((startRed + (((endColor shr 16 and 0xff) - startRed) * fraction).toInt()) shl 16) or
            ((startGreen + (((endColor shr 8 and 0xff) - startGreen) * fraction).toInt()) shl 8) or
            (startBlue + (fraction * ((endColor and 0xff) - startBlue)).toInt())
    }
}
