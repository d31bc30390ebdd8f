/*
 * Loads the media attached to a quiz question and draws it inline beside the question text. On
 * start the content subtype picks one fetch from the QuizViewModel; the result lands in one of
 * four nullable media fields. renderQuestion, fed by subclasses, stores the text and draws it with
 * whichever media fields are set. Media and text may arrive in either order, because each setter
 * re-renders only once text exists and renderQuestion reads whatever media is already stored.
 * Tapping the inline image opens SupportedDocumentActivity, and becoming visible starts an
 * assessment when the entity is one.
 */
package com.caltavik.android.modules.content.quiz

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.provider.ContentEventBus
import app.reviewer.di.subscribeIoObserveMain
import app.util.parseText
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentActivity
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.content.media.AudioVo
import com.caltavik.android.vos.content.media.EmbeddedContentVo
import com.caltavik.android.vos.content.media.ImageDetailVo
import com.caltavik.android.vos.content.media.VideoVo
import com.caltavik.android.widgets.FlowTextView
import io.reactivex.rxkotlin.addTo

abstract class QuizView<VM: BaseContentViewModel<*>, B: ViewDataBinding>(fragment: Fragment, private val welbeTraDetailVo: WelbeTraDetailVo, emitter: ContentEventBus) : BaseView<VM, B>(fragment,
    welbeTraDetailVo, emitter) {

    /**
     * Media fields, at most one filled per onStart since each subtype branch fetches a single
     * kind; read by renderQuestion and the click handlers.
     */
    private var image: ImageDetailVo? = null
    private var video: VideoVo? = null
    private var audio: AudioVo? = null
    private var embeddedContent: EmbeddedContentVo? = null
    /**
     * Last text passed to renderQuestion; the media setters use it to redraw when media arrives
     * after the text.
     */
    private var questionText: String? = null


    /**
     * Supplied by the subclass; the view that renderQuestion writes text and media into.
     */
    abstract var questionFlowTextParent: FlowTextView

    override fun onStart() {
        super.onStart()
        // Fetches only run while a composite disposable exists; each subscription is added to it
        // so it ends when that composite is disposed.
        disposable?.let { compositeDisposable ->
            // Loads the media shown in the question header
            when(content.contentSubtype) {
                // A null contentId is passed on as an empty string rather than skipping the fetch.
                WelbeTraType.IMAGE -> {
                    (viewerViewModel as QuizViewModel<*>).fetchImage(content.contentId ?: "")
                        .subscribeIoObserveMain()
                        .subscribe({
                            setImage(it)
                            // stopViewModel runs only in the success callback; the error callback
                            // just logs.
                            stopViewModel()
                        }, { timber.log.Timber.e(it, "No Image for question header") })
                        .let { subscription -> subscription.addTo(compositeDisposable) }
                }
                WelbeTraType.VIDEO -> {
                    (viewerViewModel as QuizViewModel<*>).fetchVideo(content.contentId ?: "")
                        .subscribeIoObserveMain()
                        .subscribe({
                            setVideo(it)
                            stopViewModel()
                        }, { timber.log.Timber.e(it, "No Video for question header") })
                        .let { subscription -> subscription.addTo(compositeDisposable) }
                }
                WelbeTraType.AUDIO -> {
                    (viewerViewModel as QuizViewModel<*>).fetchAudio(content.contentId ?: "")
                        .subscribeIoObserveMain()
                        .subscribe({
                            setAudio(it)
                            stopViewModel()
                        }, { timber.log.Timber.e(it, "No Audio for question header") })
                        .let { subscription -> subscription.addTo(compositeDisposable) }
                }
                // Five embed-style subtypes share one fetch and render path, differing only in the
                // URL the embed carries.
                WelbeTraType.YOUTUBE, WelbeTraType.PREZI, WelbeTraType.IFRAME,
                WelbeTraType.SLIDESHARE, WelbeTraType.EMBED -> {
                    (viewerViewModel as QuizViewModel<*>).fetchEmbeddedContent(content.contentId ?: "")
                        .subscribeIoObserveMain()
                        .subscribe({
                            setEmbeddedContent(it)
                            stopViewModel()
                        }, { timber.log.Timber.e(it, "No Audio for question header") })
                        .let { subscription -> subscription.addTo(compositeDisposable) }
                }
                else -> {
                    // Subtypes without header media stop the view model at once, as there is
                    // nothing to wait for.
                    stopViewModel()
                    timber.log.Timber.d("No Media for question header")
                }
            }
        }
    }

    /**
     * Stores the image, then redraws only if question text is already known; otherwise the next
     * renderQuestion call picks it up.
     */
    private fun setImage(imgData: ImageDetailVo) {
        this.image = imgData
        questionText?.let { renderQuestion(it) }
    }

    private fun setVideo(data: VideoVo) {
        this.video = data
        questionText?.let { renderQuestion(it) }
    }

    private fun setAudio(data: AudioVo) {
        this.audio = data
        questionText?.let { renderQuestion(it) }
    }

    private fun setEmbeddedContent(data: EmbeddedContentVo) {
        this.embeddedContent = data
        questionText?.let { renderQuestion(it) }
    }

    protected open fun renderQuestion(message: String?) {
        questionText = message
        questionText?.let { question ->
            val flowTextView = questionFlowTextParent
            // Compares the parsed question with the view's current text, so a re-render for newly
            // arrived media does not reset identical text.
            if (question.parseText().toString() != flowTextView.text.toString()) flowTextView.setText(question)
            // Each media block calls setTextAndImage and replaces the click listener, so if
            // several fields were set the image block, running last, would win.
            video?.let { data ->
                data.thumbPath?.let { url ->
                    flowTextView.setTextAndImage(question, url, MediaType.VIDEO)
                    flowTextView.setOnImageClickListener { onVideoImageClick() }
                }
            }
            audio?.let { data-> data.mp3Path?.let { url ->
                flowTextView.setTextAndImage(question, url, MediaType.AUDIO)
                flowTextView.setOnImageClickListener { onAudioImageClick()  }
            } }
            embeddedContent?.let { data ->
                val imgUrl =  when {
                    !TextUtils.isEmpty(data.webUrl) -> data.webUrl!!
                    !TextUtils.isEmpty(data.htmlsrc) -> data.htmlsrc!!
                    else -> ""
                }
                flowTextView.setTextAndImage(question, imgUrl, MediaType.EMBED)
                flowTextView.setOnImageClickListener { onEmbedImageClick(data) }
            }
            image?.let { data ->
                data.processedPath?.let { url ->
                    flowTextView.setTextAndImage(question, url, MediaType.IMAGE)
                    flowTextView.setOnImageClickListener { onImageClick() }
                }
            }
        }
    }


    private fun onVideoImageClick() {
        // The non-null assertion holds because this listener is installed only inside the video
        // block after video was checked.
        openSupportedDocument(SupportedDocumentVo.fromVideoId(video!!.id))
    }

    private fun onAudioImageClick() {
        openSupportedDocument(SupportedDocumentVo.fromAudioId(audio!!.id))
    }

    /**
     * Receives the embed captured when the listener was set, so it does not reread the field.
     */
    private fun onEmbedImageClick(data: EmbeddedContentVo) {
        openSupportedDocument(SupportedDocumentVo.fromEmbedId(data.id))
    }

    private fun onImageClick() {
        openSupportedDocument(SupportedDocumentVo.fromImageId(image!!.id))
    }

    /**
     * Opens the document viewer with a one-item list and its bottom bar hidden.
     */
    private fun openSupportedDocument(vo: SupportedDocumentVo) {
        context.startActivity(Intent(context, SupportedDocumentActivity::class.java).apply {
            putExtras(Bundle().apply {
                putParcelableArrayList("com.caltavik:ARGS:SupportedDocument:LIST", arrayListOf(vo))
                putBoolean("com.caltavik:ARGS:SupportedDocument:SHOW_BOTTOM_BAR", false)
            })
        })
    }


    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // Runs on every change to visible, so an assessment is started each time the page is
        // shown, never on hide.
        if (viewerViewModel.entityType === EntityType.ASSESSMENT) {
            if (isVisible) {
                viewerViewModel.startAssessment(welbeTraDetailVo.entityId, welbeTraDetailVo.id)
            }
        }
    }
}
