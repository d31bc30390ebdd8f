/*
 * Hosts one PDF renderer view at a time inside the layout's container, choosing between the
 * standard viewer and the responsive viewer from the renderer types its view model emits.
 * onViewReady starts the view model's event observation, then subscribes to renderer type changes
 * on the main thread. Each new type stops the view model and replaces the child view. Lifecycle
 * calls for visibility, start, pause, destroy and detach run the host's own handling first and
 * then reach whichever child is current.
 */
package com.caltavik.android.modules.content.doc.pdf

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.doc.DocView
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.PDFRendererType
import com.caltavik.content.R
import app.databinding3.PdfViewerHomeBinding
import app.provider.ContentEventBus
import app.util.handleThrowable
import app.reviewer.di.observeOnMain
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import arrow.core.Either
import viewmodel2.FragmentViewModelFactory
import views.toggleVisibility

@SuppressLint("ViewConstructor")
class PDFViewerHome(
    fragment: Fragment,
    welbeTraVo: ContentObject,
    private val pdfViewerHomeViewModelFactory: PDFViewerHomeViewModel.Factory,
    private val pdfViewModelFactory: PDFViewModel.Factory,
    private val pdfResponsiveViewModelFactory: PDFResponsiveViewModel.Factory,
    emitter: ContentEventBus
) : DocView<PDFViewerHomeViewModel, PdfViewerHomeBinding>(
        fragment, welbeTraVo, emitter
    ) {
    /**
     * Null until the first renderer type arrives, so every forwarded lifecycle call does nothing
     * before that.
     */
    private var currentView: BaseView<*, *>? = null

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        currentView?.onVisibilityChanged(isVisible)
    }

    override fun getViewModel(): PDFViewerHomeViewModel {
        // The fragment is passed as the owner, so the view model is stored with that fragment; the
        // factory gets the fragment's arguments, or an empty bundle when there are none.
        val activityScopedViewModel: Lazy<PDFViewerHomeViewModel> =
            fragment.viewModels({ fragment }) {
                FragmentViewModelFactory(
                    pdfViewerHomeViewModelFactory,
                    fragment,
                    fragment.arguments
                        ?: Bundle.EMPTY
                )
            }
        return activityScopedViewModel.value
    }

    override fun onViewReady() {
        // With no disposable container the method returns early, so no renderer is ever shown.
        val disposable = disposable ?: return
        // This call comes before the subscription below, but the initial type it pushes is still
        // delivered because rendererTypes replays its latest value.
        viewerViewModel.observeContentEvents(content)
        // distinctUntilChanged stops the viewer from being rebuilt when the same type repeats; for
        // NORMAL_PDF, NORMAL_PDF, RESPONSIVE_PDF, only two switches happen.
        viewerViewModel.rendererTypes
            .distinctUntilChanged()
            .observeOnMain()
            .subscribe({
                stopViewModel()
                switchViewer(it)
                           },
                ::handleThrowable,
            ).addTo(disposable)
    }

    private fun switchViewer(rendererType: PDFRendererType) {
        currentView?.toggleVisibility()
        binding.container.removeAllViews()
        when (rendererType) {
            PDFRendererType.NORMAL_PDF -> {
                PDFViewer(fragment, content, pdfViewModelFactory, emitter).apply {
                    currentView = this
                    binding.container.addView(this)
                }
            }
            PDFRendererType.RESPONSIVE_PDF -> {
                PDFViewerResponsive(fragment, content, pdfResponsiveViewModelFactory, emitter).apply {
                    currentView = this
                    binding.container.addView(this)
                }
            }
            else -> {
                // no-op for unknown types
            }
        }
        // The new child is started here because the host's onStart only reached the child that was
        // current at that time.
        currentView?.onStart()
    }

    override fun getLayout() = R.layout.pdf_viewer_home

    override fun onPause() {
        super.onPause()
        currentView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentView?.onDestroy()
    }

    override fun onDetachedFromWindow2() {
        super.onDetachedFromWindow2()
        currentView?.onDetachedFromWindow2()
    }

    override fun onStart() {
        super.onStart()
        currentView?.onStart()
    }

    override fun loadContent(): Single<Either<RuntimeException, Boolean>> {
        // the child view's result is ignored; the host returns its own result
        currentView?.loadContent()
        return super.loadContent()
    }
}
