/*
 * Shows a text-based content item inside a web view. getViewModel builds a TextViewerViewModel
 * through FragmentViewModelFactory, scoped to the fragment's ViewModelStore, and getLayout names
 * the layout to inflate. onViewReady then fills the web view. Only SupportedDocumentVo and
 * ExternalFileVo content produces a page; any other content type leaves the web view untouched.
 */
package com.caltavik.android.modules.content.text

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.content.R
import app.databinding3.DocumentViewerBinding
import app.provider.ContentEventBus
import viewmodel2.FragmentViewModelFactory
import app.webview.ExternalLinkWebViewClient

@SuppressLint("ViewConstructor")
class TextViewer(fragment: Fragment, data: ContentObject, private val viewModelFactory: TextViewerViewModel.TextViewerViewModelFactory, emitter: ContentEventBus) :
    BaseView<TextViewerViewModel, DocumentViewerBinding>(fragment, data, emitter) {
    override fun getViewModel(): TextViewerViewModel {
        // createViewModelLazy returns a Lazy, and reading value creates the instance or reuses it
        // from the fragment's store, so repeated calls share one view model. When the fragment has
        // no arguments, the factory gets an empty Bundle instead of null.
        return fragment.createViewModelLazy(
            TextViewerViewModel::class,
            { fragment.viewModelStore },
            factoryProducer = {
                FragmentViewModelFactory(
                    viewModelFactory,
                    fragment,
                    fragment.arguments ?: Bundle.EMPTY
                )
            }
        ).value
    }

    override fun getLayout(): Int {
        return R.layout.text_viewer
    }

    override fun onViewReady() {
        if (content is SupportedDocumentVo || content is ExternalFileVo) {
            // Wrap the document text in a styled HTML page for the web view
            val text = ("<!DOCTYPE html>\n" +
                    "<html> \n" +
                    "        <head>\n" +
                    "                <meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">\n" +
                    "                <link rel=\"stylesheet\" href=\"https://fonts.googleapis.com/css?family=Tangerine\">\n" +
                    "                <style>\n" +
                    "                    body {\n" +
                    "                        font-family: 'Open Sans', sans-serif;\n" +
                    "                        font-size: 15px;\n" +
                    "                        color: #444444\n" +
                    "                        }\n" +
                    "                </style>\n" +
                    "        </head>\n" +
                    "        <body>\n" +
                    "            <div>" + (if (content is SupportedDocumentVo) (content as SupportedDocumentVo).text else if (content is ExternalFileVo) (content as ExternalFileVo).id else "") + "</div>\n" +
                        "        </body>\n" +
                    "</html>")

            // The page is Base64-encoded so that loadData, called with the base64 encoding, does
            // not need characters such as # or % escaped. NO_PADDING drops the trailing = signs.
            val encodedHtml = Base64.encodeToString(text.toByteArray(), Base64.NO_PADDING)
            InstrumentInjector.trackWebView(binding.webView)
            binding.webView.loadData(
                encodedHtml, "text/html", "base64"
            )

            // The link-handling client is installed after loadData has been called. It goes
            // through InstrumentInjector rather than being set directly on the web view.
            InstrumentInjector.setWebViewClient(binding.webView, ExternalLinkWebViewClient())
        }
    }
}
