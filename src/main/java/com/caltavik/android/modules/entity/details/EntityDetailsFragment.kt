/*
 * Shows a swipeable carousel of entities with a content area below it for the entity that is
 * currently selected. Paged lists from the view model go into the carousel adapter, and page
 * swipes are pushed back into scrollPositionSubject. Each emission of selectedEntityObservable
 * moves the carousel to the matching page and swaps the child content fragment using a slide
 * animation. Course triggers open SupportedDocumentActivity, and a tooltip pipeline compares
 * seriesIdSubject with entityIdSubject. Layout frames are registered with ListLayoutHolder in
 * onViewCreated and released in onDestroyView, while the navigator stays bound from
 * subscribeToViewModel until onStop.
 */
package com.caltavik.android.modules.entity.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import analytics.ModuleEventTracker
import app.ui2.BaseBindingFragment
import com.google.android.material.appbar.AppBarLayout
import com.harley_davidson.hdu.R
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentActivity
import com.caltavik.android.modules.entity.EntityDetailsFragmentFactory
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.widgets.popup.IntroductionVideoTooltipPopup
import app.binding.EntityDetailsFragmentBinding
import entity.ListLayoutHolder
import app.util.handleThrowable
import app.util.setCurrentPageDeferred
import app.util.toVisibilityOrGone
import fragment.collectWhen
import app.api.ImageLoader
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import logging.Logger
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveMain
import app.recycler.AdapterBuilder
import recycler.EntityListAdapter
import viewmodel2.FragmentViewModelFactory

/**
 * Collaborators arrive through the constructor, so the fragment manager needs a fragment factory
 * that supplies them whenever it recreates this fragment.
 */
class EntityDetailsFragment constructor(
    private val viewModelFactory: EntityDetailsFragmentViewModel.Factory,
    private val navigator: EntityDetailsNavigator,
    private val entityFragmentProvider: EntityDetailsFragmentFactory,
    private val entityRootViewProvider: ListLayoutHolder,
    private val networkChangeReceiver: NetworkChangeReceiver
) :
    BaseBindingFragment<
            EntityDetailsFragmentBinding,
            EntityDetailsFragmentViewModel
            >(R.layout.entity_details_fragment) {
    // Built lazily on first access, with this fragment as owner; a fragment without arguments gets
    // Bundle.EMPTY instead of null.
    override val viewModel: EntityDetailsFragmentViewModel by viewModels {
        FragmentViewModelFactory(
            viewModelFactory,
            this,
            arguments ?: Bundle.EMPTY
        )
    }
    // Navigation arguments, passed unchanged to each content fragment that showEntityContent
    // creates.
    private val sharedViewModel by navArgs<EntityDetailsFragmentArgs>()

    // Assigned in onViewCreated, and submitPagingData must not run before that.
    private lateinit var entityListAdapter: EntityListAdapter<String, EntityVo>
    private lateinit var imageLoader: ImageLoader

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Paired with unbind in onStop, so navigation events are handled only from here until the
        // next stop.
        navigator.bind(this, viewModel.navigationEvents)
        // Each emission is destructured as (newPosition, changedPosition, entity); a triple equal
        // to the previous one is dropped.
        viewModel.selectedEntityObservable
            .distinctUntilChanged()
            .observeOnMain()
            .subscribe({ (newPosition, changedPosition, entity) ->
                Logger.log("EntityDetails populating entity details for entity id ${entity.id} and position $changedPosition ")
                // The carousel is moved only when it is not already on that page, for example
                // after the user swiped there.
                if (binding.entityListCarouselRecyclerView.currentItem != changedPosition) {
                    val viewPager: ViewPager2 = binding.entityListCarouselRecyclerView
                    viewPager.setCurrentPageDeferred(changedPosition)
                }
                // For example, newPosition 3 with changedPosition 2 gives LEFT, while 2 with 3, or
                // two equal positions, gives RIGHT.
                val slideDirection = if (newPosition > changedPosition) {
                    SlideDirection.LEFT
                } else {
                    SlideDirection.RIGHT
                }
                showEntityContent(entity, slideDirection)
            }, { t ->
                t.handleThrowable()
            }).addTo(compositeDisposable)

        viewModel.entities
            .observeOnMain()
            .subscribe({
                Logger.log("EntityDetails Entity list received size -${it.size}")
                submitPagingData(it)
            }, { t ->
                t.handleThrowable()
            })
            .addTo(compositeDisposable)

        // Trigger triples are (id, type, download flag); only COURSE entries open the document
        // screen here.
        viewModel.entityTrigger
            .observeOnMain()
            .filter { it.second == EntityType.COURSE }
            .subscribe({
                val itemId = it.first
                val downloadEnable = it.third
                val intent = Intent(requireContext(), SupportedDocumentActivity::class.java)
                val bundle = Bundle()
                bundle.putString("fromScreen", trackingPageName)
                bundle.putString("com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID", itemId)
                bundle.putInt("title", R.string.overview_video)
                bundle.putBoolean("com.caltavik:ARGS:SupportedDocument:SHOW_BOTTOM_BAR", false)
                bundle.putBoolean("com.caltavik:ARGS:SupportedDocument:ENABLE_DOWNLOAD", true)
                // ENABLE_DOWNLOAD is always true; the INTERNAL_DOWNLOAD flag is added only when
                // the third value is false.
                if (!downloadEnable) {
                    bundle.putBoolean("com.caltavik:ARGS:SupportedDocument:INTERNAL_DOWNLOAD", true)
                }
                intent.putExtras(bundle)
                startActivity(intent, null)
            }, { t ->
                t.handleThrowable()
            })
            .addTo(compositeDisposable)

        // Emits nothing until both subjects hold a value, and then emits on every change of either
        // one. Identical consecutive pairs are dropped, and the filter lets through only pairs
        // whose two ids are equal. Each pair that passes shows the tooltip and bumps the view
        // model's tooltip count.
        Observables.combineLatest(
            viewModel.seriesIdSubject,
            viewModel.entityIdSubject,
        ).distinctUntilChanged()
            .subscribeIoObserveMain()
            .filter { it.second == it.first }
            .subscribe({
                val popup = IntroductionVideoTooltipPopup(this)
                popup.show(binding.entityListCarouselRecyclerView)
                viewModel.incrementTooltipCount()
            }, { t ->
                t.handleThrowable()
            }).addTo(compositeDisposable)
    }

    // Records a view event for the entity, then shows the header divider only for non-assessments
    // and the title only for assessments. Next it replaces the child content fragment, tagged with
    // id plus isEntityLockedValue. Because the lock value is part of the tag, the same id with a
    // different lock state builds a new fragment.
    private fun showEntityContent(entity: EntityVo, slideDirection: SlideDirection) {
        viewModel.trackEventWithId(ModuleEventTracker.trackModuleViewed(entity), entity.id)
        binding.setVariable(15, entity)
        binding.headerDivider.visibility =
            (entity.entityType != EntityType.ASSESSMENT).toVisibilityOrGone()
        binding.titleText.visibility =
            (entity.entityType == EntityType.ASSESSMENT).toVisibilityOrGone()
        // Returning early here also skips the introduction-video check at the end.
        if (childFragmentManager.findFragmentByTag(entity.id + entity.isEntityLockedValue) != null) {
            Logger.log("EntityDetails content fragment already exists creating for entity ${entity.id}")
            return
        }
        // Puts binding.contentFrame back into the holder if it was cleared, so the removeAllViews
        // call below has a frame to clear.
        if (entityRootViewProvider.getContentFrame() == null) {
            entityRootViewProvider.setContentFrame(binding.contentFrame)
        }
        entityRootViewProvider.getContentFrame()?.removeAllViews()
        Logger.log("EntityDetails content fragment not exists creating for entity ${entity.id}")

        val notificationHandled = viewModel.isNotificationHandled()
        val fragment = entityFragmentProvider.createFragment(
            viewModel.seriesId, entity, viewModel.nextEntityId,
            viewModel.viaDeeplink,
            hasNotificationExtra(),
            hasPushNotificationExtra(),
            notificationHandled,
            viewModel.fromScreen,
            sharedViewModel,
            viewModel.sessionNo,
            viewModel.reviewerSessionNo,
            viewModel.reviewerId,
            viewModel.entityVersion,
            viewModel.openReviewerTab,
            viewModel.actionId,
            viewModel.isResumeAssessment
        )

        val transaction = childFragmentManager.beginTransaction()
        // With RIGHT, the new content enters from the right and the old content leaves to the
        // left; LEFT mirrors this.
        if (slideDirection == SlideDirection.RIGHT) {
            transaction.setCustomAnimations(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.in_from_left,
                R.anim.out_to_right
            )
        }
        transaction.replace(
            R.id.entityContainer,
            fragment,
            entity.id + entity.isEntityLockedValue
        )
        transaction.commit()

        // Pushing the entity id into seriesIdSubject is what can fire the tooltip pipeline in
        // subscribeToViewModel.
        if (viewModel.needsIntroductionVideo(entity)) {
            viewModel.seriesIdSubject.onNext(entity.id)
        }
    }

    // Returns true only when the host activity's intent extras contain this key set to true. A
    // missing activity, missing extras or an absent key all give false.
    private fun hasNotificationExtra(): Boolean {
        if (activity?.intent?.extras?.containsKey("via_notification") == true) {
            return activity?.intent?.extras?.getBoolean("via_notification") ?: false
        }
        return false
    }

    private fun hasPushNotificationExtra(): Boolean {
        if (activity?.intent?.extras?.containsKey("via_push_notification") == true) {
            return activity?.intent?.extras?.getBoolean("via_push_notification")
                ?: false
        }
        return false
    }

    // After submitting the list, the previous selection is re-pushed as (position, false) when its
    // position is in range, not 0, and holds an entity with the same id. For example, if the old
    // selection was id X at 4 and X is still at 4, scrollPositionSubject gets (4, false). A null
    // placeholder at that position never matches.
    private fun submitPagingData(list: PagedList<EntityVo>) {
        entityListAdapter.submitList(list)
        viewModel.selectedEntitySubject.value?.let {
            val position = it.second
            val oldEntity = it.third
            if (position >= 0 && position < list.size) {
                val newEntity = list[position]
                if (position != 0 && oldEntity.id == newEntity?.id) {
                    viewModel.scrollPositionSubject.onNext(Pair(position, false))
                }
            }
        }

        // Fades the header in to full opacity over 600 ms each time a list arrives.
        binding.headerLayout.animate()
            ?.alpha(1.0f)
            ?.setDuration(600)
    }

    // No extra tracking values are added for this page.
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // bindingOrNull may already be null by now, in which case the adapter is left as it is.
        bindingOrNull?.entityListCarouselRecyclerView?.adapter = null
        Logger.log("EntityDetails onDestroy ${hashCode()} ")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log("EntityDetails onDestroyView ${hashCode()} ")
        // Drops every view reference registered in onViewCreated, so the holder keeps none from
        // the destroyed view hierarchy.
        entityRootViewProvider.setContentFrame(null)
        entityRootViewProvider.setSwipeRefresh(null)
        entityRootViewProvider.setOverlayLayout(null)
        entityRootViewProvider.setLoadingFrame(null)
        entityRootViewProvider.setErrorFrame(null)
    }

    override fun onStop() {
        super.onStop()
        // Tracked events are cleared and navigation stops at every stop, before the view model
        // could emit into a stopped screen.
        viewModel.clearTrackedEvents()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local copy that the listeners below capture.
        val binding = binding
        binding.tabLayout.titleText.visibility = View.GONE
        entityRootViewProvider.setContentFrame(binding.contentFrame)
        entityRootViewProvider.setOverlayLayout(binding.toolbarLayout)
        entityRootViewProvider.setSwipeRefresh(binding.swipeRefresh)
        entityRootViewProvider.setLoadingFrame(binding.bottomFrame)
        entityRootViewProvider.setErrorFrame(binding.overlayFrame)
        binding.swipeRefresh.setOnRefreshListener {
            onPullToRefresh(this, binding)
        }
        val activity = activity as? AppCompatActivity
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Shows the entity title in the action bar only while the app bar is fully collapsed.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Holds the last state seen by this listener, so the title and refresh changes run
            // only when entering EXPANDED or COLLAPSED.
            private var scrollState: ScrollState? = null

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val newState: ScrollState
                // Pull-to-refresh is enabled only at offset 0; an offset whose magnitude reaches
                // totalScrollRange counts as collapsed.
                if (verticalOffset == 0) {
                    newState = ScrollState.EXPANDED
                    if (scrollState != ScrollState.EXPANDED) {
                        val activity = this@EntityDetailsFragment.activity as? AppCompatActivity
                        activity?.supportActionBar?.title = ""
                        binding.swipeRefresh.isEnabled = true
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    newState = ScrollState.COLLAPSED
                    if (scrollState != ScrollState.COLLAPSED) {
                        val activity = this@EntityDetailsFragment.activity as? AppCompatActivity
                        activity?.supportActionBar?.setTitle(binding.entity?.title ?: "")
                        binding.swipeRefresh.isEnabled = false
                    }
                } else {
                    // Every intermediate offset disables refresh again, without checking the
                    // previous state.
                    binding.swipeRefresh.isEnabled = false
                    newState = ScrollState.IDLE
                }
                scrollState = newState
            }
        })
        val adapterBuilder = AdapterBuilder<String, EntityVo>()
        // The non-null assertion throws if ImageLoader has no instance yet.
        imageLoader = ImageLoader.getInstance()!!
        // Rows receive the same entityTrigger and entityIdSubject that subscribeToViewModel
        // consumes.
        adapterBuilder.add(
            EntityRowAdapter(
                viewModel.entityTrigger, viewModel
                    .entityIdSubject, imageLoader, getViewDisposables()
            )
        )
        entityListAdapter = EntityListAdapter(adapterBuilder)
        // Pages pass through the carousel transformer first and then get a dp_5 pixel margin
        // between them.
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(CarouselPageTransformer(requireContext()))
        val offset = resources.getDimensionPixelOffset(R.dimen.dp_5)
        compositePageTransformer.addTransformer(MarginPageTransformer(offset))
        val viewPager: ViewPager2 = binding.entityListCarouselRecyclerView
        // One neighbour on each side stays laid out, and clipChildren false lets those pages draw
        // beyond the pager bounds.
        viewPager.offscreenPageLimit = 1
        viewPager.setPageTransformer(compositePageTransformer)
        viewPager.clipChildren = false
        viewPager.adapter = entityListAdapter
        // Only the first onPageSelected after the view is created reports true; every later one
        // reports false.
        var isInitialSelection = true
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.log("EntityDetails Entity selected position from view pager - :$position")

                viewModel.scrollPositionSubject.onNext(Pair(position, isInitialSelection))
                isInitialSelection = false
            }
        })

        // Reloads the data when the network state reports a connection.
        collectWhen(this@EntityDetailsFragment, state = Lifecycle.State.STARTED) {
            // Each change of the connected flag is seen while started. onReady runs whenever
            // that flag becomes true.
            networkChangeReceiver.stateFlow.map {
                it.first
            }
                .distinctUntilChanged()
                .collect {
                    if (it) viewModel.onReady()
                }
        }
    }

    // Reloads through onReady and hides the spinner after a fixed 1000 ms, whether or not the
    // reload has finished.
    private fun onPullToRefresh(
        entityDetailsFragment: EntityDetailsFragment,
        binding: EntityDetailsFragmentBinding
    ) {
        entityDetailsFragment.viewModel.onReady()
        binding.swipeRefresh.postDelayed({
            stopRefreshing(binding)
        }, 1000)
    }

    private fun stopRefreshing(binding: EntityDetailsFragmentBinding) {
        binding.swipeRefresh.isRefreshing = false
    }

    // LEFT is chosen when the new position is greater than the changed position, and RIGHT in
    // every other case.
    enum class SlideDirection {
        LEFT, RIGHT
    }

    // Used only by the app bar offset listener to detect entry into the expanded or collapsed
    // state.
    private enum class ScrollState {
        EXPANDED, COLLAPSED, IDLE
    }
}
