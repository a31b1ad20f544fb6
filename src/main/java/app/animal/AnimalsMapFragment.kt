/*
 * Shows tracked animals as tilting pin views on a Mapbox map and moves the camera, pin visibility
 * and route layers as the shared view model's flows change. The init block starts one collector
 * per flow in the lifecycle scope, and each emission goes to a handler that changes view
 * annotations or flies the camera. Per-pin state lives in each AnimalView's own view model (alpha,
 * lastCoordinate, isEnabled, isFocused, showBadge). The map view itself keeps the last camera
 * target and at most one origin bubble. updatePinOfSameSpecies rebuilds every pin and then
 * registers this view as the annotation listener, whose position callback tilts pins as they slide
 * sideways. Each style load re-adds the path line and waypoint symbols.
 */
package app.animal

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
import animal.Animal
import animal.AnimalSpecies
import animal.AnimalStatus
import app.animal.host.AnimalView
import app.animal.host.ComposeContainer
import app.animal.host.PinSide
import app.animal.host.composeContainer
import app.location.toLocation
import app.logging.Logger2
import app.map.createGeoJsonSource
import app.mapstyle.MapStyle
import app.species.image.allAnimals
import app.theme.AppColors
import app.time.formatAs
import app.ui.util.dpToPx
import app.util.unsafeLazy
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.ScrollMode
import animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.createCircleAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.viewannotation.OnViewAnnotationUpdatedListener
import com.mapbox.maps.viewannotation.annotationAnchor
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * Built with a texture view through MapInitOptions; implementing OnViewAnnotationUpdatedListener
 * lets it receive pin position changes once updatePinOfSameSpecies registers it with the view
 * annotation manager.
 */
class AnimalsMapFragment(
    val viewModel: AnimalViewModel,
    val annotationHolder: ScreenViewModel,
    val lifecycleOwner: LifecycleOwner,
    context: Context,
) : MapView(
    context,
    MapInitOptions(context, textureView = true),
), OnViewAnnotationUpdatedListener {

    /**
     * These getters read the flows' current values on every access, so a handler always sees the
     * latest mode, filter and selection, even while it is collecting a different flow.
     */
    private val currentZoomLevel: ScreenRoute get() = viewModel.mapMode.value
    private val selectedSpecies: AnimalSpecies? get() = viewModel.speciesFilter.value
    private val selectedAnimal: Animal? get() = viewModel.selectedAnimal.value

    /**
     * The single date or origin label on the path; removeOriginBubble removes it and clears
     * trackingPath, and selectPoint sets it only after the annotation was added without error.
     */
    var originBubble: ComposeContainer? = null

    /**
     * The puck image is built once, on the first reloadMapStyle, and reused for every later style
     * load.
     */
    private val puckBitmapLazy = unsafeLazy {
        puckIcon(context)
    }
    private val puckBitmap get() = puckBitmapLazy.value

    /**
     * Last camera target chosen by a handler; each camera move stores its options here before
     * flying.
     */
    var cameraOptions = defaultCameraOptions(1.0, 0.0)

    init {
        // Clipping is turned off so pin views that rotate or grow can draw beyond their bounds.
        setClipChildren(false)
        setClipToPadding(false)
        clipToOutline = false
        Logger2.appLogger.debug("Init MapView")
        // The circle annotation manager is kept in annotationHolder and created only when absent,
        // so a new map view reuses the existing manager instead of making a second one.
        if (annotationHolder.circleAnnotationManager == null) {
            annotationHolder.circleAnnotationManager = annotations.createCircleAnnotationManager()
        }
        // startZoomedOut opens the map at zoom 0 instead of 1, with bearing 0.
        mapboxMap.setCamera(defaultCameraOptions(if (viewModel.startZoomedOut) 0.0 else 1.0, 0.0))

        // The gestures plugin is cast to its concrete type to reach these setters; several of the
        // flags turned off here are turned back on in the AnimalPath branch of onZoomLevelChanged.
        val gesturesPlugin = gestures as rc.p_2
        gesturesPlugin.o(true)
        gesturesPlugin.m(false)
        gesturesPlugin.q(false)
        gesturesPlugin.k(false)
        gesturesPlugin.l(false)
        gesturesPlugin.doubleTapToZoomInEnabled = false
        gesturesPlugin.doubleTouchToZoomOutEnabled = false
        gesturesPlugin.n(false)
        // Panning stays allowed on both axes while the zoom gestures stay off.
        gesturesPlugin.scrollMode = ScrollMode.HORIZONTAL_AND_VERTICAL
        (gestures as rc.p_2).u0.add(GestureListener(this))

        attribution.enabled = false

        // Map taps go to MapClickListener, which keeps a reference to this view.
        mapboxMap.addOnMapClickListener(MapClickListener(this))

        lifecycleOwner.lifecycleScope.launch {
            // Each animals emission rebuilds every pin from scratch.
            viewModel.animals.collect { animals -> updatePinOfSameSpecies(animals) }
        }
        lifecycleOwner.lifecycleScope.launch {
            // A new path reloads the whole style, because the route source and layers are added
            // only in the style-loaded callback.
            viewModel.pathData.collect { path -> reloadMapStyle(path) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.mapMode.collect { zoomLevel -> onZoomLevelChanged(zoomLevel) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.speciesFilter.collect { species -> onSpeciesChanged(species) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { loading -> setSelectedPinLoading(loading) }
        }
        lifecycleOwner.lifecycleScope.launch {
            // A style change reuses the current path value so that the route layers come back on
            // the new style.
            viewModel.mapStyle.collect { reloadMapStyle(viewModel.pathData.value) }
        }
        lifecycleOwner.lifecycleScope.launch {
            // Globe mode shows every pin, so a selection hides the others only in the other modes.
            viewModel.selectedAnimal.collect { animal ->
                if (currentZoomLevel != ScreenRoute.Globe) animal?.let(::highlightAnimal)
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            // A second collector on animals only reassigns the angles of pins that are on screen;
            // it runs in its own coroutine, apart from the rebuild collector above.
            viewModel.animals.collect { updatePinsPositions() }
        }
    }

    val pinCache = LinkedHashMap<Any, Any>()

    /**
     * Only AnimalView annotations are hidden; the origin bubble and any other annotation views
     * keep their visibility.
     */
    fun hideAllPins() {
        Logger2.appLogger.debug("Hide all animals")
        viewAnnotationManager.annotations.keys.forEach { view ->
            val animalPin = view as? AnimalView ?: return@forEach
            viewAnnotationManager.updateViewAnnotation(animalPin, optsHide)
        }
    }

    /**
     * Hides every pin except the one whose animal id matches and shows that one. If the shown
     * pin's alpha is outside -90..90 after an integer remainder by 360, its alpha is saved in
     * lastPosition and it turns to jitter(-20, 30). Example: alpha 200.7 gives 200 % 360 = 200,
     * which is outside the range, so lastPosition becomes 200 and the pin turns. Globe mode later
     * restores lastPosition.
     */
    fun highlightAnimal(animal: Animal) {
        viewAnnotationManager.annotations.keys.forEach { view ->
            val animalPin = view as? AnimalView ?: return@forEach
            if (animalPin.animal.id != animal.id) {
                viewAnnotationManager.updateViewAnnotation(animalPin, optsHide)
            } else {
                viewAnnotationManager.updateViewAnnotation(animalPin, optsShow)

                with(animalPin.viewModel) {
                    val alphaValue = alpha.floatValue.toInt()
                    if (!(alphaValue % 360 in -90..90)) {
                        lastPosition = alphaValue.toFloat()
                        rotateTo(jitter(min = -20f, max = 30f))
                    }
                }

            }
        }
    }

    /**
     * Compares each AnimalView's animal id with the given animal's id; a null animal compares
     * every id with null.
     */
    fun findPinFor(animal: Animal?): AnimalView? {
        return viewAnnotationManager.annotations.keys
            .filterIsInstance<AnimalView>()
            .find { it.animal.id == animal?.id }
    }

    /**
     * Re-enables or dims every pin for the new filter. Only in Globe mode does it also fly the
     * camera, for 2000 ms, to one located animal picked at random (all-animals filter) or to the
     * centre of the filtered animals' last locations. It returns without moving when there are no
     * locations or the random point is invalid. The same updatePinsPositions is passed to both
     * animator callbacks, so pin angles are recomputed when the animation reports back.
     */
    fun onSpeciesChanged(species: AnimalSpecies?) {
        Logger2.appLogger.debug("On Selected Animal Species Updated to $species")

        viewAnnotationManager.annotations.keys.forEach { view ->
            val animalPin = view as? AnimalView ?: return@forEach
            updatePinSelection(species, animalPin)
        }

        if (currentZoomLevel == ScreenRoute.Globe) {

            // Other filters keep only animals with the same species id; a null filter compares
            // each species id with null.
            val animalsToUse = if (species == allAnimals) viewModel.animals.value else viewModel.animals.value.filter { animal ->
                animal.species.id == species?.id
            }
            val locations = animalsToUse.mapNotNull { animal -> animal.lastLocation }
            val focusPoint =
                if (species == allAnimals) locations.randomOrNull()?.toPoint()?.takeIf { isValidPoint(it) } else centerOfPoints(
                    locations
                )
            if (focusPoint == null) return
            CameraOptions.Builder()
                .pitch(0.0)
                .bearing(0.0)
                .zoom(1.0)
                .padding(EdgeInsets(0.0, 0.0, 450.0, 0.0))
                .apply { if (isValidPoint(focusPoint)) center(focusPoint) }
                .build()
                .also { cameraOptions = it }
                .let { options ->
                    mapboxMap.flyTo(
                        options,
                        mapAnimationOptions { duration(2000L) },
                        CameraAnimatorListener(this, ::updatePinsPositions, ::updatePinsPositions)
                    )
                }

        }
    }

    /**
     * Tilts a pin by half a degree per callback while it slides sideways across the screen. Mostly
     * vertical moves are only recorded. Otherwise the side is taken from the pin's horizontal
     * centre against the screen centre, with a 50 px dead zone. The direction of travel and the
     * current alpha then choose whether alpha steps down or up by 0.5. Only AnimalView annotations
     * are handled.
     */
    override fun onViewAnnotationPositionUpdated(
        view: View,
        leftTopCoordinate: ScreenCoordinate,
        width: Double,
        height: Double
    ) {
        val animalPin = view as? AnimalView ?: return

        // The window width is read again on each callback, so rotation and resizing are taken into
        // account.
        val screenWidth = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(animalPin.context).bounds.width()
        val labelWidth = width.toInt()

        val viewModel = animalPin.viewModel

        // Vertical travel wins when |dy| > |dx|; saving the coordinate here keeps the next
        // callback's delta measured from this frame.
        if (abs(leftTopCoordinate.y - viewModel.lastCoordinate.y) > abs(leftTopCoordinate.x - viewModel.lastCoordinate.x)) {
            viewModel.lastCoordinate = leftTopCoordinate
            return
        }

        // This is the horizontal centre: left x plus half the width, in integer division. Example:
        // x 300, width 200 gives 400. On a 1080 px screen (centre 540), 400 < 490 means Left, 500
        // means Center and 600 > 590 means Right.
        val labelLeft = leftTopCoordinate.x + labelWidth / 2

        val view = when {
            labelLeft < screenWidth / 2 - 50 -> PinSide.Left
            labelLeft > screenWidth / 2 + 50 -> PinSide.Right
            else -> PinSide.Center
        }

        val lastPosition = viewModel.alpha.floatValue
        // Kotlin's remainder keeps the sign, so raw alpha -30.4 gives alphaValue -30 and 400.2
        // gives 40.
        val alphaValue = viewModel.alpha.floatValue.toInt() % 360

        when (view) {
            PinSide.Left -> {
                // Left side and moving right: alpha in -20..90 (or 270..380 with raw alpha above
                // -20) steps down by 0.5, and raw alpha in 90..210 steps up. Example: alpha 45.3
                // becomes rotateTo(44.8).
                if (leftTopCoordinate.x > viewModel.lastCoordinate.x) {
                    when {
                        alphaValue in -20..90 || (alphaValue in 270..380 && viewModel.alpha.floatValue > -20) -> viewModel.rotateTo(
                            lastPosition - .5f
                        )

                        viewModel.alpha.floatValue.toDouble() in 90.0..210.0 -> viewModel.rotateTo(lastPosition + .5f)
                    }
                }
            }

            PinSide.Right -> {
                // Right side and moving left: raw alpha in 150..270 is checked first and steps
                // down by 0.5; otherwise alpha in -20..90 or 270..380 steps up by 0.5.
                if (leftTopCoordinate.x < viewModel.lastCoordinate.x) {
                    when {
                        viewModel.alpha.floatValue.toDouble() in 150.0..270.0 -> viewModel.rotateTo(lastPosition - .5f)
                        alphaValue in -20..90 || alphaValue in 270..380 -> viewModel.rotateTo(
                            lastPosition + .5f
                        )
                    }
                }
            }

            // Pins near the centre keep their tilt, but their coordinate is still saved below.
            PinSide.Center -> {
            }
        }

        // Saved on every path that reaches here, so the next direction test compares with this
        // frame.
        viewModel.lastCoordinate = leftTopCoordinate
    }

    /**
     * Callers that set a new trackingPath must call this first, because it resets trackingPath to
     * null.
     */
    fun removeOriginBubble() {
        originBubble?.let(viewAnnotationManager::removeViewAnnotation)
        originBubble = null
        viewModel.trackingPath = null
    }

    fun showSelectedLabel() {
        // Does nothing when no animal is selected or its pin is not on the map.
        findPinFor(selectedAnimal)?.viewModel?.showBadge?.value = true
    }

    /**
     * Handles a tapped point on the selected animal's path. A tap on the current trackingPath
     * point, or with no selected animal, does nothing. Moving from the last location to another
     * point hides the pin's details. Moving from another point to the last location removes the
     * bubble, tracks the last location and shows the details. Any point other than the last
     * location that exactly equals a path record gets a new 800 x 800 bubble at that record.
     */
    fun selectPoint(point: Point) {
        if (point == viewModel.trackingPath?.toPoint()) return

        val selectedAnimal = selectedAnimal ?: return
        // isAlreadyPicked means the tap hit the animal's own last location; pointAlreadyInPicked
        // means that last location is what is being tracked now.
        val isAlreadyPicked = point == selectedAnimal.lastLocation?.toPoint()
        val pointAlreadyInPicked = viewModel.trackingPath == selectedAnimal.lastLocation
        val animalId = selectedAnimal.id

        if (pointAlreadyInPicked && !isAlreadyPicked) {
            val pin = viewAnnotationManager.annotations.keys.find {
                (it as? AnimalView)?.animal?.id == animalId
            }

            (pin as? AnimalView)?.setDetailsVisible(false)
        } else if (!pointAlreadyInPicked && isAlreadyPicked) {
            removeOriginBubble()
            viewModel.trackingPath = selectedAnimal.lastLocation
            viewAnnotationManager.annotations.keys.find {
                (it as? AnimalView)?.animal?.id == animalId
            }.let { pin ->
                (pin as? AnimalView)?.setDetailsVisible(true)
            }
        }

        if (!isAlreadyPicked) {
            val selectedPath = viewModel.pathData.value.records
            // Records match only by exact Point equality, so a tap that does not fall exactly on a
            // record shows no bubble.
            selectedPath.firstOrNull { point == it.toPoint() }?.let { record ->
                removeOriginBubble(); viewModel.trackingPath = record
                ViewAnnotationOptions.Builder()
                    .apply {
                        val recordPoint = record.toPoint()
                        // The geometry is set only for a valid point, so the options may leave the
                        // bubble without a position.
                        if (isValidPoint(recordPoint)) geometry(recordPoint)
                    }
                    .width(800.0)
                    .height(800.0)
                    .allowOverlap(true)
                    .variableAnchors(
                        listOf(ViewAnnotationAnchorConfig.Builder().anchor(ViewAnnotationAnchor.CENTER).build())
                    )
                    .also {
                        id = record.hashCode()
                    }
                    .build().let { opt ->
                        val isOrigin = record == viewModel.pathData.value.records.lastOrNull()
                        // Example: a day-counted animal with day 3 at the origin gives "Day 3 -
                        // Origin"; a null day shows as "Day 0", and other animals get the date as
                        // "MMM d".
                        val txt = if (this.selectedAnimal?.usesDayCount == true) {
                            "Day ${record.day ?: 0}"
                        } else {
                            record.date.formatAs("MMM d")
                        } + if (isOrigin) " - Origin" else ""
                        val testInfo = context
                            .composeContainer(txt, isOrigin = isOrigin)
                        // The layout size matches the 800 x 800 annotation size set above.
                        testInfo.layoutParams = FrameLayout.LayoutParams(800, 800)
                        testInfo.setClipChildren(false)
                        testInfo.setClipToPadding(false)
                        testInfo.clipToOutline = false
                        // On failure the error is logged and originBubble keeps its null from
                        // removeOriginBubble.
                        try {
                            viewAnnotationManager.addViewAnnotation(testInfo, opt)
                            originBubble = testInfo
                        } catch (e: Exception) {
                            Logger2.appLogger.error(e)
                        }
                    }
            }
        }
    }

    /**
     * Passed to every AnimalView as its tap callback. Globe and Zoom select the animal; Globe also
     * highlights the resulting selection. The list ignores taps, and the path screen treats a pin
     * tap as a tap on the animal's last location.
     */
    private fun onPinSelected(animal: Animal) {

        when (currentZoomLevel) {
            ScreenRoute.Globe -> {
                viewModel.selectAnimal(animal, true)
                selectedAnimal?.let(::highlightAnimal)
            }

            ScreenRoute.Zoom -> {
                viewModel.selectAnimal(animal, true)
            }

            ScreenRoute.AnimalsList -> {}
            ScreenRoute.AnimalPath -> {
                animal.lastLocation?.also { record ->
                    selectPoint(record.toPoint())
                }
            }
        }
    }

    /**
     * Moves the whole map into the state of one screen: pin visibility and flags, selection,
     * gesture flags and camera.
     */
    private fun onZoomLevelChanged(zoomLevel: ScreenRoute) {
        Logger2.appLogger.debug("Update Globe with Zoom $zoomLevel, animal: ${selectedAnimal?.name}")

        when (zoomLevel) {
            // Globe resets everything: the bubble is removed and the style reloads without a
            // callback, so no route layers are re-added. The selection is cleared, every pin is
            // shown, turned back to its saved lastPosition, unfocused and stripped of details and
            // badge, and the species filter is applied again. The camera then flies, over 2000 ms,
            // to the centre of the filtered species' located animals, or to the default view.
            ScreenRoute.Globe -> {
                removeOriginBubble()
                mapboxMap.loadMapStyle(viewModel.mapStyle.value, null)
                viewModel.setSelection(null, false)
                viewAnnotationManager.annotations.keys.forEach { view ->
                    val animalPin = view as? AnimalView ?: return@forEach
                    viewAnnotationManager.updateViewAnnotation(animalPin, optsShow)
                    val pinViewModel = animalPin.viewModel
                    pinViewModel.lastPosition?.let { pinViewModel.rotateTo(it) }
                    pinViewModel.isFocused.value = false
                    animalPin.setDetailsVisible(false)
                    pinViewModel.showBadge.value = false
                    updatePinSelection(selectedSpecies, animalPin)
                }
                val animalsToUse = viewModel.animals.value.filter { animal ->
                    animal.species.id == selectedSpecies?.id
                }.mapNotNull { it.lastLocation }
                val focusPoint = centerOfPoints(animalsToUse)
                cameraOptions = if (focusPoint != null && isValidPoint(focusPoint)) CameraOptions.Builder()
                    .pitch(0.0)
                    .bearing(0.0)
                    .zoom(1.0)
                    .padding(EdgeInsets(0.0, 0.0, 450.0, 0.0))
                    .center(focusPoint)
                    .build()
                else defaultCameraOptions(1.0, 0.0)
                mapboxMap.flyTo(
                    cameraOptions,
                    mapAnimationOptions { duration(2000L) },
                    CameraAnimatorListener(this, {}, {})
                )

            }

            // Zoom focuses the selected animal. A Stopped status sets isTracking, which gives zoom
            // 2, pitch 60 and a 400 dp bottom inset; any other status focuses the pin and uses
            // zoom 4, pitch 35 and no inset. The flight takes 1000 ms, and nothing happens when no
            // animal is selected.
            ScreenRoute.Zoom -> {
                removeOriginBubble()
                selectedAnimal?.also { animal ->
                    highlightAnimal(animal)
                    showSelectedLabel()
                    findPinFor(animal)?.also { pin -> pin.setHighlighted(true) }
                    findPinFor(animal)?.viewModel?.isEnabled?.value = true
                    val isTracking = animal.status == AnimalStatus.Stopped
                    viewModel.selectSpecies(animal.species)
                    if (!isTracking) {
                        findPinFor(selectedAnimal)?.also { pin -> pin.viewModel.isFocused.value = true }
                    }

                    val focusPoint = animal.lastLocation?.toPoint()?.takeIf { isValidPoint(it) }
                    CameraOptions.Builder()
                        .apply { focusPoint?.also { center(it) } }
                        .padding(EdgeInsets(0.0, 0.0, if (isTracking) {
                            context.dpToPx(400).toDouble()
                        } else 0.0, 0.0))
                        .zoom(if (isTracking) 2.0 else 4.0)
                        .pitch(if (isTracking) 60.0 else 35.0)
                        .bearing(0.0)
                        .build().also { cameraOptions = it }
                    hideMapControls()
                    mapboxMap.flyTo(cameraOptions, mapAnimationOptions { duration(1000L) })
                }
            }

            // AnimalPath enables only the selected animal's pin, unfocuses all pins and selects
            // its species. It opens the camera bounds to zoom 0..20, turns several gesture flags
            // on, and fits the camera to the path.
            ScreenRoute.AnimalPath -> {
                selectedAnimal?.also(::highlightAnimal)
                showSelectedLabel()
                selectedAnimal?.id?.also { animalId ->
                    viewAnnotationManager.annotations.keys.forEach { view ->
                        val pin = view as? AnimalView ?: return@forEach
                        if (pin.animal.id == animalId) {
                            pin.viewModel.isEnabled.value = true
                        } else {
                            pin.viewModel.isEnabled.value = false
                        }
                    }
                }
                viewAnnotationManager.annotations.keys.forEach { view ->
                    val pin = view as? AnimalView ?: return@forEach
                    pin.viewModel.isFocused.value = false
                }
                selectedAnimal?.species?.also {
                    viewModel.selectSpecies(it)
                }
                mapboxMap.setBounds(
                    CameraBoundsOptions.Builder()
                        .minZoom(0.0)
                        .maxZoom(20.0)
                        .build()
                )

                (gestures as rc.p_2).apply {
                    p(true)
                    o(true)
                    q(true)
                    k(true)
                    l(true)
                    m(true)
                }

                animateCameraToAnimals(selectedAnimal)
            }

            // The list hides all pins and zooms out to 0 with a 450 px bottom inset; pitch is not
            // set, so the current pitch stays.
            ScreenRoute.AnimalsList -> {
                hideAllPins()
                CameraOptions.Builder()
                    .zoom(0.0)
                    .bearing(0.0)
                    .padding(EdgeInsets(0.0, 0.0, 450.0, 0.0))
                    .build().also { cameraOptions = it }
                hideMapControls()
                mapboxMap.flyTo(cameraOptions, mapAnimationOptions { duration(1000L) })
            }

        }
    }

    /**
     * Picks the zoom from the largest distance, in metres, between any two path records. The pair
     * loop is quadratic in the record count. The when takes the first matching range, so exactly
     * 600 m gives 18. An empty or single-record path gives distance 0 and zoom 18. Example: 8,000
     * m falls in 1000..10000 and gives zoom 14. The camera centres on the animal's last location
     * only when it is valid; otherwise the centre stays. The default duration is 5000 ms when
     * pathData is the same object as PathData.DEFAULT, otherwise 2500 ms.
     */
    fun animateCameraToAnimals(
        animal: Animal?,
        insets: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
        durationMs: Long = if (viewModel.pathData.value === PathData.DEFAULT) 5000L else 2500L,
    ) {
        val locations = viewModel.pathData.value.records.map { it.geoPoint.toLocation() }
        // Largest distance between any two points of the path.
        var maxDistance = 0f
        for (i in locations.indices) {
            for (j in i + 1 until locations.size) {
                val distance = locations[i].distanceTo(locations[j])
                if (distance > maxDistance) {
                    maxDistance = distance
                }
            }
        }
        val distance = maxDistance.toDouble()
        Logger2.appLogger.debug("distance : $distance")
        val zoom = when (distance) {
            in 0.0..600.0 -> 18.0
            in 600.0..1000.0 -> 16.0
            in 1000.0..10000.0 -> 14.0
            in 10000.0..20000.0 -> 11.0
            in 20000.0..50000.0 -> 10.0
            in 50000.0..100000.0 -> 9.0
            else -> 8.0
        }
        val focusPoint = animal?.lastLocation?.toPoint()?.takeIf { isValidPoint(it) }
        CameraOptions.Builder()
            .apply { focusPoint?.also { center(it) } }
            .padding(insets)
            .zoom(zoom)
            .pitch(40.0)
            .bearing(0.0)
            .build().also { cameraOptions = it }
        mapboxMap.flyTo(cameraOptions, mapAnimationOptions { duration(durationMs) })
    }

    /**
     * A pin is enabled and highlighted when its species id matches or the filter is allAnimals;
     * otherwise it is disabled and unhighlighted. A null filter disables every pin whose species
     * id is not null.
     */
    private fun updatePinSelection(species: AnimalSpecies?, animalPin: AnimalView) {
        val sameSpecies = animalPin.animal.species.id == species?.id
        val pinViewModel = animalPin.viewModel
        if (!sameSpecies && species != allAnimals) {
            pinViewModel.isEnabled.value = false
            animalPin.setHighlighted(false)
        } else {
            pinViewModel.isEnabled.value = true
            animalPin.setHighlighted(true)
        }
    }

    private fun setSelectedPinLoading(loading: Boolean) {
        // The loading indicator applies only to the selected animal's pin.
        findPinFor(selectedAnimal)?.setIsLoading(loading)
    }

    /**
     * Reassigns angles for the AnimalView pins now on screen. With no filter or the all-animals
     * filter every on-screen pin counts; otherwise the species object itself must equal the
     * filter. New angles are matched back to pins by animal id.
     */
    private fun updatePinsPositions() {
        val selectedSpecies = selectedSpecies
        val visiblePins = viewAnnotationManager.annotations.keys.filter { view ->
            if (view is AnimalView) {
                if (selectedSpecies == null || selectedSpecies == allAnimals) {
                    view.onScreen
                } else {
                    view.animal.species == selectedSpecies && view.onScreen
                }
            } else {
                false
            }
        }
        val visibleAnimals = visiblePins.map { (it as AnimalView).animal }
        mapboxMap.cameraState.zoom
        val angles = computePinAngles(visibleAnimals)
        for (pinAngle in angles) {
            val pin = visiblePins.firstOrNull { (it as AnimalView).animal.id == pinAngle.animalId } as AnimalView?
            pin?.angle = pinAngle.angle
        }
    }

    /**
     * Sorts animals with DistanceComparator and gives each located animal an angle; animals
     * without a location get no entry. The neighbour count includes the animal itself, so a lone
     * animal counts 1. Clustered animals get jitter(0, 360/(n+1)) plus a running offset that grows
     * by 360/n per clustered animal and resets after a lone one. Example: three neighbouring
     * animals in a row get offsets 0, 120 and 240 on top of a 0..90 jitter. Lone animals get a
     * random angle: -70..70 above latitude 30, 110..250 below -30, else 0..360.
     */
    private fun computePinAngles(animals: List<Animal>): List<PinAngle> {
        val locationDistance = LocationDistance()
        if (animals.isEmpty()) return emptyList()
        val sortedAnimals = animals.sortedWith(DistanceComparator(locationDistance, animals))
        val angles = ArrayList<PinAngle>()
        var offsetAngle = 0f
        for (animal in sortedAnimals) {
            val currentLocation = animal.lastLocation ?: continue
            val pointCoordinate = currentLocation.toPoint()

            // 150,000 m is the neighbour radius, the same one updatePinOfSameSpecies uses for pin
            // sizes.
            val alreadyExist = sortedAnimals.filter { it.lastLocation != null }.count { other ->
                LocationDistance.distanceBetween(currentLocation.geoPoint, other.lastLocation!!.geoPoint) < 150_000f
            }

            val angle = when {
                // Animals close to each other are spread around the circle.
                alreadyExist > 1 -> jitter(min = 0f, max = 360f / (alreadyExist + 1))
                pointCoordinate.latitude() > 30 -> Random.nextFloat() * 140f - 70f
                pointCoordinate.latitude() < -30 -> Random.nextFloat() * 140f + 110f
                else -> Random.nextFloat() * 360f
            }

            if (alreadyExist > 1) {
                angles.add(PinAngle(animal.id, angle + offsetAngle))
                offsetAngle = 360f / alreadyExist + offsetAngle
            } else {
                angles.add(PinAngle(animal.id, angle))
                offsetAngle = 0f
            }
        }
        return angles
    }

    /**
     * Rebuilds every pin: all view annotations, the origin bubble among them, and all circle
     * annotations are removed before one AnimalView per animal is added. Pin size grows with
     * crowding: more than four neighbours within 150 km picks 250..300, otherwise 190..240, both
     * inclusive. The annotation is that value times 5 and the view's layout is the value itself;
     * example: 200 gives a 1000 x 1000 annotation around a 200 x 200 view. Afterwards the
     * mode-specific state is applied again, since new pins start with default flags.
     */
    private fun updatePinOfSameSpecies(list: List<Animal>) {
        val animals = list
        viewAnnotationManager.removeAllViewAnnotations()
        annotationHolder.circleAnnotationManager?.deleteAll()
        val showDetails = viewModel.isSearching.value
        val hideForOverview = currentZoomLevel == ScreenRoute.AnimalsList
        val animalLoc = animals.filter { animal -> animal.lastLocation != null }

        if (animalLoc.isEmpty()) {
            Logger2.appLogger.debug("No animal tracked")
        } else {
            mapboxMap.cameraState.zoom
            val angles = computePinAngles(animals)

            val offset = 5.0

            viewAnnotationManager.removeAllViewAnnotations()

            for (index in animals.indices) {
                val animal = animals[index]

                // An animal without a location measures 0 to every other animal, so its count
                // equals the number of located animals.
                val alreadyExist = animalLoc.count { aLoc ->
                    val sLoc = animal.lastLocation?.geoPoint
                    val nLoc = aLoc.lastLocation?.geoPoint
                    val distance = if (sLoc != null) {
                        val location = sLoc.toLocation()
                        if (nLoc != null) location.distanceTo(nLoc.toLocation()) else 0f
                    } else {
                        0f
                    }
                    distance < 150_000f
                }

                val tillingAngle = if (alreadyExist > 4) {
                    Random.nextInt(250..300)
                } else {
                    Random.nextInt(190..240)
                }
                val annotationSize = tillingAngle * offset

                val point = animal.lastLocation?.toPoint()
                val opt = viewAnnotationOptions {
                    if (point != null && isValidPoint(point)) {
                        geometry(point)
                    }
                    width(annotationSize)
                    height(annotationSize)
                    allowOverlap(true)
                    annotationAnchor {
                        anchor(ViewAnnotationAnchor.CENTER)
                    }
                    // Pins are created hidden while the list screen is showing.
                    visible(!hideForOverview)
                }

                AnimalView(animal, tillingAngle, showDetails, ::onPinSelected, context).apply {
                    val animalId = animal.id
                    // The view id comes from the animal id's hash, so rebuilding gives each animal
                    // the same view id.
                    id = animalId.hashCode()
                    layoutParams = FrameLayout.LayoutParams(tillingAngle, tillingAngle)
                    setClipChildren(false)
                    setClipToPadding(false)
                    clipToOutline = false

                    // Angles are only computed for located animals, so an animal without a
                    // location keeps its default angle.
                    val pinAngle = angles.firstOrNull { it.animalId == animalId }
                    // Animals without a location have no computed angle and keep the AnimalView
                    // default.
                    if (pinAngle != null) angle = pinAngle.angle
                    // On the path screen the selected pin stays enabled when its last location is
                    // what is being tracked.
                    if (animal == selectedAnimal && currentZoomLevel == ScreenRoute.AnimalPath && viewModel.trackingPath == animal.lastLocation) {
                        this.viewModel.isEnabled.value = true
                    }
                    try {
                        viewAnnotationManager.addViewAnnotation(this@apply, opt)
                    } catch (e: Exception) {
                        Logger2.appLogger.error(e)
                    }
                }
            }
        }

        // Registered after the pins exist, so their position updates reach
        // onViewAnnotationPositionUpdated.
        viewAnnotationManager.addOnViewAnnotationUpdatedListener(this)
        // The following steps apply the current screen to the fresh pins: highlight outside Globe,
        // focus and badge in Zoom, hide in the list, and the species filter (which may fly the
        // camera) in Globe.
        if (currentZoomLevel != ScreenRoute.Globe) selectedAnimal?.also { animal ->
            highlightAnimal(animal)
        }
        if (currentZoomLevel == ScreenRoute.Zoom) {
            selectedAnimal?.also { a ->
                highlightAnimal(a)
                findPinFor(a)?.setHighlighted(true)
                findPinFor(a)?.viewModel?.isEnabled?.value = true
                showSelectedLabel()
                if (a.status != AnimalStatus.Stopped) {
                    findPinFor(selectedAnimal)?.also { pin -> pin.viewModel.isFocused.value = true }
                }
            }
        }
        if (currentZoomLevel == ScreenRoute.AnimalsList) {
            hideAllPins()
        }
        if (currentZoomLevel == ScreenRoute.Globe) selectedSpecies?.also { s ->
            onSpeciesChanged(s)
        }
    }

    /**
     * OUTDOORS is loaded as SATELLITE_STREETS, and the style actually loaded is the one passed on
     * to addRouteLayers.
     */
    private fun reloadMapStyle(path: PathData) {
        val puckBitmap = puckBitmap
        val style = if (viewModel.mapStyle.value == MapStyle.OUTDOORS) MapStyle.SATELLITE_STREETS else viewModel.mapStyle.value
        mapboxMap.loadMapStyle(style) { loadedStyle ->
            addRouteLayers(puckBitmap, this, path, style, loadedStyle)
        }
    }

    /**
     * Any exception from the base touch handling is swallowed and the event is reported as not
     * handled.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        try {
            super.onTouchEvent(event)
        } catch (e: Exception) {
            false
        }

    companion object {
        /**
         * These options carry only visibility, so updating a pin with them shows or hides it while
         * keeping its position and size.
         */
        private val optsHide = ViewAnnotationOptions.Builder()
            .visible(false)
            .build()

        private val optsShow = ViewAnnotationOptions.Builder()
            .visible(true)
            .build()

        /**
         * Picks the style URI by the enum's ordinal, so reordering MapStyle changes which style
         * each value loads; an ordinal past 11 throws NoWhenBranchMatchedException. A null
         * callback just loads the style.
         */
        fun MapboxMap.loadMapStyle(mapStyle: MapStyle, onStyleLoaded: ((Style) -> Unit)?) {
            val styleUri = when (mapStyle.ordinal) {
                0 -> "mapbox://styles/example-account/cluqtm096008801qz9p59fwn8"
                1 -> "mapbox://styles/example-account/cluqtjujb00bz01pbhzcje8l7"
                2 -> "mapbox://styles/example-account/cluquayh600sw01qq5jnt6v5c"
                3 -> "mapbox://styles/example-account/clsafms3d015p01qs0hc6g7y8"
                4 -> "mapbox://styles/example-account/clur3djvn00y401r2avk511u8"
                5 -> "mapbox://styles/example-account/cluts8v4k002z01p5evl22nu8"
                6 -> "mapbox://styles/example-account/clur2xk1a00cp01pbfgdhf18x"
                7 -> "mapbox://styles/example-account/clusbr9s500c801mp1dro7m15"
                8 -> "mapbox://styles/example-account/clutmosah002j01pj0dhi24da"
                9 -> "mapbox://styles/example-account/clutuewg2003m01r01cm14lr6"
                10 -> "mapbox://styles/example-account/clur387yf00tb01nt0pq6gvrl"
                11 -> "mapbox://styles/example-account/cm2l5s3wd00a701qh16uad2ao"
                else -> throw NoWhenBranchMatchedException()
            }
            loadStyle(style(styleUri) { }) { style -> onStyleLoaded?.invoke(style) }
        }

        /**
         * Adds the route to a freshly loaded style: the waypoint image, the path line source and
         * its gradient layer, then the waypoint source and its symbol layer. Each source is bound
         * before the layer that names it, and the image is added before the symbol layer that uses
         * it.
         */
        private fun addRouteLayers(
            bitmap: Bitmap,
            mapView: AnimalsMapFragment,
            path: PathData,
            mapStyle: MapStyle,
            style: Style
        ) {
            // This id is the one the waypoint symbol layer uses as its icon.
            style.addImage("WAYPOINT_IMAGE", bitmap)

            mapView.selectedAnimal?.also { animal ->
                mapView.lifecycleOwner.lifecycleScope.launch {
                }
            }

            createGeoJsonSource("PATH_SOURCE_ID") {
                geometry(path.line)
            }.bindTo(style)

            // Outside OUTDOORS the gradient runs from pathColor at 20% alpha to full pathColor.
            val startColor = when (mapStyle) {
                MapStyle.OUTDOORS -> Color(0x3307ED07)
                else -> AppColors.pathColor.copy(alpha = .2f)
            }

            val endColor = when (mapStyle) {
                MapStyle.OUTDOORS -> Color(0xFF07ED07)
                else -> AppColors.pathColor
            }

            // lineProgress goes from 0 at the line's start to 1 at its end, so the colour blends
            // along the path from startColor to endColor.
            lineLayer("PATH_LAYER_ID", "PATH_SOURCE_ID") {
                lineGradient(
                    interpolate {
                        linear()
                        lineProgress()
                        stop {
                            literal(0.0)
                            color(startColor.toArgb())
                        }
                        stop {
                            literal(1.0)
                            color(endColor.toArgb())
                        }
                    }
                )
            }.bindTo(style)

            // Index 0 is flagged IS_LAST_LOCATION and the last index IS_ORIGIN, so a one-record
            // path has both flags on its only feature. Feature ids are "waypoint-" plus the index.
            val features = ArrayList<Feature>()
            val locations = path.records
            for (index in locations.indices) {
                val record = locations[index]
                val origin = index == locations.lastIndex
                val lastLocation = index == 0
                val feature = Feature.fromGeometry(record.toPoint(), null, "waypoint-$index")
                feature.addBooleanProperty("IS_ORIGIN", origin)
                feature.addBooleanProperty("IS_LAST_LOCATION", lastLocation)
                features.add(feature)
            }

            geoJsonSource("WAYPOINT_SOURCE_ID") {
                featureCollection(FeatureCollection.fromFeatures(features))
            }.bindTo(style)

            symbolLayer("WAYPOINT_LAYER_ID", "WAYPOINT_SOURCE_ID") {
                iconImage("WAYPOINT_IMAGE")
                iconAllowOverlap(true)
            }.bindTo(style)

            // Shows the selected animal's badge again once the route is on the new style.
            mapView.showSelectedLabel()
        }
    }
}
