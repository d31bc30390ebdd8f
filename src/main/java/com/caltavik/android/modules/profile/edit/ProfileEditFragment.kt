/*
 * Shows a user's profile as a list of typed field rows and lets the user edit it, with the screen
 * driven by streams from ProfileEditFragmentViewModel. initializeListeners subscribes to the view
 * model's profile, fetch, upload, edit and permission streams and reflects them in the binding,
 * dialogs and action bar. Row clicks are allowed only in edit mode and only on editable fields;
 * they open a dropdown sheet, a manager search sheet or an image source picker, and each selection
 * goes back through the view model. Picking a picture runs a permission check, then the camera or
 * gallery, then a crop screen, and returns through onActivityResult to the JPEG conversion and
 * upload.
 */
package com.caltavik.android.modules.profile.edit

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseBindingFragment
import cynolin.CynoLinFragment
import app.recycler2.ItemClickEvent
import com.caltavik.android.database.entities.user.ManagerDetails
import com.caltavik.android.database.entities.user.ManagerField
import com.caltavik.android.database.entities.user.ProfileFields
import com.caltavik.android.modules.profile.search.managers.SearchManagersBottomSheetFragment
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.profile.ProfileMode
import com.caltavik.android.widgets.browse.CynoLinVo
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.profile.R
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import profilebinding.ProfileEditFragmentBinding
import app.quaranex.widgets.PermissionDialogBinding
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorCloud
import fragment.showErrorSnackbar
import filter.FilterBottomSheetFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.Logger2
import app.media.ImagePickListener
import app.media.ImageSource
import app.media.UploadState
import app.media.convertUriToJpeg
import app.media.startCamera
import app.media.startGalleryPick
import app.media.toFilters
import app.util2.NetworkStatus
import com.tbruyelle.rxpermissions2.RxPermissions
import app.profile.edit.DropdownFieldAdapter
import app.profile.edit.EmailFieldAdapter
import app.profile.edit.ManagerFieldAdapter
import app.profile.edit.TextFieldAdapter
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import ui.recycler.BindingRowAdapter
import app.reviewer.di.debounceClicks
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveMain
import app.util.PermissionChange
import app.util.PermissionState
import app.util.getPermissionState
import app.util.handleThrowable
import app.util.hideKeyboardFromView
import app.util.showPermissionDenied
import variables.BR
import com.jakewharton.rxbinding3.view.clicks
import viewmodel2.FragmentViewModelFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class ProfileEditFragment(
    private val viewModelFactory: ProfileEditFragmentViewModel.ViewModelFactory,
    private val navigator: ImagePickListener

) :
    BaseBindingFragment<ProfileEditFragmentBinding, ProfileEditFragmentViewModel>(R.layout.profile_edit_fragment) {

    /**
     * The factory gets the fragment's arguments, or an empty bundle when none were set, so the
     * view model always receives a non-null Bundle.
     */
    override val viewModel: ProfileEditFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /** The bags of the base: the view's (renewed with each view) and the started screen's. */
    private val viewDisposables @JvmName("viewBag") get() = getViewDisposables()
    private val disposables @JvmName("startBag") get() = getDisposables()

    /** The titled progress dialog that dismissDialog closes. */
    private fun showProgressDialog(@StringRes msgId: Int, @StringRes title: Int) = showLoadingDialog(title, msgId)

    /**
     * Assigned in setUpRecyclerView during onViewCreated; the profileData subscriber and the click
     * mapper both read it, so they need that step to have run first.
     */
    private lateinit var itemizedPagedNonPagedRecyclerAdapter: ItemListAdapter<String, RecyclerRowItem<String>>
    /**
     * Set when the camera is launched and read back when result code 1100 arrives; it stays null
     * if the gallery path was taken.
     */
    private var cameraImageFile: File? = null
    /**
     * Keeps the last permission dialog so that showPermissionDialog can close it before it shows a
     * new one.
     */
    private var permissionDialog: AlertDialog? = null

    override fun initializeListeners() {
        super.initializeListeners()
        // Each batch of permission changes reopens the permission dialog, or resumes the pending
        // image action if every permission is now granted.
        viewModel.permissionResults
            .subscribe({ permissionResults -> showPermissionDialog(permissionResults) }, ::handleThrowable)
            .addTo(viewDisposables)

        viewModel.navigationActions
            .subscribe({ }, ::handleThrowable)
            .addTo(viewDisposables)

        // Every profile emission rebinds the header, reapplies the view or edit mode, replaces the
        // whole item list and then calls markSubmitted. The scroll is posted so that it runs after
        // the new items are laid out. A scrollToPosition of 0 or less causes no scroll.
        viewModel.profileData
            .subscribeIoObserveMain()
            .subscribe {
                bindingOrNull?.setVariable(BR.vo, it)
                bindingOrNull?.executePendingBindings()

                setEditMode(viewModel.isEditMode())
                setActionBarHomeEnabled(!viewModel.isEditMode())
                itemizedPagedNonPagedRecyclerAdapter.setItems(it.uiList)
                itemizedPagedNonPagedRecyclerAdapter.notifyDataSetChanged()
                bindingOrNull?.recyclerView?.post {
                    if (it.scrollToPosition > 0)
                        bindingOrNull?.recyclerView?.scrollToPosition(it.scrollToPosition)
                }
                viewModel.markSubmitted()
            }.addTo(viewDisposables)

        // fetchState is subscribed twice. This subscription drives the progress dialog; the later
        // one drives the swipe-refresh spinner. DONE and ERROR both close the dialog.
        viewModel.fetchState
            .observeOnMain()
            .subscribe {
                when (it) {
                    UploadState.IN_PROGRESS -> {
                        showProgressDialog(
                            com.caltavik.core.ui.R.string.loading,
                            com.caltavik.core.ui.R.string.app_name
                        )
                    }
                    UploadState.DONE, UploadState.ERROR -> {
                        dismissDialog()
                    }
                    else -> {
                    }
                }
            }.addTo(viewDisposables)

        // Same dialog handling as the fetch state, except that ERROR also shows a toast about the
        // failed picture upload.
        viewModel.uploadPicState
            .observeOnMain()
            .subscribe {

                when (it) {
                    UploadState.IN_PROGRESS -> {
                        showProgressDialog(
                            com.caltavik.core.ui.R.string.loading,
                            com.caltavik.core.ui.R.string.app_name
                        )
                    }
                    UploadState.DONE -> {
                        dismissDialog()
                    }
                    UploadState.ERROR -> {
                        dismissDialog()
                        Toast.makeText(context, R.string.error_upload_profile_pic, Toast.LENGTH_SHORT).show()

                    }
                    else -> {
                    }
                }

            }.addTo(viewDisposables)

        viewModel.fetchState
            .observeOnMain()
            .subscribe {
                Logger2.debug("fetchDataActionStream state :$it ")
                when (it) {
                    UploadState.IN_PROGRESS -> binding.swipeRefresh.isRefreshing = true
                    UploadState.DONE, UploadState.ERROR -> binding.swipeRefresh.isRefreshing = false
                    else -> {
                    }
                }
            }.addTo(viewDisposables)

        // The emitted value is ignored; any change in edit state only hides the soft keyboard.
        viewModel.editState
            .observeOnMain()
            .subscribe({
                view?.context?.hideKeyboardFromView(requireView())
            }, ::handleThrowable).addTo(viewDisposables)

        // Bound here and unbound in onStop, so navigation events reach the navigator only between
        // these two calls.
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun getTrackingPageData(): Map<String, String> =
        mapOf("stream" to "Readiness", "redirected_from" to viewModel.screenName)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window pans rather than resizes, so a focused field near the bottom stays visible
        // above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // An enabled callback that is tied to this fragment's lifecycle, so Back goes to
        // onCancelClicked instead of popping the fragment while the callback is registered.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onCancelClicked()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1100: camera capture, 1101: gallery pick
        when (requestCode) {
            // The crop screen reports back under CropImage's own request code, and the crop result
            // is unpacked from the intent before it is handled.
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result: CropImage.ActivityResult = CropImage.getActivityResult(data)
                handleCropResult(result, resultCode)
            }
            1100 -> {
                onCameraCropResult(resultCode)
            }
            1101 -> {
                onGalleryCropResult(resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile_fragment, menu)
        // With no action view there is nothing to subscribe to, and this early return also skips
        // the super call.
        val actionView = menu.findItem(R.id.edit).actionView ?: return
        // Debounced taps on the edit action switch the view model to EDIT mode and then scroll the
        // list back to the top after the next layout pass.
        actionView.clicks()
            .debounceClicks()
            .subscribe {
                viewModel.changeMode(ProfileMode.EDIT)
                binding.recyclerView.post { binding.recyclerView.scrollToPosition(0) }
            }.addTo(viewDisposables)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.edit)
        // The action view replaces the item's own rendering, so the item title is attached as a
        // tooltip instead.
        item.actionView?.let {
            TooltipCompat.setTooltipText(it, item.title)
        }
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, data: Bundle?) {
        super.onViewCreated(view, data)
        setUpRecyclerView()
        binding.titleText.visibility = View.GONE
        binding.viewModel = viewModel
        // Pull-to-refresh reloads through onReady; the spinner is turned off again by the second
        // fetchState subscriber.
        binding.swipeRefresh.setOnRefreshListener { viewModel.onReady() }
        setActionBarHomeEnabled(false)
        // The menu stays hidden until the first profile emission calls setEditMode, which shows it
        // only outside edit mode.
        setMenuVisibility(false)
    }

    /**
     * Offers two sources in a sheet: id 0 is the gallery and id 1 is the camera. Any id other than
     * 0 is treated as the camera.
     */
    private fun showImageSourcePicker() {

        val browserList = arrayListOf(
            CynoLinVo(
                0,
                R.drawable.ic_gallery,
                getString(R.string.gallery)
            ),
            CynoLinVo(
                1,
                com.caltavik.core.ui.R.drawable.ic_camera,
                getString(com.caltavik.core.ui.R.string.camera)
            )


        )
        val fragmentReference =
            CynoLinFragment.newInstance(
                com.caltavik.core.ui.R.string.empty,
                browserList
            )
        // Every access goes through get(), and when it returns null the show call or the
        // subscription is silently skipped.
        fragmentReference.get()?.show(childFragmentManager, "browse")

        // On each pick, all three permissions are checked. Only when all are granted does it
        // record the source in loadState and launch it. Otherwise it emits a ShowFragment
        // permission action and closes the picker. The subscription is stored in the picker's own
        // disposables, so it ends with the picker.
        fragmentReference.get()?.getItemClicks()?.subscribe { integer ->
            val readExternalStorageState =
                getPermissionState(RxPermissions(this), this, Manifest.permission.READ_EXTERNAL_STORAGE)
            val writeExternalStorageState =
                getPermissionState(RxPermissions(this), this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val cameraState =
                getPermissionState(RxPermissions(this), this, Manifest.permission.CAMERA)
            if (readExternalStorageState == PermissionState.GRANTED &&
                writeExternalStorageState == PermissionState.GRANTED &&
                cameraState == PermissionState.GRANTED
            ) {
                when (integer) {
                    0 -> {
                        viewModel.loadState = ImageSource.GALLERY
                        startGalleryPick(this)

                    }
                    else -> {
                        // The returned file is kept so that the camera result can later be passed
                        // to the cropper.
                        viewModel.loadState = ImageSource.CAMERA
                        cameraImageFile = startCamera(this)
                    }
                }
            } else {
                viewModel.permissionActions.onNext(ProfileEditAction.ShowFragment(this, false, true))
                fragmentReference.get()?.dismiss()
            }
        }?.let { fragmentReference.get()?.disposables?.add(it) }

    }

    /**
     * Maps a click position back to the row item held by the adapter at that position.
     */
    private fun ProfileEditFragmentBinding.getItemClickListener(): Observable<RecyclerRowItem<String>> =
        recyclerView.itemClickObserver
            .map { clickEvent: ItemClickEvent ->
                itemizedPagedNonPagedRecyclerAdapter.getItemAt(clickEvent.position)
            }

    /**
     * Starts the crop screen only when a camera file exists and the capture returned RESULT_OK.
     * Every other case falls through to the debug log.
     */
    private fun onCameraCropResult(resultCode: Int) {

        cameraImageFile?.let { filePath ->
            if (resultCode == Activity.RESULT_OK) {
                // The crop output is compressed at quality 60 with guidelines shown, and the crop
                // is started from the host activity.
                CropImage.activity(Uri.fromFile(filePath))
                    .setOutputCompressQuality(60)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(activity as Activity)
                return
            }
        }
        Logger2.debug("User has canceled or some erroroccurredd while fetching data")

    }

    /**
     * A successful pick with no data URI only logs; a non-OK result does nothing at all.
     */
    private fun onGalleryCropResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            data?.data?.let { imageUri ->

                CropImage.activity(imageUri)
                    .setOutputCompressQuality(60)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(activity as Activity)
            }

            if (data?.data == null)
                Logger2.debug("Received data is null. Can not go further")
        }
    }

    /**
     * Registers one presenter per row type. The BindingRowAdapter matches only ProfileFields whose
     * displayType is "PIC" and renders them with profile_edit_pic.
     */
    private fun setUpRecyclerView() {
        val itemAdaptersBuilder = AdapterBuilder<String, RecyclerRowItem<String>>()
        itemizedPagedNonPagedRecyclerAdapter = ItemListAdapter(itemAdaptersBuilder)
        val profileFieldsAdapter = DropdownFieldAdapter()
        val flightsAdapter = ManagerFieldAdapter()
        itemAdaptersBuilder.addPresenter(profileFieldsAdapter)
        itemAdaptersBuilder.addPresenter(TextFieldAdapter(viewModel))
        itemAdaptersBuilder.addPresenter(EmailFieldAdapter(viewModel))
        itemAdaptersBuilder.addPresenter(
            BindingRowAdapter(
                { item: RecyclerRowItem<String> -> item is ProfileFields && item.displayType == "PIC" },
                R.layout.profile_edit_pic
            )
        )
        itemAdaptersBuilder.addPresenter(flightsAdapter)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.adapter = itemizedPagedNonPagedRecyclerAdapter
            // Clicks from the list itself and from the dropdown and manager adapters are merged
            // into one stream and debounced. They pass only in edit mode and only when
            // learnersCanEdit is set on the item. This subscription goes into the started-screen
            // bag, not the view bag.
            getItemClickListener().mergeWith(profileFieldsAdapter.itemClickSubject)
                .mergeWith(flightsAdapter.itemClickSubject)
                .debounceClicks()
                .filter { viewModel.isEditMode() && ((it is ProfileFields && it.learnersCanEdit) || (it is ManagerField && it.learnersCanEdit)) }
                .subscribe({
                    when (it) {
                        is ProfileFields -> {
                            // Display types other than "DROPDOWN" and "PIC" are ignored on click.
                            when (it.displayType) {
                                "DROPDOWN" -> showDropDown(it)
                                "PIC" -> showImageSourcePicker()

                            }
                        }
                        is ManagerField -> showManagerSearch(it)
                    }

                }, { e ->
                    Logger2.errorWithMessage(e, "Error while handling profile action ")
                }).addTo(disposables)
        }
    }

    /**
     * With a selection, the first value of the first filter is used. With no selection, an
     * optional field is cleared to "", while a required field keeps its current value. For
     * example, an empty result on a required field re-submits profileField.value unchanged.
     */
    private fun applyDropdownSelection(filters: List<Filter>, profileField: ProfileFields) {
        val selectedValue = when {
            filters.isNotEmpty() -> {
                val firstFilter = filters[0]
                val firstValue = firstFilter.values.toList()[0] as FilterValue
                firstValue.name
            }
            !profileField.isRequired -> ""
            else -> profileField.value
        }
        viewModel.updateProfileField(selectedValue, profileField)
    }

    private fun showDropDown(profileField: ProfileFields) {
        val dialog = FilterBottomSheetFragment()
        val defaultOption = getString(com.caltavik.widgets.R.string.show_all_default_filter)
        // The same list is passed both as the choices and as the current selection.
        val filterList = profileField.toFilters(defaultOption)
        dialog.arguments = bundleOf(
            "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to true,
            "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to filterList,
            "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to profileField.displayName,
            "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to filterList
        )
        // This local bag holds only the sheet's result subscription, which disposes itself after
        // the first result. If the stream fails, the error goes to handleThrowable and the bag is
        // left as it is.
        val disposable = CompositeDisposable()

        dialog.showForResult(childFragmentManager, dialog.tag)
            .subscribe({ userSelectedFilter: List<Filter> ->
                applyDropdownSelection(userSelectedFilter, profileField)
                dialog.dismiss()
                disposable.dispose()
            }, ::handleThrowable).addTo(disposable)
    }

    /**
     * A crop error shows a toast and RESULT_OK converts the image to JPEG and uploads it. Any
     * other result code, such as a cancelled crop, does nothing.
     */
    private fun handleCropResult(result: CropImage.ActivityResult, resultCode: Int) {
        if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Toast.makeText(
                requireContext(),
                com.caltavik.core.ui.R.string.error_choose_profile_pic,
                Toast.LENGTH_SHORT
            ).show()
        } else if (resultCode == Activity.RESULT_OK) {
            try {
                val imageResult = convertUriToJpeg(requireActivity(), result.uri)
                viewModel.uploadProfilePic(imageResult)
            } catch (e: FileNotFoundException) {
                Logger2.error(e)
                Toast.makeText(
                    requireContext(),
                    com.caltavik.core.ui.R.string.error_choose_profile_pic,
                    Toast.LENGTH_SHORT
                ).show()

            } catch (e: IOException) {
                Logger2.error(e)
                Toast.makeText(
                    requireContext(),
                    com.caltavik.core.ui.R.string.error_choose_profile_pic,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun showManagerSearch(field: ManagerField) {

        // When there is no connection, a retry snackbar is shown and the sheet never opens.
        if (!NetworkStatus.isConnected(requireContext())) {
            showErrorSnackbar(NoInternetRetry)
            return
        }
        // The sheet is created through the fragment factory rather than a constructor call, so the
        // factory can supply its dependencies.
        val managerBottomSheetFragment = parentFragmentManager.fragmentFactory.instantiate(
            ProfileEditFragment::class.java.classLoader!!,
            SearchManagersBottomSheetFragment::class.java.name
        ) as SearchManagersBottomSheetFragment

        managerBottomSheetFragment.show(
            childFragmentManager,
            "SearchManagersBottomSheetFragment"
        )

        // The manager field is updated on the IO scheduler inside map, and only then is the sheet
        // dismissed on the main thread. The subscription lives in the sheet's own disposable.
        managerBottomSheetFragment.itemClickRelay
            .observeOnIo()
            .map { selectedManagerDetails: ManagerDetails ->
                viewModel.updateManagerField(field, selectedManagerDetails)
                selectedManagerDetails
            }
            .observeOnMain()
            .subscribe({ managerBottomSheetFragment.dismiss() }, ::handleThrowable)
            .addTo(managerBottomSheetFragment.getDisposable())
    }

    /**
     * Closes any dialog that is still showing, then checks the permissions again. If all three are
     * granted, it resumes the source recorded in loadState. Otherwise it shows a dialog that lists
     * the denied permissions.
     */
    private fun showPermissionDialog(permissionStateMap: List<PermissionChange>) {
        val dialog = permissionDialog
        if (dialog != null && dialog.isShowing)
            dialog.dismiss()

        val readState =
            getPermissionState(RxPermissions(this), this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writeState =
            getPermissionState(RxPermissions(this), this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cameraState =
            getPermissionState(RxPermissions(this), this, Manifest.permission.CAMERA)


        if (readState == PermissionState.GRANTED &&
            writeState == PermissionState.GRANTED &&
            cameraState == PermissionState.GRANTED
        ) {
            when (viewModel.loadState) {
                ImageSource.GALLERY -> startGalleryPick(this)
                ImageSource.CAMERA ->
                    cameraImageFile = startCamera(this)
                else -> {
                }
            }
        } else {

            // Inflated against the fragment's root view for layout parameters, but not attached to
            // it.
            val dialogBinding = PermissionDialogBinding.inflate(
                layoutInflater,
                view as ViewGroup, false
            )
            val rootView = dialogBinding.root
            val builder = AlertDialog.Builder(context).apply {
                setCancelable(true)
                showPermissionDenied(permissionStateMap, rootView)
            }

            // A tap on the title sends a ShowFragment action whose second argument is true only
            // when the title text equals the go_to_settings string.
            dialogBinding.titleText.setOnClickListener {
                val changePermissionString = getString(com.caltavik.core.ui.R.string.go_to_settings)
                viewModel.permissionActions.onNext(
                    ProfileEditAction.ShowFragment(
                        this,
                        (it as AppCompatTextView).text.toString() == changePermissionString,
                        true
                    )
                )
            }
            builder.setView(rootView)
            // The new dialog is stored so that the next call can dismiss it.
            permissionDialog = builder.create().also {
                it.show()
            }
        }
    }

    /**
     * Only NoInternetRetry and UnexpectedErrorCloud produce a snackbar; every other error is
     * ignored here.
     */
    override fun handleError(error: ErrorMessage) {
        when (error) {
            is NoInternetRetry, is UnexpectedErrorCloud -> showErrorSnackbar(error)
            else -> {
            }
        }
    }

    /**
     * In edit mode the menu, and with it the edit action, is hidden, and the action bar title
     * switches between edit and view wording.
     */
    private fun setEditMode(isEditMode: Boolean) {
        setMenuVisibility(!isEditMode)
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(
            if (isEditMode) R.string.edit_profile else R.string.view_full_profile
        )
    }

    /**
     * Called with the negation of edit mode, so the up button works only while the profile is
     * being viewed.
     */
    private fun setActionBarHomeEnabled(enable: Boolean) {
        val appCompatActivity = activity
        if (appCompatActivity is AppCompatActivity) {
            appCompatActivity.supportActionBar?.run {
                setDisplayHomeAsUpEnabled(enable)
                setHomeButtonEnabled(enable)
            }
        }
    }

}
