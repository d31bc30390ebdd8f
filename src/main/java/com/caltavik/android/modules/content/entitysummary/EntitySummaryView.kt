/*
 * Shows a SummaryLeaderboardFragment for an entity summary content object and tears it down when
 * visibility changes. Each onStart posts an empty view config on the content event bus and then
 * swaps a newly built leaderboard fragment into the summary frame. Its arguments come from the
 * EntitySummaryVO and the view model's tracking page name. onPause posts the same empty config
 * again. summaryLeaderboardFragment tracks the fragment currently added, so that
 * onVisibilityChanged can remove it.
 */
package com.caltavik.android.modules.content.entitysummary

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.entitysummary.EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory
import com.caltavik.android.modules.hof.SummaryLeaderboardFragment
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.EntitySummaryVO
import com.caltavik.content.R
import app.provider.ContentEventBus
import timber.log.Timber
import viewmodel2.FragmentViewModelFactory

@SuppressLint("ViewConstructor")
class EntitySummaryView constructor(
    fragment: Fragment,
    welbeTraVo: ContentObject,
    private val viewModelFactory: EntitySummaryViewerViewModelFactory,
    emitter: ContentEventBus
) : BaseView<EntitySummaryViewerViewModel, ViewDataBinding>(fragment, welbeTraVo, emitter) {

    override fun getLayout(): Int
        = R.layout.learning_object_entity_summary_view

    /**
     * Null until the first start, and null again after a successful removal.
     */
    var summaryLeaderboardFragment: Fragment? = null

    override fun getViewModel(): EntitySummaryViewerViewModel
        {
            val hostFragment = fragment
            // The view model lives in the host fragment's ViewModelStore, so it survives
            // re-creation of this view. Reading .value builds it at once. When the fragment has no
            // arguments, an empty Bundle is used.
            return hostFragment.createViewModelLazy(
                EntitySummaryViewerViewModel::class,
                { hostFragment.viewModelStore },
                factoryProducer = { FragmentViewModelFactory(viewModelFactory, hostFragment, hostFragment.arguments ?: Bundle.EMPTY)}).value
        }

    override fun onViewReady() {
    }

    override fun onPause() {
        sendSummaryEvent()
    }

    private fun sendSummaryEvent() {
        // Posts an empty Config2 so that listeners on the bus drop any view config left by earlier
        // content.
        viewerViewModel.contentEventBus.postContentEvent(
            ContentEvent.Config2(
                ContentViewConfig.createEmpty()
            )
        )
    }

    override fun onStart() {
        super.onStart()
        showSummaryFragment()
    }

    /** Each start shows the summary anew (the wrapper starts it again on a refresh): it replaces the one shown. */
    private fun showSummaryFragment() {
        sendSummaryEvent()
        // Throws ClassCastException if this view was given any content object other than an
        // EntitySummaryVO.
        val entitySummaryVO = content as EntitySummaryVO
        summaryLeaderboardFragment = fragment.childFragmentManager.fragmentFactory
            .instantiate(javaClass.classLoader!!, SummaryLeaderboardFragment::class.java.name)
        // These keys must match the ones SummaryLeaderboardFragment reads. "fromScreen" receives
        // the view model's fixed tracking name.
        summaryLeaderboardFragment?.arguments = bundleOf(
            Pair("seriesId", entitySummaryVO.seriesId),
            Pair("entityId", entitySummaryVO.entityId),
            Pair("com.caltavik:ARG:Entity:NEXT_ENTITY_ID", entitySummaryVO.nextEntityId),
            Pair("com.caltavik:ARGS:AggregatedLeaderboardFragment:IS_HALL_OF_FAME", entitySummaryVO.isHallOfFame),
            Pair("fromScreen", viewerViewModel.trackingPageName)
        )
        (context as AppCompatActivity).supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.entity_summary_frag_frame,
                summaryLeaderboardFragment!!,
                "tagSummaryView"
            )
            .commit()
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        super.onVisibilityChanged(visibility)
        try {
            // Runs on every visibility change, whether shown or hidden. commitAllowingStateLoss
            // lets the removal go through even after state has been saved.
            summaryLeaderboardFragment?.let { fragment ->
                (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
            summaryLeaderboardFragment = null
        }catch (exception: Exception){
            Timber.i("Exception while removing summaryLeaderboardFragment")
        }

    }
}
