/*
 * Shows a handout that offers only a download button; a click posts a Download event for the
 * current content onto the view model's content event bus. The view model is taken from the
 * fragment's own ViewModelStore. It is built by a FragmentViewModelFactory that wraps the injected
 * HandoutViewModelFactory and receives the fragment's arguments.
 */
package com.caltavik.android.modules.content.handout

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.content.R
import app.databinding3.HandoutViewerBinding
import app.provider.ContentEventBus
import viewmodel2.FragmentViewModelFactory

@SuppressLint("ViewConstructor")
class HandoutView(
    fragment: Fragment,
    contentObject: ContentObject,
    private val viewModelFactory: HandoutViewModel.HandoutViewModelFactory,
    emitter: ContentEventBus,
) : BaseView<HandoutViewModel, HandoutViewerBinding>(fragment, contentObject, emitter) {
    override fun onViewReady() {
        binding.download.setOnClickListener {
            // The event is posted through the bus held by the view model, not through the emitter
            // given to the constructor.
            viewerViewModel.contentEventBus.postContentEvent(ContentEvent.Download(content))
        }
    }

    override fun getLayout(): Int =
        R.layout.handout_viewer

    override fun onBindingCreated() {
    }

    override fun getViewModel(): HandoutViewModel
        {
            val owner = fragment
            val ownerProducer: () -> ViewModelStoreOwner = { owner }
            // Because the store comes from the fragment, repeated calls within one fragment get
            // back the instance already in that store. When the fragment has no arguments,
            // Bundle.EMPTY is passed so the factory never receives null.
            return owner.createViewModelLazy(
                HandoutViewModel::class,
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
