/*
 * Shows a map quiz: a zoomable map image with tappable answer markers, where a tap is sent to the
 * view model as progress and each marker is coloured by the correct and wrong attempts.
 * onViewReady first picks the content or error footer from connectivity, then starts two
 * subscriptions. fetchData loads the quiz, draws the question and builds the map.
 * loadLearningObjects delivers score updates that post events, replace the stored quiz and
 * recolour the existing markers. Both subscriptions write mapQuizVO, and the tap listener and
 * marker binders read it, so renderMap runs only after mapQuizVO is assigned.
 */
package com.caltavik.android.modules.content.quiz.map

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.QuizEvents
import app.databinding3.MapQuizPlayerBinding
import androidx.databinding.DataBindingUtil
import com.caltavik.android.vos.content.ContentObject
import app.provider.ContentEventBus
import app.reviewer.di.subscribeIoObserveMain
import app.util.ensureHttpsPrefix
import app.util2.NetworkStatus
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.database.entities.content.quiz.MapPosition
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.quiz.QuizView
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.quiz.MapQuizVO
import com.caltavik.android.widgets.FlowTextView
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreR
import com.qozix.tileview.markers.MarkerLayout
import map.quiz.LocationMapQuizWrapper
import map.quiz.MapPositionOption
import map.quiz.PicassoTileBitmapProvider
import logging.Logger
import viewmodel2.FragmentViewModelFactory

/**
 * Built through this single four-argument constructor, so the lint check that asks for the
 * standard View constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class MapQuizPlayerView(
    fragment: Fragment,
    data: WelbeTraDetailVo,
    private val viewModelFactory: MapQuizPlayerViewModel.Factory,
    emitter: ContentEventBus
) : QuizView<MapQuizPlayerViewModel, MapQuizPlayerBinding>(
    fragment,
    data,
    emitter
) {
    /**
     * Ignores taps once the quiz is completed. It reads the MapPosition that addMarker stored in
     * the marker's tag and submits it only when its order is in neither attempt list. For example,
     * with correctAttempts [1, 3] and wrongAttempts [5], tapping order 3 does nothing and tapping
     * order 2 submits. Any exception is caught and logged, including a failed tag or content cast
     * or an unassigned mapQuizVO.
     */
    private val markerTapListener = MarkerLayout.MarkerTapListener { view, _, _ ->
        try {
            if (mapQuizVO.state == WelbeTraState.COMPLETED) return@MarkerTapListener
            val position = view.getTag(R.id.item) as MapPosition
            val correctAttempts = mapQuizVO.correctAttempts
            val wrongAttempts = mapQuizVO.wrongAttempts

            if (correctAttempts == null || !correctAttempts.contains(position.order)) {
                if (wrongAttempts == null || !wrongAttempts.contains(position.order)) {
                    val welbeTraDetailVo = content as WelbeTraDetailVo
                    viewerViewModel.submitProgress(
                        MapPositionOption(position, welbeTraDetailVo.entityId, welbeTraDetailVo.id)
                    )
                }
            }

        } catch (e: Exception) {
            Logger.error(e)
        }

    }
    /**
     * Points the base class at this layout's question text view.
     */
    override var questionFlowTextParent: FlowTextView = binding.questionFlowText

    /**
     * Assigned on fetchData success and again on every score update; read by the tap listener, so
     * markers act on the latest attempt lists.
     */
    private lateinit var mapQuizVO: MapQuizVO


    override fun getLayout(): Int = R.layout.map_quiz_view

    override fun getNestedScrollingViews(): List<View> {
        return listOf(binding.nestedScrollView, binding.mapView)
    }

    /**
     * Scoped to the host fragment through the viewModels delegate, so repeated calls return the
     * fragment's stored instance; the factory falls back to Bundle.EMPTY when the fragment has no
     * arguments.
     */
    override fun getViewModel(): MapQuizPlayerViewModel {
        val hostFragment = fragment
        return hostFragment.viewModels<MapQuizPlayerViewModel>(
            factoryProducer = {
                FragmentViewModelFactory(
                    viewModelFactory,
                    hostFragment,
                    hostFragment.arguments ?: Bundle.EMPTY
                )
            }
        ).value
    }

    /**
     * The initial footer comes from connectivity alone. Loading starts only when disposable is
     * non-null, and both subscriptions are added to it for disposal.
     */
    override fun onViewReady() {
        renderState()
        disposable?.run {
            val disposable = fetchData()
            // For each score result, the SelectedAnswer event is posted from the wrapper before
            // mapQuizVO is replaced. The markers are then recoloured from the new lists without
            // being rebuilt.
            val outcomeDisposable = viewerViewModel.loadLearningObjects(content)
                .subscribe(
                    { get -> onScoreUpdated(get as LocationMapQuizWrapper); dispatchScoreUpdate(get.vo); mapQuizVO = get.vo; refreshMarkers(get.vo) },
                    { e -> Logger.errorWithMessage(e, "Score calculation and update failed for location map") }
                )
            addAll(disposable, outcomeDisposable)
        }
    }

    /**
     * Returns the Disposable so the retry button can start it again. A null contentId becomes an
     * empty string and a null type becomes LEARNING_OBJECT. doOnSuccess posts the config event
     * before the main-thread consumer runs. On success, mapQuizVO is assigned before renderMap
     * installs the tap listener that reads it. On failure, the close is tracked and the error
     * footer is shown.
     */
    private fun fetchData() = viewerViewModel
        .loadContent(content.contentId ?: "", content.contentType ?: ContentObject.ContentType.LEARNING_OBJECT)
        .doOnSuccess { mapQuizVO -> dispatchScoreUpdate(mapQuizVO) }
        .subscribeIoObserveMain()
        .subscribe(
            { quizVO ->
                trackContentFileAccess(quizVO.quesText.orEmpty())
                logQuizAnalytics(quizVO)
                stopViewModel()
                renderState()
                renderQuestion(quizVO.quesText)
                mapQuizVO = quizVO
                renderMap(quizVO)
            },
            { e -> trackContentClose(); showError(); Logger.error(e) }
        )

    /**
     * Routes the image change through InstrumentInjector's setImageResource wrapper.
     */
    private fun setImageResourceChecked(imageView: ImageView, @DrawableRes drawableRes: Int) {
        (imageView as? ImageView)?.run {
            InstrumentInjector.Resources_setImageResource(imageView, drawableRes)
        } ?: imageView.setImageResource(drawableRes)
    }

    /**
     * Hides the quiz footer and shows the error footer, with the icon and text chosen by
     * connectivity. The retry button shows a spinner and starts a fresh fetchData. A later success
     * hides the whole error footer through renderState, and a later failure hides the spinner
     * again by calling showError.
     */
    private fun showError() {
        binding.footerLayout.visibility = View.GONE
        binding.contentFooter.root.visibility = View.VISIBLE
        binding.contentFooter.retryProgress.visibility = View.GONE
        when {
            NetworkStatus.isOnline(context) -> {
                setImageResourceChecked(binding.contentFooter.errorIcon, CoreR.drawable.ic_no_data_cloud)
                binding.contentFooter.errorText.text = resources.getString(CoreR.string.label_error_retry_screen)
            }

            else -> {
                setImageResourceChecked(binding.contentFooter.errorIcon, CoreR.drawable.ic_no_internet)
                binding.contentFooter.errorText.text = resources.getString(CoreR.string.error_no_internet)
            }
        }
        binding.contentFooter.retryButton.setOnClickListener {
            binding.contentFooter.retryProgress.visibility = View.VISIBLE
            disposable?.add(fetchData())
        }
    }

    private fun showContent() {
        binding.footerLayout.visibility = View.VISIBLE
        binding.contentFooter.root.visibility = View.GONE
    }

    /**
     * Decides only from connectivity, not from whether loading succeeded.
     */
    private fun renderState() {
        when {
            NetworkStatus.isOnline(context) -> {
                showContent()
            }

            else -> {
                showError()
            }
        }
    }

    /**
     * Requires non-null mapWidth and mapHeight. Existing markers and detail levels are cleared
     * first, so a retry does not stack a second map or duplicate markers. Zoom is fixed at 1, so
     * marker coordinates equal the raw left and top values.
     */
    private fun renderMap(mapQuizVO: MapQuizVO) {
        val zoom = 1f

        val mapWidth = mapQuizVO.mapWidth!!
        val mapHeight = mapQuizVO.mapHeight!!
        binding.mapView.markerLayout.removeAllViews()
        binding.mapView.detailLevelManager.resetDetailLevels()
        binding.mapView.addDetailLevel(zoom, mapQuizVO.image.orEmpty().ensureHttpsPrefix(), mapWidth.toInt(), mapHeight.toInt())
        binding.mapView.setBitmapProvider(PicassoTileBitmapProvider(mapWidth.toInt(), mapHeight.toInt()))
        binding.mapView.setSize(mapWidth.toInt(), mapHeight.toInt())
        binding.mapView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        binding.mapView.setScaleLimits(0f, 3f)
        binding.mapView.markerLayout.setMarkerTapListener(markerTapListener)
        // Deferred with post so centering runs after the current setup has been queued.
        binding.mapView.post { binding.mapView.scrollToAndCenter(0.5, 0.5) }
        // Each marker is added separately: one failure shows the error footer and is logged, but
        // the remaining markers are still added.
        mapQuizVO.mapPositions?.forEach { position ->
            try {
                addMarker(position, zoom, mapQuizVO)
            } catch (e: Exception) {
                showError()
                Logger.error(e)
            }
        }
    }

    /**
     * widthPortion is a quarter of the screen width using integer division, for example 1080 / 2 /
     * 2 = 270. A marker with x 400 uses the right-hand layout with anchor -1, which offsets it by
     * its full width so it extends left of the point. A marker with x 200 uses the left layout
     * with anchor 0.
     */
    private fun addMarker(position: MapPosition, scale: Float, vo: MapQuizVO) {


        val markerBinding: ViewDataBinding

        val x = position.left * scale
        val y = position.top * scale

        val widthPortion = resources.displayMetrics.widthPixels / 2 / 2

        val anchorPointForMarkerViewX: Float
        if (x > widthPortion) {
            // position nearer to right
            anchorPointForMarkerViewX = -1f
            markerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.map_quiz_option_view_right, this, false)
        } else {
            // position nearer to left
            anchorPointForMarkerViewX = 0f

            markerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.map_quiz_option_view_left, this, false)
        }

        // The tag must be set before bindMarkerStatus, which reads it back; the tap listener and
        // refreshMarkers also rely on it.
        markerBinding.root.setTag(R.id.item, position)
        bindOptionText(markerBinding.root, vo, position)
        bindMarkerStatus(markerBinding.root, vo)

        binding.mapView.addMarker(markerBinding.root, x.toDouble(), y.toDouble(), anchorPointForMarkerViewX, 0f)

    }

    private fun bindMarkerStatus(markerView: View, vo: MapQuizVO) {
        val position = markerView.getTag(R.id.item) as MapPosition
        markerView.findViewById<TextView>(R.id.optionTextView)
            .setTextColor(ContextCompat.getColor(context, getStatusColorRes(position, vo)))
        val imageView = markerView.findViewById<ImageView>(R.id.statusImage)
        InstrumentInjector.Resources_setImageResource(imageView, getStatusIconRes(position, vo))
    }

    /**
     * Expects every child of the marker layout to carry the MapPosition tag and the option text
     * and status image views that addMarker's layouts provide.
     */
    private fun refreshMarkers(vo: MapQuizVO) {
        (0 until binding.mapView.markerLayout.childCount).forEach {
            val markerView = binding.mapView.markerLayout.getChildAt(it)
            bindMarkerStatus(markerView, vo)
        }
    }

    /**
     * Rules are checked in order. After completion, a correct position that was never tapped
     * wrongly shows the completed icon even if it was not found. An answered position otherwise
     * shows completed or wrong, and an untapped one shows the neutral check. For example, in a
     * completed quiz, correct order 4 with wrongAttempts [2] gets ic_completed_s, while order 2
     * gets ic_wrong_s.
     */
    @DrawableRes
    private fun getStatusIconRes(position: MapPosition, vo: MapQuizVO): Int {

        val correctAttempt = vo.correctAttempts ?: mutableListOf()
        val wrongAttempt = vo.wrongAttempts ?: mutableListOf()


        return when {
            vo.isCompleted() && !wrongAttempt.contains(position.order) && position.isCorrect -> R.drawable.ic_completed_s
            correctAttempt.contains(position.order) -> R.drawable.ic_completed_s
            wrongAttempt.contains(position.order) -> R.drawable.ic_wrong_s
            else -> R.drawable.ic_check_s
        }
    }

    /**
     * Same precedence as getStatusIconRes, so the text colour always matches the icon; change both
     * together.
     */
    @ColorRes
    private fun getStatusColorRes(position: MapPosition, vo: MapQuizVO): Int {

        val correctAttempt = vo.correctAttempts ?: emptyList()
        val wrongAttempt = vo.wrongAttempts ?: emptyList()

        return when {
            vo.isCompleted() && position.order !in wrongAttempt && position.isCorrect -> CoreR.color.correct_green
            position.order in correctAttempt -> CoreR.color.correct_green
            position.order in wrongAttempt -> CoreR.color.wrong_red
            else -> CoreR.color.title_color
        }
    }

    private fun bindOptionText(optionView: View, vo: MapQuizVO, position: MapPosition) {
        val optionTextView = optionView.findViewById<TextView>(R.id.optionTextView)
        optionTextView.text = position.text
        optionTextView.setTextColor(ContextCompat.getColor(context, getStatusColorRes(position, vo)))
        // INVISIBLE rather than GONE keeps the text view's space when the option has no text.
        optionTextView.visibility = if (position.text.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Skipped answers post nothing. The remaining count is the total when no correct list exists,
     * and 0 once the consumed wrong attempts equal the allowed ones; otherwise it is total minus
     * found, clamped at 0. For example, total 3, one found and 1 of 2 wrong attempts used gives 2;
     * 2 of 2 used gives 0; four found against a total of 3 gives -1, clamped to 0.
     */
    private fun onScoreUpdated(c: LocationMapQuizWrapper) {
        if (c.vo.completionState == CompletionState.SKIPPED) {
            return
        }
        val quizEntity = c.vo
        // Correct answers still to be found, never below zero
        val remainingCorrectCount = if (quizEntity.correctAttempts != null) {
            if (quizEntity.consumedWrongAttemptsCount == quizEntity.allowedWrongAttemptCount) {
                0
            } else {
                (quizEntity.totalCorrectAnswersCount - (quizEntity.correctAttempts?.size ?: 0))
            }
        } else {
            quizEntity.totalCorrectAnswersCount
        }.let {
            if (it < 0) {
                0
            } else {
                it
            }
        }
        getViewModel().contentEventBus.postContentEvent(
            ContentEvent.SelectedAnswer(
                optionState = c.optionState,
                remainingAnswers = remainingCorrectCount,
                allowedWrongAttempts = c.vo.allowedWrongAttemptCount,
                consumedWrongAttempts = c.vo.consumedWrongAttemptsCount,
                showCorrectView = true
            )
        )
    }

    /**
     * Posted on the first load and after each score update; the cast fails if content is not a
     * WelbeTraDetailVo.
     */
    private fun dispatchScoreUpdate(mapQuizVO: MapQuizVO) {
        viewerViewModel.contentEventBus.postContentEvent(
            ContentEvent.Config2(ContentViewConfig.fromQuiz(content as WelbeTraDetailVo, mapQuizVO))
        )
    }

    /**
     * The allowed wrong attempt count is sent as a string.
     */
    private fun logQuizAnalytics(mapQuizVO: MapQuizVO) {
        // Analytics are sent only for WelbeTraDetailVo content.
        if (content is WelbeTraDetailVo) {
            QuizEvents.trackQuestionViewed(viewerViewModel.contentDataProvider,
                content as WelbeTraDetailVo,
                mapQuizVO.allowedWrongAttemptCount.toString(),
                mapQuizVO.quesText.orEmpty(),
                mapQuizVO.hintUsedValue)
        }

    }

    companion object

}
