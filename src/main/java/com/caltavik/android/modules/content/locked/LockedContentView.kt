/*
 * Shows a locked learning object while its data is synced. For WelbeTraDetailVo content,
 * onViewReady subscribes to the view model's sync status for the pair previousContentId and
 * entityId. Each status then switches the progress bar and error view. onStart posts a Config2
 * event built from the content. The retry button restarts the sync for the same pair, and the
 * outcome arrives through the subscription that is already open. The subscription is held in the
 * base class's disposable container.
 */
package com.caltavik.android.modules.content.locked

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
import com.caltavik.content.R
import app.databinding3.WelbeTraLockedViewBinding
import app.provider.ContentEventBus
import logging.Logger2
import app.reviewer.di.subscribeIoObserveMain
import ui.state2.UiState
import viewmodel2.FragmentViewModelFactory

@SuppressLint("ViewConstructor")
class LockedContentView(
    fragment: Fragment,
    welbeTraVo: ContentObject,
    private val viewModelFactory: LockedContentViewModel.LockedContentViewModelFactory,
    private val previousContentId: String,
    emitter: ContentEventBus,
) : BaseView<LockedContentViewModel, WelbeTraLockedViewBinding>(fragment, welbeTraVo, emitter) {
    override fun onViewReady() {
        // Only WelbeTraDetailVo carries entityId. Other content gets no status subscription,
        // no config update and no retry listener.
        if (content is WelbeTraDetailVo) {
            val vo = content as WelbeTraDetailVo
            // A Kotlin safe call skips the whole call, argument included, when disposable is null.
            // In that case no status subscription is made and the views never react to sync.
            disposable?.add(
                viewerViewModel.getGalriTiaStatus(previousContentId, vo.entityId).subscribeIoObserveMain().subscribe({
                    // Loading shows progress and hides the error. Error does the reverse, and Idle
                    // hides both. Empty shows progress but leaves the error view as it was.
                    // Because this is a statement-form when, any other UiState subtype changes
                    // nothing.
                    when (it) {
                        is UiState.Loading -> {
                            binding.progressBar.visibility = View.VISIBLE
                            binding.errorView.visibility = View.GONE
                        }
                        is UiState.Error -> {
                            Logger2.log("Error occurred while syncing dirty data")
                            binding.progressBar.visibility = View.GONE
                            binding.errorView.visibility = View.VISIBLE
                        }
                        is UiState.Idle -> {
                            Logger2.log("Data synced successfully")
                            binding.progressBar.visibility = View.GONE
                            binding.errorView.visibility = View.GONE
                        }
                        is UiState.Empty -> binding.progressBar.visibility = View.VISIBLE
                    }
                }, {
                    // In RxJava, onError ends the stream. After a stream error this view stops
                    // receiving statuses, even if retry is pressed later.
                    Logger2.log("Error occurred while observing sync status: ${it.message}")
                    binding.progressBar.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE
                })
            )
        }
    }

    override fun getLayout(): Int
        = R.layout.learning_object_locked_view

    /**
     * The title is copied over explicitly on top of the config built from the same content.
     */
    override fun onStart() {
        super.onStart()
        // The event is posted on every onStart, so a view that is stopped and started again sends
        // its config once more.
        if (content is WelbeTraDetailVo) {
            viewerViewModel.contentEventBus.postContentEvent(
                ContentEvent.Config2(
                    ContentViewConfig.fromContent(content as WelbeTraDetailVo)
                        .copy(title = (content as WelbeTraDetailVo).getLoTitle())
                )
            )
        }
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        if (content is WelbeTraDetailVo) {
            // The listener is set only for WelbeTraDetailVo. For other content, pressing retry
            // does nothing.
            binding.retryBtn.setOnClickListener {
                viewerViewModel.retrySync(previousContentId, (content as WelbeTraDetailVo).entityId)
            }
        }
    }

    override fun getViewModel(): LockedContentViewModel
        {
            // Same scoping as the handout view: the fragment's ViewModelStore is used, with the
            // fragment arguments or Bundle.EMPTY.
            val owner = fragment
            val ownerProducer: () -> ViewModelStoreOwner = { owner }
            return owner.createViewModelLazy(
                LockedContentViewModel::class,
                { ownerProducer().viewModelStore },
                factoryProducer = {
                    FragmentViewModelFactory(
                        viewModelFactory, owner,
                        owner.arguments ?: Bundle.EMPTY
                    )
                }
            ).value
        }
}
