/*
 * Packs many small callbacks into one Function1 class: the selector chooses a branch, and each
 * branch casts the three stored values (captured, state, extra) and the call argument to the types
 * it needs. The branches cover a wide mix of work: fragment wiring after view binding, drawing
 * hosted Android views, lifecycle and back-press registration, saveable-state keys, drag-and-drop
 * targeting, navigation entries, enter/exit layer transforms, undelivered channel elements, scroll
 * cancellation, layout placement, a map flyTo, lazy-list scrolling, text-field updates and
 * drawing, and animate-to-target jobs. The stored values never change after construction, so one
 * instance always behaves the same way. Callers must pair each selector with values of the
 * matching types, because a mismatch fails only when invoke runs.
 */
package app.ui.lambda

import activity.BackDispatcher
import android.animation.Animator
import android.content.Context
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import animation.AnimatedItem
import animation.EnterExitState
import animation.EnterTransition
import animation.ExitTransition
import animationcore.AnimatedValue
import animators.CameraAnimator
import animators.CameraBearingAnimator
import animators.CameraCenterAnimator
import animators.CameraPaddingAnimator
import animators.CameraPitchAnimator
import animators.CameraZoomAnimator
import backhandling.BackCallback
import cameraanimation.CameraAnimationsPlugin
import cameraanimation.CameraAnimationsPluginImpl
import cameraanimation.CameraAnimatorOptions
import cameraanimation.CameraAnimatorType
import cameraanimation.CameraAnimatorsFactory
import cameraanimation.CameraTransform
import cameraanimation.FlyToCenterEvaluator
import cameraanimation.FlyToZoomEvaluator
import animation.MapAnimationOptions
import channels.BufferedChannel
import channels.ChannelMarkers
import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.util.CameraOptionsUtils
import contexts.CoroutineContext
import coroutines.Coroutines
import coroutines.Job
import dragbounds.NodeBounds
import draganddrop.DragAndDropNode
import dragevents.DragAndDropEvent
import drawscope.DrawScope
import drawscope.Fill
import editing.EditProcessor
import effects.CallbackDisposal
import geometry.Offsets
import graphics.Brush
import graphics.CanvasConversions
import graphics.Colors
import graphics.ComposeCanvas
import graphics.GraphicsLayerScope
import graphics.Path
import graphics.Shadow
import graphics.TransformOrigin
import input.OffsetMapping
import input.TextFieldValue
import input.TextInputSession
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope
import layoutmodifiers.OffsetNode
import layoutmodifiers.OffsetPxNode
import layoutmodifiers.PaddingNode
import layoutmodifiers.PaddingValuesNode
import layoutmodifiers.PathRangeAction
import layoutmodifiers.RowColumnMeasureHelper
import layoutmodifiers.RowColumnMeasureResult
import lazylayout.ItemPlacement
import lazylist.LazyItemProvider
import lazylist.LazyListState
import lazylist.ScrollToIndexBlock
import lifecycleeffects.EffectDisposal
import lifecycleeffects.EventCallbackObserver
import lifecycleeffects.EventStateObserver
import lifecycleeffects.LifecycleEffectHandler
import lifecycleeffects.ObserverRemoval
import material.AnimateToTarget
import material.CompletionCallback
import material.TargetState
import mathconstants.MathConstants
import navgraph.GraphNode
import navgraph.GraphSpec
import navhost.NavHostState
import navigation.BackStackEntry
import navigator.ComposeNavigator
import node.NodeOwners
import node.TraversableNode
import node.TraversalAction
import offsets.OffsetPacking
import packing.Packing
import platform.ComposeHostView
import platform.DragAndDropManagerImpl
import ranges.Ranges
import reflection.PropertyGetter
import runtime.MutableState
import saveable.RegistryHolder
import saveable.SaveableStateHolderImpl
import scopes.ContextScope
import scopes.UndeliveredElements
import scrolling.BringIntoViewNode
import scrolling.ScrollScope
import selects.SelectImplementation
import selects.SelectInstance
import snapshots.SnapshotList
import text.AnnotatedString
import text.MultiParagraph
import text.TextRanges
import textfield.TextFieldState
import textfield.ValueChangeCallback
import textstyle.TextDecoration
import textstyle.UnspecifiedForeground
import units.Density
import units.IntOffset
import valueclasses.IntValues
import viewbinding.ViewBinding

/**
 * The type of each value is checked only inside invoke, so an instance built with the wrong types
 * for its selector is created without error and throws ClassCastException on first call. Selectors
 * 0 to 26 each have an explicit branch, and every other selector value uses the final
 * animate-to-target branch.
 */
@Suppress("UNCHECKED_CAST")
class MultiLambda(
    val captured: Any?,
    val state: Any?,
    val extra: Any?,
    val selector: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Puts the arguments in the slots branch 3 reads: callback goes to captured, owner to state
     * and handler to extra.
     */
    constructor(
        owner: LifecycleOwner,
        handler: LifecycleEffectHandler,
        callback: Function1<Any?, Any?>
    ) : this(callback, owner, handler, 3)

    /**
     * Puts the arguments in the slots branch 21 reads: items go to captured, focused to state and
     * placementState to extra.
     */
    constructor(
        items: ArrayList<*>,
        focused: ItemPlacement?,
        flag: Boolean,
        placementState: MutableState<*>
    ) : this(items, focused, placementState, 21)

    /**
     * Most branches use p1, but branches 2, 3, 4, 7, 9 and 13 ignore it. The return type depends
     * on the branch: Unit, Boolean, a disposal object, a TraversalAction, a TransformOrigin or a
     * Cancelable.
     */
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                val view = p1 as View
                // The binding comes from the tag stored on the view under this fixed key. If no
                // binding is stored there, the cast throws before the callback runs.
                val binding = view.getTag(2131361895) as ViewBinding
                (captured as Function1<Any?, Any?>).invoke(binding)

                // Only a ViewGroup can contain child views, so a plain View skips the
                // fragment-container pass after the callback has run.
                val viewGroup = view as? ViewGroup
                if (viewGroup != null) {
                    // A fragment's childFragmentManager takes precedence. When state is null, the
                    // activity's supportFragmentManager is used instead. If extra is not a
                    // FragmentActivity, a null manager is passed on.
                    val fragmentManager = (state as Fragment?)?.childFragmentManager
                        ?: ((extra as Context?) as? FragmentActivity)?.supportFragmentManager
                    forEachFragmentContainerView(viewGroup, FragmentContainerAction(fragmentManager, 0))
                }
                Unit
            }
            1 -> {
                // Branch 1 draws a hosted Android View into the current Compose draw canvas.
                val canvas = (p1 as DrawScope).drawContext.canvas
                val holder: AndroidViewHolder = captured as ViewFactoryHolder
                // The visibility is checked on the captured holder, but the draw call goes to the
                // holder stored in extra. Drawing is skipped entirely when the visibility equals
                // 8.
                if (holder.view.visibility != 8) {
                    holder.isDrawing = true
                    // Nothing is drawn when y on the state object is null, although isDrawing is
                    // still set and then reset.
                    val owner = (state as androidx.compose.ui.node.a_2).y
                    if (owner != null) {
                        // View.draw needs an android.graphics.Canvas, so the Compose canvas is
                        // converted to one first.
                        val nativeCanvas = CanvasConversions.toNativeCanvas(canvas)
                        owner.androidViewsHandler
                        (extra as ViewFactoryHolder).draw(nativeCanvas)
                    }
                    holder.isDrawing = false
                }
                Unit
            }
            2 -> {
                // Branch 2 registers an observer that is built with the mutable state, so
                // lifecycle events can be written into it.
                val mutableState = extra as MutableState<Any?>
                val event = state as androidx.lifecycle.m_2
                val observer = EventStateObserver(0, event, mutableState)
                val owner = captured as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // The returned ObserverRemoval holds the same owner and observer, which lets the
                // caller undo the registration later.
                ObserverRemoval(0, owner, observer)
            }
            3 -> {
                // A new ref is created on every call and shared by the observer and the disposal,
                // so both read and write the same slot.
                val ref = Ref.ObjectRef<Any?>()
                val handler = extra as LifecycleEffectHandler
                val callback = captured as Function1<Any?, Any?>
                val observer = EventCallbackObserver(0, ref, handler, callback)
                val owner = state as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                EffectDisposal(owner, observer, ref, 0)
            }
            4 -> {
                val holder = captured as SaveableStateHolderImpl
                // Each key may be registered only once at a time. For example, registering "row"
                // again while it is still in registryHolders throws "Key row was used multiple
                // times".
                if (holder.registryHolders.containsKey(state)) {
                    throw IllegalArgumentException("Key $state was used multiple times ")
                }
                // Any saved state for the key is removed before the new registry holder is stored,
                // so the key never has both entries at once.
                holder.savedStates.remove(state)
                val registryHolders = holder.registryHolders
                val registryHolder = extra as RegistryHolder
                registryHolders.put(state, registryHolder)
                // The disposal is given the holder and the key, so it can act on the same map
                // entry later.
                EffectDisposal(registryHolder, holder, state, 1)
            }
            5 -> {
                // Branch 5 runs for each node during a traversal and collects whether any node
                // accepted the transfer.
                val node = p1 as DragAndDropNode
                val anyAccepted = captured as Ref.BooleanRef
                val previous = anyAccepted.element
                // A node that accepts the transfer is added to interestedNodes on the manager
                // owned by the extra node, and branch 6 checks this set later.
                val accepted = node.acceptDragAndDropTransfer(state as DragAndDropEvent)
                if (accepted) {
                    ((NodeOwners.requireOwner(extra as DragAndDropNode) as ComposeHostView)
                        .dragAndDropManager as DragAndDropManagerImpl).interestedNodes.add(node)
                }
                // The results are combined with OR, so once one node accepts, the flag stays true.
                // For example, the sequence false, true, false ends with the flag true.
                anyAccepted.element = accepted or previous
                // The branch returns true for every node, whatever the node answered.
                true
            }
            6 -> {
                // Branch 6 searches for the first interested drag-and-drop node that contains the
                // drag pointer.
                val child = p1 as TraversableNode
                if (child is DragAndDropNode) {
                    if (((NodeOwners.requireOwner(state as DragAndDropNode) as ComposeHostView)
                            .dragAndDropManager as DragAndDropManagerImpl).interestedNodes.contains(child)
                    ) {
                        val dragEvent = (extra as DragAndDropEvent).dragEvent as DragEvent
                        // The raw DragEvent x and y values are packed into one offset and tested
                        // against the child's bounds.
                        if (NodeBounds.containsPosition(child, OffsetPacking.pack(dragEvent.x, dragEvent.y))) {
                            (captured as Ref.ObjectRef<Any?>).element = child
                            // The first match is stored in the ref and the walk stops, so any
                            // later nodes that also match are never recorded.
                            return TraversalAction.CancelTraversal
                        }
                    }
                }
                // Nodes that are not DragAndDropNode, are not interested, or lie outside the
                // pointer all let the walk go on.
                TraversalAction.ContinueTraversal
            }
            7 -> {
                val entry = state as BackStackEntry
                val entries = captured as SnapshotList<Any?>
                // The entry is added to the snapshot list before the disposal object that holds
                // the navigator, the entry and the list is built.
                entries.add(entry)
                val navigator = extra as ComposeNavigator
                EffectDisposal(navigator, entry, entries, 2)
            }
            8 -> {
                val node = p1 as GraphNode
                val secondSpec = extra as GraphSpec
                // All resolution work is passed to NavHostState, using the node and both graph
                // specs.
                NavHostState.resolveSpec(captured as NavHostState, node, state as GraphSpec, secondSpec)
            }
            9 -> {
                val entries = captured as SnapshotList<Any?>
                val item = extra as AnimatedItem
                // Unlike branch 7, this branch adds nothing to the list. It only returns a
                // disposal built from the list, the key in state and the animated item.
                EffectDisposal(entries, state, item, 3)
            }
            10 -> {
                // Branch 10 sets the layer's alpha, scale and transform origin from optional
                // animated values.
                val layerScope = p1 as GraphicsLayerScope
                val alpha = captured as AnimatedValue<*>?
                layerScope.alpha = if (alpha != null) (alpha.value as Number).toFloat() else 1.0f
                val scale = state as AnimatedValue<*>?
                layerScope.scaleX = if (scale != null) (scale.value as Number).toFloat() else 1.0f
                // The one scale value is used for both axes, so the layer always scales evenly.
                layerScope.scaleY = if (scale != null) (scale.value as Number).toFloat() else 1.0f
                val transformOrigin = extra as AnimatedValue<*>?
                layerScope.transformOrigin =
                    if (transformOrigin != null) (transformOrigin.value as TransformOrigin).packedValue else TransformOrigin.Center
                Unit
            }
            11 -> {
                // The choice of origin depends on the ordinal of the enter/exit state.
                val ordinal = (p1 as EnterExitState).ordinal
                val enter = state as EnterTransition
                val exit = extra as ExitTransition
                val origin: TransformOrigin? = when (ordinal) {
                    // Ordinal 0 prefers the enter transition's scale origin and ordinal 2 prefers
                    // the exit transition's. Each falls back to the other transition's origin, and
                    // ordinal 1 uses the captured origin as it is.
                    0 -> enter.data.scale?.let { TransformOrigin(it.transformOrigin) }
                        ?: exit.data.scale?.let { TransformOrigin(it.transformOrigin) }
                    1 -> captured as TransformOrigin?
                    2 -> exit.data.scale?.let { TransformOrigin(it.transformOrigin) }
                        ?: enter.data.scale?.let { TransformOrigin(it.transformOrigin) }
                    else -> throw NoWhenBranchMatchedException()
                }
                // When no transition supplies an origin, the result is TransformOrigin.Center.
                TransformOrigin(origin?.packedValue ?: TransformOrigin.Center)
            }
            12 -> {
                // The NO_ELEMENT marker means there is nothing to hand back, so the
                // undelivered-element handler is skipped.
                if (captured !== ChannelMarkers.NO_ELEMENT) {
                    val channel = state as BufferedChannel
                    val context = (extra as SelectInstance as SelectImplementation).context
                    // Any exception thrown by the channel's onUndeliveredElement handler is caught
                    // and returned here.
                    val exception = UndeliveredElements.callUndeliveredElementCatchingException(
                        channel.onUndeliveredElement, captured, null
                    )
                    if (exception != null) {
                        // A caught exception goes to the select instance's coroutine context
                        // handler, so invoke itself returns normally.
                        Coroutines.handleCoroutineException(exception, context)
                    }
                }
                Unit
            }
            13 -> {
                val dispatcher = captured as BackDispatcher
                val owner = state as LifecycleOwner
                val callback = extra as BackCallback
                // The callback is registered against the owner's lifecycle, and a CallbackDisposal
                // wrapping the callback is returned.
                dispatcher.addCallback(owner, callback)
                CallbackDisposal(callback, 5)
            }
            14 -> {
                val delta = (p1 as Number).toFloat()
                // The sign maps the scroll delta onto the scroll direction. Multiplying the
                // scrolled amount by the same sign turns the consumed value back into the delta's
                // frame, so the two can be compared.
                val direction = if ((captured as BringIntoViewNode).reverseDirection) 1.0f else -1.0f
                val consumed = (state as ScrollScope).scrollBy(direction * delta) * direction
                // A partial scroll cancels the animation. For example, with delta 10 and
                // reverseDirection false, scrollBy(-10) might return -6. The consumed value is
                // then 6, which is less than 10, so the job is cancelled.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")"
                    val job = extra as Job
                    val cancellationException = CancellationException(message)
                    cancellationException.initCause(null)
                    job.cancel(cancellationException)
                }
                Unit
            }
            15 -> {
                // This branch does the same work as branch 12, but it has no marker check and
                // takes its coroutine context directly from extra.
                val exception = UndeliveredElements.callUndeliveredElementCatchingException(
                    captured as Function1<Any?, Any?>, state, null
                )
                if (exception != null) {
                    Coroutines.handleCoroutineException(exception, extra as CoroutineContext)
                }
                Unit
            }
            16 -> {
                // Branch 16 places the child at the node's x and y offsets, converted to pixels.
                val scope = p1 as PlacementScope
                val node = captured as OffsetNode
                val density: Density = extra as MeasureScope
                val placeable = state as Placeable
                // When rtlAware is set, placeRelative is used, which mirrors x in right-to-left
                // layouts. Otherwise place keeps x as it is.
                if (node.rtlAware) {
                    PlacementScope.placeRelative(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                } else {
                    PlacementScope.place(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                }
                Unit
            }
            17 -> {
                val scope = p1 as PlacementScope
                val node = captured as OffsetPxNode
                // The offset lambda runs at placement time, so it sees the current MeasureScope
                // values each time the layout is placed.
                val offset = (node.offset.invoke(state as MeasureScope) as IntOffset).packedValue
                val placeable = extra as Placeable
                if (node.rtlAware) {
                    // The high 32 bits of the packed value hold x and the low 32 bits hold y.
                    // Taking the low 32 bits with toInt keeps the sign, so y = -1 stored as
                    // 0xFFFFFFFF gives back -1.
                    PlacementScope.placeRelativeWithLayer(
                        scope, placeable, (offset shr 32).toInt(), (offset and 0xFFFFFFFFL).toInt()
                    )
                } else {
                    PlacementScope.placeWithLayer(
                        scope, placeable, (offset shr 32).toInt(), (offset and 0xFFFFFFFFL).toInt(), null, 12
                    )
                }
                Unit
            }
            18 -> {
                val scope = p1 as PlacementScope
                val node = captured as PaddingNode
                val density: Density = extra as MeasureScope
                val placeable = state as Placeable
                if (node.rtlAware) {
                    // The start and top padding are rounded to pixels and used as the child's
                    // position. Placement is relative or absolute depending on rtlAware, as in
                    // branch 16.
                    PlacementScope.placeRelative(scope, placeable, density.roundToPx(node.start), density.roundToPx(node.top))
                } else {
                    PlacementScope.place(scope, placeable, density.roundToPx(node.start), density.roundToPx(node.top))
                }
                Unit
            }
            19 -> {
                val scope = p1 as PlacementScope
                val node = extra as PaddingValuesNode
                val paddingValues = node.paddingValues
                val measureScope = state as MeasureScope
                // The left padding is worked out from the layout direction, so start or end
                // padding is already mapped to a side here. That is why plain place is used below
                // rather than placeRelative.
                val left = measureScope.roundToPx(paddingValues.calculateLeftPadding(measureScope.layoutDirection))
                val top = measureScope.roundToPx(node.paddingValues.calculateTopPadding())
                PlacementScope.place(scope, captured as Placeable, left, top)
                Unit
            }
            20 -> {
                val scope = p1 as PlacementScope
                val layoutDirection = (extra as MeasureScope).layoutDirection
                val measureResult = state as RowColumnMeasureResult
                (captured as RowColumnMeasureHelper).placeHelper(scope, measureResult, 0, layoutDirection)
                Unit
            }
            21 -> {
                val scope = p1 as PlacementScope
                // Branch 21 places every item in list order, but always places the focused item
                // last.
                val items = captured as ArrayList<*>
                val size = items.size
                val focused = state as ItemPlacement?
                var index = 0
                while (index < size) {
                    val item = items[index] as ItemPlacement
                    // Identity comparison skips only the exact focused instance. An equal but
                    // separate item is still placed in the loop.
                    if (item !== focused) {
                        item.place(scope)
                    }
                    index++
                }
                // If focused is not in the list it is still placed here, and if it is null only
                // the list items are placed.
                focused?.place(scope)
                (extra as MutableState<*>).value
                Unit
            }
            22 -> {
                val plugin = p1 as CameraAnimationsPlugin
                val pluginImpl = plugin as CameraAnimationsPluginImpl
                val cameraOptions = captured as CameraOptions
                val cancelable: Cancelable
                // When the options set no camera field, a warning is logged and an e_2 cancelable
                // is returned, and no animators are built.
                if (CameraOptionsUtils.isEmpty(cameraOptions)) {
                    MapboxLogger.logW(
                        "Mbgl-CameraManager",
                        "No-op flyTo camera high-level animation as CameraOptions.isEmpty == true."
                    )
                    cancelable = com.mapbox.maps.e_2(3)
                } else {
                    val factory = pluginImpl.cameraAnimationsFactory
                    val cameraManager = factory.cameraManager
                    val cameraState = cameraManager.cameraState
                    val currentPadding = cameraState.padding
                    // Every option that is not set falls back to the value in the current camera
                    // state.
                    val padding = cameraOptions.padding ?: currentPadding
                    val targetPoint = CameraTransform.wrapCoordinate(cameraOptions.center ?: cameraState.center)
                    val zoom = cameraOptions.zoom ?: cameraState.zoom
                    val bearing = cameraOptions.bearing ?: cameraState.bearing
                    val currentPitch = cameraState.pitch
                    val pitch = cameraOptions.pitch ?: currentPitch
                    val currentBearing = cameraState.bearing
                    // The start zoom is turned into a scale factor and back again. For example,
                    // zoom 3 gives a scale of 8, and ln 8 divided by MathConstants.LN2 gives 3
                    // again.
                    val startScale = Math.pow(2.0, cameraState.zoom)
                    val startZoom = Math.log(startScale) / MathConstants.LN2
                    // The target zoom is kept within the camera bounds. For example, a request for
                    // 25 with a maximum zoom of 22 becomes 22.
                    val endZoom = Ranges.coerceIn(zoom, cameraManager.bounds.minZoom, cameraManager.bounds.maxZoom)
                    // The start centre is wrapped and then unwrapped relative to the target before
                    // it is projected.
                    val startPoint = CameraTransform.unwrapForShortestPath(
                        CameraTransform.wrapCoordinate(cameraState.center), targetPoint
                    )
                    val projection = factory.mapProjectionDelegate
                    // Both points are projected at the same start scale, so the distance between
                    // them is measured in one coordinate space.
                    val startCoordinate = projection.project(startPoint, startScale)
                    val endCoordinate = projection.project(targetPoint, startScale)
                    val transform = factory.mapTransformDelegate
                    val size = transform.size
                    val pixelRatio = transform.mapOptions.pixelRatio

                    // padding only counts when it leaves some of the map visible
                    val startWidth = if (size.width.toDouble() != padding.right + padding.left &&
                        size.height.toDouble() != padding.top + padding.bottom
                    ) {
                        // For example, an 800×600 map at pixelRatio 2 with 100 padding on every
                        // side gives max(600/2, 400/2) = 300. If the padding on one axis equals
                        // that axis's size, the full-size formula below is used instead, giving
                        // 400.
                        Math.max(
                            (size.width - padding.left - padding.right) / pixelRatio.toDouble(),
                            (size.height - padding.top - padding.bottom) / pixelRatio.toDouble()
                        )
                    } else {
                        Math.max(size.width / pixelRatio.toDouble(), size.height / pixelRatio.toDouble())
                    }
                    // The end width shrinks by a factor of 2 for each zoom level gained. For
                    // example, going from zoom 3 to zoom 5 turns 300 into 75.
                    val endWidth = startWidth / Math.pow(2.0, endZoom - startZoom)
                    val distance = Math.hypot(
                        CameraTransform.subtract(endCoordinate, startCoordinate).x,
                        CameraTransform.subtract(endCoordinate, startCoordinate).y
                    )
                    var endRatio = Double.POSITIVE_INFINITY
                    // When the distance is zero, both ratios stay infinite instead of calling
                    // logRatio.
                    val startRatio = if (distance == 0.0) {
                        Double.POSITIVE_INFINITY
                    } else {
                        CameraAnimatorsFactory.logRatio(endWidth, startWidth, distance, 0)
                    }
                    if (distance != 0.0) {
                        endRatio = CameraAnimatorsFactory.logRatio(endWidth, startWidth, distance, 1)
                    }
                    // A degenerate flight is one with almost no travel or an infinite ratio. Its
                    // duration then comes only from the change in width: |ln(75/300)| ≈ 1.386, and
                    // divided by 1.42 that is about 0.976.
                    val degenerate = Math.abs(distance) < 1e-06 || startRatio.isInfinite() || endRatio.isInfinite()
                    val duration = (if (degenerate) Math.abs(Math.log(endWidth / startWidth)) else endRatio - startRatio) / 1.42

                    val centerEvaluator = FlyToCenterEvaluator(
                        factory, duration, startCoordinate, endCoordinate, startScale, degenerate, startWidth, startRatio, distance
                    )
                    // The centre animator runs from the unwrapped start point to the wrapped
                    // target point.
                    val centerOptions = CameraAnimatorOptions(arrayOf(targetPoint), startPoint, null)
                    val parameters = CameraAnimatorsFactory.animationParameters
                    val centerAnimator = CameraCenterAnimator(
                        centerEvaluator, centerOptions, parameters[CameraAnimatorType.CENTER] as Function1<Any?, Any?>?
                    )
                    val zoomEvaluator = FlyToZoomEvaluator(factory, duration, startZoom, degenerate, endWidth, startWidth, startRatio)
                    val zoomOptions = CameraAnimatorOptions(arrayOf(endZoom), startZoom, null)
                    // The centre and zoom animators are always included. The bearing, pitch and
                    // padding animators are added below only when their values differ from the
                    // current ones.
                    val animators = arrayListOf<CameraAnimator<*>>(
                        centerAnimator,
                        CameraZoomAnimator(zoomEvaluator, zoomOptions, parameters[CameraAnimatorType.ZOOM] as Function1<Any?, Any?>?)
                    )
                    if (bearing != currentBearing) {
                        val bearingOptions = CameraAnimatorOptions(arrayOf(bearing), currentBearing, null)
                        animators.add(
                            CameraBearingAnimator(
                                bearingOptions, true, parameters[CameraAnimatorType.BEARING] as Function1<Any?, Any?>?
                            )
                        )
                    }
                    if (pitch != currentPitch) {
                        val pitchOptions = CameraAnimatorOptions(arrayOf(pitch), currentPitch, null)
                        animators.add(
                            CameraPitchAnimator(pitchOptions, parameters[CameraAnimatorType.PITCH] as Function1<Any?, Any?>?)
                        )
                    }
                    if (padding != currentPadding) {
                        val paddingOptions = CameraAnimatorOptions(arrayOf(padding), currentPadding, null)
                        animators.add(
                            CameraPaddingAnimator(paddingOptions, parameters[CameraAnimatorType.PADDING] as Function1<Any?, Any?>?)
                        )
                    }
                    // The animation options come from state and the listener from extra, and
                    // either may be null.
                    cancelable = pluginImpl.startHighLevelAnimation(
                        animators.toTypedArray(),
                        state as MapAnimationOptions?,
                        extra as Animator.AnimatorListener?
                    )
                }
                cancelable
            }
            23 -> {
                val itemIndex = (p1 as Number).toInt()
                // The item provider is read through the getter on each call, so the bounds check
                // below uses the current item count.
                val itemProvider = (captured as PropertyGetter).invoke() as LazyItemProvider
                // The index must lie in the range 0 to itemCount - 1. For example, with 5 items,
                // index 5 throws "...out of bounds [0, 5)".
                if (itemIndex < 0 || itemIndex >= itemProvider.itemCount) {
                    throw IllegalArgumentException(
                        "Can't scroll to index $itemIndex, it is out of bounds [0, " + itemProvider.itemCount + ")"
                    )
                }
                val listState = extra as LazyListState
                // The scroll is launched as a coroutine, and true is returned right away without
                // waiting for it to finish.
                Coroutines.launch(state as ContextScope, null, null, ScrollToIndexBlock(listState, itemIndex, null), 3)
                true
            }
            24 -> {
                val textFieldValue = p1 as TextFieldValue
                (state as MutableState<Any?>).value = textFieldValue
                val textState = extra as MutableState<Any?>
                // This comparison runs before textState is overwritten, because afterwards it
                // would always be true.
                val isUnchanged = (textState.value as String?) == textFieldValue.annotatedString.text
                val annotatedString = textFieldValue.annotatedString
                textState.value = annotatedString.text
                // The callback runs only when the text changes. Moving the cursor within "ab"
                // updates state but does not call the callback.
                if (!isUnchanged) {
                    (captured as Function1<Any?, Any?>).invoke(annotatedString.text)
                }
                Unit
            }
            25 -> {
                val drawScope = p1 as DrawScope
                val fieldState = captured as TextFieldState
                val layoutProxy = fieldState.layoutResult
                // Without a layout result, nothing is drawn at all: no selection and no text.
                if (layoutProxy != null) {
                    val canvas = drawScope.drawContext.canvas
                    val selection = (state as TextFieldValue).selection
                    val collapsed = TextRanges.isCollapsed(selection)
                    val layoutResult = layoutProxy.value
                    val multiParagraph = layoutResult.multiParagraph
                    if (!collapsed) {
                        val selectionStart = TextRanges.start(selection)
                        val offsetMapping = extra as OffsetMapping
                        // The selection ends are mapped through OffsetMapping, so the highlight
                        // follows the displayed text rather than the raw text.
                        val start = offsetMapping.originalToTransformed(selectionStart)
                        val end = offsetMapping.originalToTransformed(TextRanges.end(selection))
                        if (start != end) {
                            val annotatedString = multiParagraph.intrinsics.annotatedString as AnnotatedString
                            // Each transformed offset must lie within the laid-out text, and start
                            // must not be after end. Otherwise drawing stops with
                            // IllegalArgumentException.
                            if (start < 0 || start > end || end > annotatedString.text.length) {
                                throw IllegalArgumentException(
                                    "Start($start) or End($end) is out of range [0.." + annotatedString.text.length + "), or start > end!"
                                )
                            }
                            val path: Path
                            if (start == end) {
                                path = Brush.newPath()
                            } else {
                                path = Brush.newPath()
                                io.sentry.config.a_2.y(
                                    multiParagraph.paragraphInfoList,
                                    Packing.textRange(start, end),
                                    PathRangeAction(path, start, end, 2)
                                )
                            }
                            // The selection is painted before the text, so the glyphs draw on top
                            // of the highlight.
                            canvas.drawPath(path, fieldState.selectionPaint)
                        }
                    }
                    val hasVisualOverflow = layoutResult.hasVisualOverflow
                    val layoutInput = layoutResult.layoutInput
                    // The text is clipped only when it visually overflows and layoutInput.overflow
                    // is not 3.
                    val clip = hasVisualOverflow && !IntValues.areEqual(layoutInput.overflow, 3)
                    if (clip) {
                        // The layout size is packed with the width in the high 32 bits and the
                        // height in the low 32 bits, which gives the clip rectangle's size from
                        // the origin.
                        val layoutSize = layoutResult.size
                        val bounds = io.sentry.config.a_2.e(
                            Offsets.Zero,
                            Packing.intSize((layoutSize shr 32).toInt(), (layoutSize and 0xFFFFFFFFL).toInt())
                        )
                        // The canvas is saved before clipping and restored in the finally block,
                        // so the clip does not outlive this draw even if painting throws.
                        canvas.save()
                        ComposeCanvas.clipRect(canvas, bounds)
                    }
                    val spanStyle = layoutInput.style.spanStyle
                    val decoration = spanStyle.textDecoration
                    val foreground = spanStyle.textForegroundStyle
                    // Missing decoration, shadow or draw style fall back to None, None and Fill.
                    val textDecoration = decoration ?: TextDecoration.None
                    val shadow = spanStyle.shadow ?: Shadow.None
                    val drawStyle = spanStyle.drawStyle ?: Fill
                    try {
                        val brush = foreground.brush
                        // A foreground brush is painted with its alpha, and otherwise the
                        // foreground colour is used. When the foreground is the unspecified
                        // marker, alpha 1 or Colors.Unspecified is passed instead.
                        if (brush != null) {
                            MultiParagraph.paintWithBrush(
                                multiParagraph, canvas, brush,
                                if (foreground !== UnspecifiedForeground) foreground.alpha else 1.0f,
                                shadow, textDecoration, drawStyle
                            )
                        } else {
                            MultiParagraph.paintWithColor(
                                multiParagraph, canvas,
                                if (foreground !== UnspecifiedForeground) foreground.color else Colors.Unspecified,
                                shadow, textDecoration, drawStyle
                            )
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                Unit
            }
            26 -> {
                val commands = p1 as List<*>
                // The input session is read from the shared ref on each call. If no session is
                // present, the edit still reaches the callback.
                val session = (extra as Ref.ObjectRef<*>).element as TextInputSession?
                val newValue = (captured as EditProcessor).applyCommands(commands)
                if (session != null) {
                    // The open input session is updated before the value-change callback runs.
                    session.updateState(null, newValue)
                }
                (state as ValueChangeCallback).invoke(newValue)
                Unit
            }
            else -> {
                // The fallback branch takes p1 as the target float and launches an AnimateToTarget
                // coroutine in the captured scope.
                val target = (p1 as Number).toFloat()
                val targetState = state as TargetState
                val block = AnimateToTarget(targetState, target, null)
                val job = Coroutines.launch(captured as ContextScope, null, null, block, 3)
                val onFinished = extra as Function0<Any?>
                // A CompletionCallback built from the target state and onFinished is attached to
                // the job. This branch returns Unit right away while the animation keeps running.
                job.invokeOnCompletion(CompletionCallback(targetState, onFinished, 1))
                Unit
            }
        }
    }
}
