/*
 * Shows a course's levels as a horizontally scrolling map image with tappable topic markers, one
 * level at a time. Each uiState emission goes to setupNavigation, which adds a MapView and calls
 * showPage; showPage picks the level index, sets the title and arrow visibility, then calls
 * loadLevel to load the background and place one marker per section. Three pieces of state tie the
 * steps together: activeTopic, which findActiveLevelIndex sets and which later steps use to
 * highlight and scroll; scale, which loadLevel sets before any scaleDimension call; and
 * viewModel.levelPosition, the current level index. Tapping a marker opens the content of a
 * section's first incomplete item, and scrolling the map briefly shows the title again before it
 * fades out.
 */
package com.caltavik.android.modules.entity.details.course.map

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui2.BaseBindingFragment
import app.binding.CourseMapBaseBinding
import com.harley_davidson.hdu.R
import com.caltavik.android.database.entities.content.course.Coordinate
import com.caltavik.android.database.entities.content.course.MapConfig
import com.caltavik.android.database.entities.content.course.Section
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.MapType
import com.caltavik.android.database.enums.TopicState
import com.caltavik.android.modules.content.quiz.map.MapView
import com.caltavik.android.parser.dwo.module.course.ChildViewType
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.entity.CourseLevelVo
import com.caltavik.android.vos.entity.CourseTopicVo
import com.qozix.tileview.markers.MarkerLayout
import com.squareup.picasso.Picasso
import app.content.map.CourseMapData
import app.content.map.CourseMapNavigator
import app.databinding3.MapViewBinding
import app.error.state.createReplayFlow
import app.error.state.throttleFirst
import fragment.launchOnStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import app.network.NetworkMonitor
import viewevents.bindView
import util.ensureHttpScheme
import util.getContentHeight
import util.getScreenWidth
import app.util.logWithStack
import viewmodel2.FragmentViewModelFactory
import app.util2.setTextColorRes

/**
 * The navigator is bound in onViewCreated and unbound in onDestroyView, so it is only attached
 * while a view exists.
 */
class CourseMapFragment(
    private val navigator: CourseMapNavigator,
    private val viewModelFactory: CourseMapFragmentViewModel.Factory,
    private val networkMonitor: NetworkMonitor,
) : BaseBindingFragment<CourseMapBaseBinding, CourseMapFragmentViewModel>(R.layout.course_map_fragment) {

    /**
     * The view model is scoped to this fragment, and its factory gets the fragment arguments, or
     * Bundle.EMPTY when none were set.
     */
    override val viewModel: CourseMapFragmentViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY) },
    )

    /**
     * Set as a side effect of findActiveLevelIndex on startup, and null when no level has an
     * active topic; compared by equality with each section's topic to highlight it and pick the
     * scroll target.
     */
    private var activeTopic: CourseTopicVo? = null
    /**
     * Ratio of the content height to the 430 design height; a content height of 860 gives 2.0, so
     * a design x of 100 becomes 200 px.
     */
    private var scale: Double = 1.0
    /**
     * Receives every horizontal scrollX from onMapScroll and is collected in onViewCreated to show
     * the title again.
     */
    private val scrollPosition = createReplayFlow<Int>()

    private enum class Direction { NEXT, PREVIOUS }

    /**
     * One listener instance is reused for every marker that is placed.
     */
    private val markerTapListener = MarkerLayout.MarkerTapListener { view, x, y -> onMarkerTap(view, x, y) }

    /**
     * The inflated view is tagged with its section so that onMarkerTap can get it back. On a
     * custom map, a topic with no coordinate gets no marker. For map types other than custom and
     * green board, the view is inflated but never added.
     */
    private fun bindSectionView(mapConfig: MapConfig, section: Section, mapView: MapView, viewType: ChildViewType) {
        val view = inflateTextLayout()
        view.tag = section
        val imageView = view.findViewById<ImageView>(R.id.map_option_icon)
        val titleView = view.findViewById<TextView>(R.id.mapOptionTextView)

        if (mapConfig.mapType == MapType.CUSTOM_MAP.value) {
            section.topicVo.getCoordinateofTopic(mapConfig)?.let { coordinate ->
                placeTopicMarker(section, titleView, mapConfig, coordinate, imageView, view, mapView)
                addStopMarker(mapConfig, coordinate, mapView)
            }
        } else if (mapConfig.mapType == MapType.GREEN_BOARD.value) {
            placeGreenBoardTopic(viewType, titleView, view, section, imageView, mapView, view)
        }

        // The highlight is applied after updateTopicState, so it overrides the white background
        // set there.
        if (activeTopic != null && section.topicVo == activeTopic) {
            titleView.setTextColorRes(R.color.white)
            titleView.setBackgroundResource(R.drawable.rounded_corner_blue)
        }
    }

    private fun loadLevel(courseMapData: CourseMapData, courseLevelVo: CourseLevelVo, mapView: MapView) {
        // Returns early when the fragment is detached, because resources and getString need an
        // attached fragment.
        if (!this@CourseMapFragment.isAdded) return
        // Markers from the level shown before are removed before this level's markers are added.
        mapView.clearMarkers()
        // A level without a map config leaves the map empty, with no background reload and no
        // scroll change.
        val mapConfig: MapConfig = courseLevelVo.map_config ?: return
        val imageUrl = ensureHttpScheme("${mapConfig.background?.obj?.processed_path}")
        var activeTopicCoordinate: Coordinate? = null
        // Falls back to 430 when there is no context, which gives a scale of exactly 1.0.
        val contentHeight = context?.let { getContentHeight(it) } ?: 430
        scale = contentHeight.toDouble() / 430
        Logger.debug("%s", "loading detail level ")
        Logger.debug("%s", "Url :$imageUrl")
        // The map is sized from the 960 x 430 design size; at scale 2.0 it loads at 1920 x 860.
        mapView.loadMap(imageUrl, scaleDimension(960).toInt(), scaleDimension(430).toInt())
        updateMapWidth(mapView, scaleDimension(960))
        // Sections are looked up by level id, and a level with no entry gets no markers.
        val sections = courseMapData.levelIdVsSection[courseLevelVo.id]
        if (sections != null) {
            for (section: Section in sections) {
                // Each section has its own try, so a section with missing coordinates or stops is
                // logged and the rest are still placed.
                try {
                    if (activeTopic != null && section.topicVo == activeTopic) {
                        activeTopicCoordinate = section.topicVo.getCoordinateofTopic(mapConfig)
                    }
                    bindSectionView(mapConfig, section, mapView, courseLevelVo.levelChildViewType)
                } catch (e: Exception) {
                    Logger.exception(e)
                }
            }
        }
        // Scrolling starts at zero, then moves toward the active topic only if it is on this
        // level.
        mapView.binding.mapView.scrollX = 0
        if (null != activeTopicCoordinate) {
            // A custom map puts the topic at the right screen edge, while a green board centres
            // it. With scale 1.5, x 800 and a screen width of 1080, that gives 1200 - 1080 = 120
            // on a custom map and 1200 - 540 = 660 on a green board.
            if (mapConfig.mapType == MapType.CUSTOM_MAP.value) {
                mapView.binding.mapView.scrollX = scaleDimension(activeTopicCoordinate.x).toInt() - getScreenWidth(context)
            } else {
                mapView.binding.mapView.scrollX = (
                    scaleDimension(activeTopicCoordinate.x).toInt() -
                        (getScreenWidth(context) / 2)
                    )
            }
        }
        context?.let { startFadeOut(it) }
    }

    private fun showPage(courseMapData: CourseMapData, mapView: MapView, startup: Boolean) {
        if (!this@CourseMapFragment.isAdded) return
        val courseLevelList = courseMapData.courseLevelList
        var itemPosition = viewModel.levelPosition

        // On startup, the level that holds the active topic wins; if none does (-1), the stored
        // levelPosition is kept.
        if (startup) {
            val activeLevelIndex = findActiveLevelIndex(courseLevelList)
            if (activeLevelIndex != -1) {
                itemPosition = activeLevelIndex
            }
            viewModel.levelPosition = itemPosition
        }
        // A stored index past the end falls back to the first level.
        if (itemPosition >= courseLevelList.size) {
            viewModel.levelPosition = 0
            itemPosition = 0
        }
        // nextLevel is hidden on index 0 and previousLevel on the last index; with three levels at
        // index 0, only previousLevel shows.
        binding.nextLevel.visibility = if (itemPosition == 0) View.INVISIBLE else View.VISIBLE
        binding.previousLevel.visibility = if (itemPosition == (courseLevelList.size - 1)) View.INVISIBLE else View.VISIBLE

        val courseLevelVo = courseLevelList[itemPosition]
        val levelName = courseLevelVo.name
        // The title uses a 1-based page number and adds the level name only when the name is not
        // empty.
        if (levelName.isNotEmpty()) {
            binding.titleView.text = getString(R.string.page_number, itemPosition + 1, levelName)
        } else {
            binding.titleView.text = getString(R.string.page_number_count, itemPosition + 1)
        }

        loadLevel(courseMapData, courseLevelVo, mapView)
    }

    private fun placeTopicMarker(
        section: Section,
        titleView: TextView,
        mapConfig: MapConfig,
        coordinate: Coordinate,
        imageView: ImageView,
        view: View,
        mapView: MapView,
    ) {
        // The topic order is the index into mapConfig.stops and must not be null.
        val index = section.topicVo.order!!

        // The text width divided by 5, capped at the margin_150 dimension; a 300 px title gives
        // 60.
        val maxLengthMultiplier = Math.min(titleView.paint.measureText(section.topicVo.name).toInt() / 5, (resources.getDimension(R.dimen.margin_150)).toInt())
        val stopCoordinate = computeStopCoordinate(maxLengthMultiplier, mapConfig, index)

        titleView.isSingleLine = true
        titleView.setLines(1)
        titleView.maxLines = 1

        titleView.text = section.topicVo.name
        updateTopicState(section, imageView, titleView)
        mapView.binding.mapView.markerLayout.setMarkerTapListener(markerTapListener)
        logWithStack("CourseMapFragment", "Topic Name ${section.topicVo.name}")
        logWithStack("CourseMapFragment", "Topic X ${coordinate.x}")
        logWithStack("CourseMapFragment", "Topic Y ${coordinate.y}")
        logWithStack("CourseMapFragment", "Topic X ${stopCoordinate.x}")
        logWithStack("CourseMapFragment", "Topic Y ${stopCoordinate.y}")
        // The marker's top-left corner (anchor 0,0) is placed at the scaled topic coordinate plus
        // the scaled stop offset.
        mapView.binding.mapView.addMarker(view, scaleDimension(coordinate.x) + stopCoordinate.x, scaleDimension(coordinate.y) + stopCoordinate.y, 0.0f, 0.0f)
    }

    /**
     * bindSectionView passes the same inflated view as both view and relativeLayout.
     */
    private fun placeGreenBoardTopic(
        viewType: ChildViewType,
        titleView: TextView,
        view: RelativeLayout,
        section: Section,
        imageView: ImageView,
        mapView: MapView,
        relativeLayout: View,
    ) {
        // Non-button levels get a fixed margin_150 x margin_70 text box anchored top-start that
        // can wrap, while buttons stay on one line.
        if (viewType != ChildViewType.BUTTON) {
            val lp = RelativeLayout.LayoutParams(
                (resources.getDimension(R.dimen.margin_150)).toInt(),
                (resources.getDimension(R.dimen.margin_70)).toInt(),
            )
            val margin = (resources.getDimension(R.dimen.margin_8)).toInt()
            lp.setMargins(margin, margin, margin, 0)
            titleView.layoutParams = lp
            titleView.gravity = Gravity.TOP or Gravity.START
            view.layoutParams = ViewGroup.LayoutParams(
                (resources.getDimension(R.dimen.margin_150)).toInt(),
                (resources.getDimension(R.dimen.margin_100)).toInt(),
            )
        } else {
            titleView.isSingleLine = true
            titleView.setLines(1)
            titleView.maxLines = 1
        }
        titleView.text = section.topicVo.name
        updateTopicState(section, imageView, titleView)
        mapView.binding.mapView.markerLayout.setMarkerTapListener(markerTapListener)
        // posXY must not be null; it is scaled the same way as custom-map coordinates.
        mapView.binding.mapView.addMarker(
            relativeLayout,
            scaleDimension(section.topicVo.posXY!!.x),
            scaleDimension(section.topicVo.posXY!!.y),
            0.0f,
            0.0f,
        )
    }

    private fun addStopMarker(mapConfig: MapConfig, coordinate: Coordinate, mapView: MapView) {
        // stopCSS must not be null, and an empty stop background means no stop marker is added.
        if (TextUtils.isEmpty(mapConfig.stopCSS!!.background)) return

        val stopView = LayoutInflater.from(activity).inflate(R.layout.course_map_stop, null)
        val stoppie = stopView.findViewById<ImageView>(R.id.stopImage)
        // This local scale is the screen density and shadows the field; it turns the CSS width and
        // height from dp into pixels.
        val scale: Float = resources.displayMetrics.density
        val stopWidth = (mapConfig.stopCSS!!.width * scale).toInt()
        val stopHeight = (mapConfig.stopCSS!!.height * scale).toInt()

        stoppie.layoutParams = RelativeLayout.LayoutParams(stopWidth, stopHeight)
        // Strips the surrounding "url(" and ")" from the CSS background value
        var stopUrl = mapConfig.stopCSS!!.background!!.substring(0, mapConfig.stopCSS!!.background!!.length - 1)
        stopUrl = stopUrl.substring(4)

        // The image is fetched only while online; offline, the stop view is still placed, just
        // without an image.
        if (networkMonitor.isConnected() && stopUrl.isNotEmpty()) {
            val modifiedUrl = if (!stopUrl.startsWith("http")) {
                "https:$stopUrl"
            } else {
                stopUrl
            }
            Picasso.get().load(modifiedUrl).resize(stopWidth, stopHeight).into(stoppie)
        }

        // The stop is offset from the scaled topic point by its own pixel width and height.
        mapView.binding.mapView.addMarker(
            stopView,
            scaleDimension(coordinate.x) + stopWidth,
            scaleDimension(coordinate.y) + stopHeight,
            0.0f,
            0.0f,
        )
    }

    private fun computeStopCoordinate(multiplier: Int, mapConfig: MapConfig, index: Int): Coordinate {
        // x = (offset.x - dir * multiplier) * scale; offset.x 40, dir 1, multiplier 60 and scale 2
        // give -40. An index outside stops, or a null offset, throws.
        val x = scaleDimension(mapConfig.stops?.get(index)?.offset!!.x - mapConfig.stops!![index].dir * multiplier)
        val y = scaleDimension(mapConfig.stops!![index].offset!!.y)
        return Coordinate(x.toInt(), y.toInt())
    }

    private fun inflateTextLayout(): RelativeLayout {
        // Inflated without a parent so that the map can add it as a marker.
        return LayoutInflater.from(activity).inflate(R.layout.course_map_text_right, null) as RelativeLayout
    }

    private fun startFadeOut(context: Context) {
        // Create the Animation
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        // When the animation ends, the title is set to GONE; showing it again is left to the
        // scroll collector in onViewCreated.
        binding.titleView.startAnimation(fadeOut)

        // Start the fade-out after 3000 milliseconds
        fadeOut.startOffset = 3000
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Set View GONE After Animation Is Complete
                binding.titleView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Runs on each uiState emission, and each run adds a new MapView to the container.
     */
    private fun setupNavigation(courseMapData: CourseMapData) {
        val context = context
        if (context != null) {
            val mapView = MapView(context)
            binding.mapContainer.addView(mapView)

            showPage(courseMapData, mapView, true)
            // nextLevel lowers the index and previousLevel raises it, which matches showPage
            // hiding nextLevel at index 0 and previousLevel at the last index.
            binding.nextLevel.setOnClickListener {
                navigateTo(Direction.PREVIOUS, courseMapData, mapView)
            }
            binding.previousLevel.setOnClickListener {
                navigateTo(Direction.NEXT, courseMapData, mapView)
            }
        } else {
            Logger.debug("%s", "context is null")
        }
    }

    private fun onMarkerTap(view: View, x: Int, y: Int) {
        try {
            // A tag that is not a Section throws, and the exception is caught and logged below.
            val section = view.tag as Section
            // Counts the leading completed items: states [COMPLETED, COMPLETED, other] give 2,
            // which opens items[2].
            val lastOpened = section.items.takeWhile { it.state == WelbeTraState.COMPLETED }.count()
            // When every item is complete, the first item opens again; an empty item list also
            // gives index 0, which throws and is logged.
            openWelbeTra((if (lastOpened == section.items.size) 0 else lastOpened).let { section.items[it] })
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    private fun openWelbeTra(welbeTraVo: WelbeTraVo) {
        viewModel.openContent(welbeTraVo.contentId)
    }

    private fun navigateTo(direction: Direction, courseMapData: CourseMapData, mapView: MapView) {
        // The position is read before the isAdded check, but nothing is changed until after it.
        var position = viewModel.levelPosition
        if (!this@CourseMapFragment.isAdded) return

        try {
            when (direction) {
                Direction.NEXT -> {
                    position++
                    viewModel.levelPosition = position
                }
                Direction.PREVIOUS -> {
                    position--
                    viewModel.levelPosition = position
                }
            }

            // A step below the first level is clamped to 0 in the view model, and showPage then
            // reads that stored value.
            if (position < 0) {
                viewModel.levelPosition = 0
            }

            if (position > courseMapData.courseLevelList.size) {
                viewModel.levelPosition = courseMapData.courseLevelList.size - 1
            }

            showPage(courseMapData, mapView, false)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    private fun initViews() {
        val mapContainer = binding.mapContainer
    }

    /**
     * Uses whatever scale loadLevel set last, so results before the first load use 1.0.
     */
    private fun toScaled(value: Double): Double {
        return value * scale
    }

    private fun scaleDimension(value: Int): Double {
        return toScaled(value.toDouble())
    }

    /**
     * Assigns each level's activeTopic to the field in turn and stops at the first non-null one.
     * When none is found, the field ends up null. previousIndex is the index of the level that
     * next just returned.
     */
    private fun findActiveLevelIndex(courseLevelList: List<CourseLevelVo>): Int {
        val itr = courseLevelList.listIterator()
        while (itr.hasNext()) {
            activeTopic = itr.next().activeTopic
            if (activeTopic != null) {
                return itr.previousIndex()
            }
        }
        return -1
    }

    private fun updateTopicState(section: Section, imageView: ImageView, titleView: TextView) {
        // Every branch sets the white rounded background; only the icon differs by state.
        when (section.topicVo.state) {
            TopicState.IN_PROGRESS -> {
                imageView.setImageResource(R.drawable.ic_learning_inprogress)
                titleView.setBackgroundResource(R.drawable.rounded_corner_white)
            }

            TopicState.COMPLETED -> run {
                imageView.setImageResource(R.drawable.ic_learninng_object_completed)
                titleView.setBackgroundResource(R.drawable.rounded_corner_white)
            }

            TopicState.LOCKED -> run {
                imageView.setImageResource(R.drawable.lock_map)
                titleView.setBackgroundResource(R.drawable.rounded_corner_white)
            }

            else -> {
                val unlockStrategy = section.topicVo.unlockStrategy
                // A topic with no known state shows a lock when unlockStrategy is 1; otherwise its
                // icon is hidden.
                if (null != unlockStrategy && unlockStrategy == 1) {
                    imageView.setImageResource(R.drawable.lock_map)
                    titleView.setBackgroundResource(R.drawable.rounded_corner_white)
                } else {
                    titleView.setBackgroundResource(R.drawable.rounded_corner_white)
                    imageView.visibility = View.GONE
                }
            }
        }
    }

    private fun updateMapWidth(mapView: MapView, rawWidth: Double) {
        val screenWidth = getScreenWidth(context)
        // The indicator width is the visible share of the map: a 1080 screen on a 2160 map with a
        // 400 px bar gives 200.
        val mapWidth = ((screenWidth / (rawWidth)) * binding.scrollbarThumb.width).toInt()
        binding.scrollbarTrack.layoutParams.width = mapWidth
        // Scroll listening needs API 23, so on older devices the indicator stays put and
        // scrollPosition gets no values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mapBinding = mapView.binding
            mapBinding.mapView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onMapScroll(rawWidth, mapBinding, view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }
    }

    private fun onMapScroll(
        rawWidth: Double,
        mapBinding: MapViewBinding,
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Each scroll is emitted first, for the throttled title reshow in onViewCreated.
        scrollPosition.tryEmit(scrollX)
        val imageWidth = rawWidth - mapBinding.mapView.width
        val scrollableWidth = binding.scrollbarThumb.width - binding.scrollbarTrack.width
        val layoutParams = binding.scrollbarTrack.layoutParams as ViewGroup.MarginLayoutParams
        // The margin maps the scroll range onto the free bar length: rawWidth 2160, viewport 1080,
        // bar 400 and indicator 200 give a margin of 540 / 1080 * 200 = 100 at scrollX 540.
        layoutParams.setMarginStart((scrollX / imageWidth * scrollableWidth).toInt())
        binding.scrollbarTrack.layoutParams = layoutParams
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Taps on the toggle button go to the view model's back handling, and the subscription is
        // held by compositeDisposable.
        compositeDisposable.add(
            binding.togglemapview.bindView().subscribe {
                viewModel.onBackPressed()
            },
        )
    }

    override fun getTrackingPageData(): Map<String, String> {
        return emptyMap()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigator is bound before uiState is observed, so navigation events raised during
        // the first setup have a receiver.
        navigator.bind(this, viewModel.navigationEvents)

        initViews()

        viewModel.uiState.observe(viewLifecycleOwner) { courseMapData ->
            setupNavigation(courseMapData)
        }

        // Runs while the fragment is at least STARTED; throttleFirst lets at most one scroll value
        // through every 3000 ms to show the title and start a new fade.
        this@CourseMapFragment.launchOnStarted(Lifecycle.State.STARTED) {
            scrollPosition.asSharedFlow().throttleFirst(3000L).collectLatest {
                binding.titleView.visibility = View.VISIBLE
                context?.let { context ->
                    startFadeOut(context)
                }
            }
        }
    }

    companion object
}
