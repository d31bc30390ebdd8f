/*
 * Shows a placeholder view for content that has no dedicated viewer. The view model comes from the
 * fragment's ViewModelStore, built by a factory that wraps the injected assisted factory and the
 * fragment's arguments. The view then subscribes to the view model's string stream on IO, with
 * results delivered on main. It writes the first value into the binding as content text and stops
 * the view model.
 */
package com.caltavik.android.modules.content.development

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.databinding3.UnsupportedContentBinding
import app.provider.ContentEventBus
import app.reviewer.di.subscribeIoObserveMain
import app.util.handleThrowable
import viewmodel2.AssistedFactory
import viewmodel2.FragmentViewModelFactory
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.content.R
import io.reactivex.rxkotlin.addTo

@SuppressLint("SetTextI18n", "ViewConstructor")
class NoSupportedContentView(
    fragment: Fragment,
    data: ContentObject, viewModelFactory: AssistedFactory<UnsupportedContentViewerViewModel>,
    emitter: ContentEventBus
) :
    BaseView<UnsupportedContentViewerViewModel, UnsupportedContentBinding>(fragment, data, emitter) {

    override fun getLayout(): Int = R.layout.not_supported_content
    private val viewModelFactory = viewModelFactory


    // Fills the binding text from the user context, then stops the view model.
    override fun onViewReady() {
        // When disposable is null, apply is skipped, so nothing subscribes and the text is never
        // set.
        disposable?.apply {
            getViewModel().observeUserId()
                .subscribeIoObserveMain()
                .subscribe({
                    binding.setContentText(it)
                    stopViewModel()
                }, ::handleThrowable)
                .addTo(this)
        }
    }

    override fun getViewModel(): UnsupportedContentViewerViewModel {
        val fragment = fragment
        // The lazy is resolved at once with value, and the fragment's store keeps one instance per
        // class, so repeated calls return the same view model.
        return fragment.createViewModelLazy(
            UnsupportedContentViewerViewModel::class,
            { fragment.viewModelStore },
            factoryProducer = { FragmentViewModelFactory(viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY) }
        ).value
    }

    override fun onBindingCreated() {
    }
}
