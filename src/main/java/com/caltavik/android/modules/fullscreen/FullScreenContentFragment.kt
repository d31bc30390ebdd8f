/*
 * Full-screen dialog that shows either one image loaded from a URL or a set of supported documents
 * opened at a given position. Its inputs come from fragment arguments read in onViewCreated, and
 * onStart, which runs after that, picks which of the two views is visible. The binding is created
 * in onCreateView, so nothing may touch it before that point.
 */
package com.caltavik.android.modules.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentViewModel
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.core.ui.R
import app.databinding3.FullScreenContentFragmentBinding
import app.content.di.ContentOrchestrator
import app.ui.FullScreenDialogFragment
import ui.loadImageWithPlaceholder

class FullScreenContentFragment(
    private val orchestrator: ContentOrchestrator,
    private val viewModelFactory: SupportedDocumentViewModel.Factory,
): FullScreenDialogFragment() {
    private var supportedDocuments: List<SupportedDocumentVo>? = null
    private var initialPosition: Int = 0
    lateinit var binding: FullScreenContentFragmentBinding
    private var imageUrl: String = ""
    /**
     * Stops onStart from showing the documents again, and resetting them to the initial position,
     * each time the dialog returns to the foreground.
     */
    private var documentsShown: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registers this fragment with the orchestrator each time a view is created.
        orchestrator.setFragment(this)
        binding = FullScreenContentFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (imageUrl.isBlank()) {
            if (!documentsShown) {
                // A blank image URL means the list argument must be present, otherwise the !!
                // throws.
                binding.supportedDocsView.showDocumentsAt(supportedDocuments!!, initialPosition)
                documentsShown = true
            }
            binding.supportedDocsView.visibility = View.VISIBLE
            // INVISIBLE hides the view but keeps its layout space, unlike GONE.
            binding.imageView.visibility = View.INVISIBLE
        } else {
            binding.supportedDocsView.visibility = View.INVISIBLE
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.loadImageWithPlaceholder(imageUrl, R.drawable.ic_default_placeholder_image)
        }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.supportedDocsView.init(this, viewModelFactory, orchestrator, needToShowOffline = false, isPreview = false)
        // A new view needs the documents shown again, so the flag is reset here.
        documentsShown = false
        arguments?.apply {
            if (containsKey("com.caltavik:ARGS:SupportedDocument:LIST")) {
                supportedDocuments = getParcelableArrayList("com.caltavik:ARGS:SupportedDocument:LIST")
            }
            if (containsKey("com.caltavik:ARGS:SupportedDocument:POSITION")) {
                initialPosition = getInt("com.caltavik:ARGS:SupportedDocument:POSITION")
            }
            // When the key is absent, the default of "" sends onStart down the documents path.
            imageUrl = this.getString("com.caltavik:ARGS:SupportedDocument:IMAGE_URL", "")
        } ?: timber.log.Timber.e("Arguments in content detail fragment can not be null")
    }
}
