/*
 * Displays randomize content inside a fragment and mirrors sync progress into its layout. The view
 * model comes from the fragment's store. onViewReady binds the content, subscribes to the status
 * stream and toggles the progress and error groups for each state. onStart posts a view config and
 * onBindingCreated wires the retry button to restart sync. Both act only when content is a
 * WelbeTraDetailVo, and a retry reaches the screen only through the same status stream.
 */
package com.caltavik.android.modules.content.randomize

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo
import com.caltavik.content.R
import app.databinding3.RandomizeWelbeTraViewBinding
import app.provider.ContentEventBus
import timber.log.Timber
import app.reviewer.di.applySchedulers
import ui.state2.UiState
import viewmodel2.FragmentViewModelFactory

/**
 * previousContentId is paired with the content's entityId in every status and sync call this view
 * makes.
 */
@SuppressLint("ViewConstructor")
class RandomizeContentView(
    fragment: Fragment,
    welbeTraVo: ContentObject,
    private val viewModelFactory: RandomizeContentViewModel.Factory,
    private val previousContentId: String,
    emitter: ContentEventBus
) : BaseView<RandomizeContentViewModel, RandomizeWelbeTraViewBinding>(
    fragment,
    welbeTraVo,
    emitter
) {

    override fun getLayout() = R.layout.learning_object_randomize_view

    // Resolves the view model through the fragment's ViewModelStore on every access.
    override fun getViewModel(): RandomizeContentViewModel
        {
            val hostFragment = fragment
            val ownerProducer: () -> ViewModelStoreOwner = { hostFragment }
            // Because the store belongs to the fragment, repeated calls return the instance
            // already held there. The factory runs only when none exists, and it receives the
            // fragment arguments, or Bundle.EMPTY when those are null.
            return hostFragment.createViewModelLazy(
                RandomizeContentViewModel::class,
                storeProducer = { ownerProducer().viewModelStore },
                factoryProducer = {
                    FragmentViewModelFactory(viewModelFactory, hostFragment, hostFragment.arguments ?: Bundle.EMPTY)
                }
            ).value
        }

    override fun onViewReady() {
        // Content must be a RandomizeWelbeTraVo here, or the cast throws.
        binding.welbeTra = (content as RandomizeWelbeTraVo)
        // The subscription goes into the disposable container so it ends with it; with a null
        // container the safe call skips its argument, so nothing is subscribed.
        disposable?.add(
            viewerViewModel.getGalriTiaStatus(previousContentId, (content as RandomizeWelbeTraVo).entityId).applySchedulers().subscribe(
                {
                    // stopViewModel runs on every emission, before the visibility update.
                    stopViewModel()
                    Timber.i("State $it")
                    when (it) {
                        is UiState.Loading -> {
                            binding.progressGroup.visibility = View.VISIBLE
                            binding.errorGroup.visibility = View.GONE
                        }
                        is UiState.Error -> {
                            Timber.i("Error occurred while syncing dirty data")
                            binding.progressGroup.visibility = View.GONE
                            binding.errorGroup.visibility = View.VISIBLE
                        }
                        is UiState.Idle -> {
                            Timber.i("Data synced successfully")
                            binding.progressGroup.visibility = View.GONE
                            binding.errorGroup.visibility = View.GONE
                        }
                        is UiState.Empty -> {
                            // Empty shows the progress group but leaves the error group as it was,
                            // so an earlier Error stays visible.
                            binding.progressGroup.visibility = View.VISIBLE
                        }
                    }
                },
                { } // errors are ignored
            )
        )
    }

    override fun onStart() {
        super.onStart()
        (content as? WelbeTraDetailVo)?.let {
            Timber.d("Send config from randomize")
            // This is posted on every start, so a restarted view sends its config again.
            viewerViewModel.contentEventBus.postContentEvent(
                ContentEvent.Config2(ContentViewConfig.fromContent(it))
            )
        }
    }

    override fun onBindingCreated() {
        super.onBindingCreated()

        (content as? WelbeTraDetailVo)?.let {
            // The listener is attached only for WelbeTraDetailVo content. The click re-reads
            // content and casts it again.
            binding.retryButton.setOnClickListener {
                viewerViewModel.startSync(previousContentId, (content as WelbeTraDetailVo).entityId)
            }
        }
    }
}
