/*
 * Bundles many unrelated zero-argument bodies into one callable whose integer tag picks the body,
 * with the owner, first and second values read and cast differently in each branch. Most tags
 * build log message strings from the two values and do nothing else. The others run real work:
 * constraint setup, metadata parsing, reflection lookups, notification click routing, view
 * listener cleanup, layout placement bookkeeping, list item setup, a database query, camera
 * animation updates and bring-into-view bounds. Each branch casts without checking, so a tag
 * paired with values of the wrong types fails with a cast or null-pointer exception when invoked,
 * not when the object is built.
 */
package app.pipeline

import actions.InAppAction

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CancellationSignal

import animators.AnchorValueAnimator
import animators.BaseCameraAnimator
import animators.BearingValueAnimator
import animators.CenterValueAnimator
import animators.PaddingValueAnimator
import animators.PitchValueAnimator
import animators.ZoomValueAnimator

import bringintoview.BringIntoViewHandler

import camera.AnimatorKind
import camera.CameraAnimationsController

import collection.NodeListView

import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate

import constraints.ConstrainBlockScope
import constraints.ConstraintMeasurer
import constraints.ConstraintParentInfo
import constraints.ConstraintState

import deliverymodel.DeliveryStatus

import descriptors.ClassInfo

import deserialization.DeserializationSetup

import dimensions.IntSizes

import events.TrackedEvent

import geometry.OffsetMath

import inappactions.TrackAction

import inappmodel.CampaignContext
import inappmodel.CampaignStats

import intervals.IntervalSet

import itemlayout.ItemContentSpec

import java.io.ByteArrayInputStream
import java.util.AbstractCollection

import javacontext.ResolveContext

import javamodel.JavaMethodModel

import javaresolve.ResolverComponents

import javascope.JavaClassScope
import javascope.MemberComputation

import kotlin.jvm.internal.Lambda

import layout.LayoutChild
import layout.LayoutCoords

import lazyitems.KeyIndexMap

import lazylayout.IntervalsContent
import lazylayout.ItemScopeHolder
import lazylayout.ItemsProvider
import lazylayout.LazyItemsState

import listeners.AttachListener
import listeners.TaggedAnimatorListener

import messaging.ClickContext
import messaging.PushInstances

import metadata.MetadataLoader

import node.CoordinatorNode
import node.NodeLayoutState
import node.OuterCoordinator
import node.PlacementPass

import notification.NotificationPayload
import notification.NotificationSettings

import offsets.OffsetPacking

import org.json.JSONArray

import platform.ComposeHostView
import platform.ContainerListener

import pooling.ContainerListeners

import proto.ProtoParser

import reflection.DescriptorClasses
import reflection.ReflectedClass
import reflection.ReflectionError

import sqlite.SqlQuery

import state.ObservedState
import state.ReadableState

import storage.LazyStoredValue

import sync.ItemSource
import sync.SyncHolder
import sync.SyncRequest

import text.TextJoin

import triggermodel.CampaignModel
import triggermodel.EventModel
import triggermodel.TriggerModule

import types.TypeInfo

/** Several lambda bodies merged into one class; [tag] selects the body that [invoke] runs. */
class DispatchLambda(
    val owner: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val tag: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes the tag at 20, so the bring-into-view branch in invoke always reads these three values
     * as handler, coordinates and bounds provider.
     */
    constructor(handler: BringIntoViewHandler, coordinates: LayoutCoords, boundsProvider: () -> Any?) :
        this(handler, coordinates, boundsProvider, 20)

    /**
     * Runs the body chosen by tag and returns its value, or Unit for branches that only cause side
     * effects; any tag outside 0 to 28, negative ones included, falls through to the delivery
     * failure message.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (tag) {
            // The provider is force-unwrapped, so a holder without one throws a null-pointer
            // exception before the request options or item list reach q.
            0 -> (owner as SyncHolder).provider!!.q((secondArg as SyncRequest).options.value, (firstArg as ItemSource).items())
            1 -> {
                // For each child, runs its constraint block against a fresh scope, then applies
                // every task that block queued to the shared constraint state, in queue order.
                for (command in owner as List<LayoutChild>) {
                    val lambda = command.parentInfo() as? ConstraintParentInfo
                    if (lambda != null) {
                        val scope = ConstrainBlockScope(lambda.reference.id)
                        lambda.block.invoke(scope)
                        val state = firstArg as ConstraintState
                        for (task in scope.tasks as ArrayList<(ConstraintState) -> Any?>) {
                            task.invoke(state)
                        }
                    }
                    (secondArg as ConstraintMeasurer).parentInfos.add(lambda)
                }
                Unit
            }
            // Parses the stream with the extension settings taken from the loader's
            // deserialization components.
            2 -> (owner as ProtoParser).parse(firstArg as ByteArrayInputStream, ((secondArg as MetadataLoader).components.deserialization as DeserializationSetup).extensions)
            // Message builders like this one only format text from the two values; null values
            // print as "null".
            3 -> "InApp_8.6.0_InAppCache removeVisibleNonIntrusiveNudge() : currentActivity: ${firstArg as String?}, campaignId: ${secondArg as String?}"
            4 -> "InApp_8.6.0_InAppFileManager getVideo(): will try to fetch video from the url for campaignId: ${firstArg as String?}, url: ${secondArg as String?}"
            5 -> "InApp_8.6.0_InAppRepository processError() : Campaign id: ${firstArg as String?}, error response: ${secondArg as String?}"
            // Formats the saved flag and the stats into a log line.
            6 -> "InApp_8.6.0_LocalRepositoryImpl writeStats(): saved : ${(firstArg as kotlin.jvm.internal.w_2).a} , stats: ${secondArg as CampaignStats?}"
            7 -> {
                val typeConstructor = (owner as TypeInfo).constructorInfo()
                val supertype = typeConstructor.declaration()
                // Only a class declaration can map to a Java class; any other declaration kind
                // stops the lookup with a reflection error.
                if (supertype !is ClassInfo) {
                    throw ReflectionError("Supertype not a class: $supertype")
                }
                val superJClass = DescriptorClasses.toJavaClass(supertype)
                    ?: throw ReflectionError("Unsupported superclass of $firstArg: $supertype")
                val reference = secondArg as ReflectedClass
                // When the Java superclass matches, its generic form is returned; otherwise the
                // type is looked up among the interfaces.
                if (reference.jClass.superclass == superJClass) {
                    reference.jClass.genericSuperclass
                } else {
                    val index = reference.jClass.interfaces.indexOf(superJClass)
                    if (index < 0) {
                        throw ReflectionError("No superclass of $firstArg in Java reflection for $supertype")
                    }
                    // Java reflection returns the raw and the generic interfaces in the same
                    // declaration order, so an index found in one list selects the matching entry
                    // in the other.
                    reference.jClass.genericInterfaces[index]
                }
            }
            8 -> {
                "PushBase_8.3.0_MemoryCache getBitmapFromUrl(): Cache for image ${firstArg as String?} exists - ${(secondArg as Bitmap?) != null}"
            }
            9 -> {
                // Routes the click to the handler registered for the context's instance; the
                // bundle may be null.
                PushInstances.forInstance((owner as ClickContext).sdkInstance).handler.handleClick(firstArg as Context, secondArg as Bundle?)
                Unit
            }
            10 -> {
                "PushBase_8.3.0_ClickHandler dismissNotificationAfterClick() : dismiss notification: ${((firstArg as NotificationPayload).settings as NotificationSettings).dismissOnClick}, Notification Tag: ${secondArg as String?}"
            }
            11 -> "Core_Properties processObjectAttribute() : Will process: ${firstArg as String?} : ${secondArg as Any?}"
            12 -> {
                // Placement bookkeeping: marks every child unplaced, places the children, then
                // compares the orders to find children this pass skipped.
                val pass = owner as PlacementPass
                val layoutState = pass.layoutState
                // Resets the counter before placing so the pass starts counting from zero.
                layoutState.childPlaceCounter = 0
                val orderChildren = layoutState.layoutNode.J()
                val orderCount = orderChildren.size
                if (orderCount > 0) {
                    val items = orderChildren.items
                    var index = 0
                    do {
                        val child = (items[index] as androidx.compose.ui.node.a_2).t().passDelegate!!
                        // MAX_VALUE marks a child this pass has not placed yet; the old order is
                        // kept so the check after placement can tell what changed.
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Integer.MAX_VALUE
                        // Moves usage value 2 to 3 before placement; all other usage values are
                        // left unchanged.
                        if (child.usage == 2) {
                            child.usage = 3
                        }
                    } while (++index < orderCount)
                }
                val alignmentChildren = pass.layoutState.layoutNode.J()
                val alignmentCount = alignmentChildren.size
                if (alignmentCount > 0) {
                    val items = alignmentChildren.items
                    var index = 0
                    do {
                        val child = (items[index] as androidx.compose.ui.node.a_2).t().passDelegate!!
                        // Clears the flag so that only alignment use during this placement sets it
                        // again.
                        child.alignment.usedDuringLayout = false
                    } while (++index < alignmentCount)
                }
                val lookahead = pass.innerNode().lookahead
                val nodeState = secondArg as NodeLayoutState
                // With a lookahead present, each child's lookahead state gets the parent's
                // placing-for-alignment flag for the length of placeChildren.
                if (lookahead != null) {
                    val placing = lookahead.placingForAlignment
                    val childList = nodeState.layoutNode.o() as NodeListView
                    val childCount = childList.vector.size
                    for (i in 0 until childCount) {
                        val childLookahead = ((childList.get(i) as androidx.compose.ui.node.a_2).y0_3.outer as OuterCoordinator).lookaheadState()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = placing
                        }
                    }
                }
                (firstArg as CoordinatorNode).measureResult().placeChildren()
                // Clears the flag again after placement so it does not carry over into later
                // passes.
                if (pass.innerNode().lookahead != null) {
                    val resetList = nodeState.layoutNode.o() as NodeListView
                    val resetCount = resetList.vector.size
                    for (i in 0 until resetCount) {
                        val childLookahead = ((resetList.get(i) as androidx.compose.ui.node.a_2).y0_3.outer as OuterCoordinator).lookaheadState()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = false
                        }
                    }
                }
                val layoutNode = layoutState.layoutNode
                val placedChildren = layoutNode.J()
                val placedCount = placedChildren.size
                if (placedCount > 0) {
                    val items = placedChildren.items
                    var index = 0
                    do {
                        val child = (items[index] as androidx.compose.ui.node.a_2).t().passDelegate!!
                        val previousOrder = child.previousPlaceOrder
                        val order = child.placeOrder
                        // A child whose order changed and is still MAX_VALUE was placed before but
                        // skipped now: for example, previous order 3 and current order MAX_VALUE.
                        // A child that was already at MAX_VALUE is not marked again.
                        if (previousOrder != order && order == Integer.MAX_VALUE) {
                            child.markNotPlaced()
                        }
                    } while (++index < placedCount)
                }
                val finalChildren = layoutNode.J()
                val finalCount = finalChildren.size
                if (finalCount > 0) {
                    val items = finalChildren.items
                    var index = 0
                    do {
                        val child = (items[index] as androidx.compose.ui.node.a_2).t().passDelegate!!
                        val alignment = child.alignment
                        // Keeps this pass's alignment flag for comparison in the next pass.
                        alignment.previouslyUsedDuringLayout = alignment.usedDuringLayout
                    } while (++index < finalCount)
                }
                Unit
            }
            13 -> {
                // Removes the attach listener from the view, then removes the container listener
                // from the view's listener holder.
                val view = owner as ComposeHostView
                view.removeOnAttachStateChangeListener(firstArg as AttachListener)
                val listener = secondArg as ContainerListener
                ContainerListeners.holderFor(view).listeners.remove(listener)
                Unit
            }
            14 -> {
                val scope = owner as JavaClassScope
                // Pairs the member computation with the storage from the scope's resolver
                // components.
                val storage = (scope.context.components as ResolverComponents).storage
                val computation =
                    MemberComputation(scope, firstArg as JavaMethodModel, secondArg as ResolveContext)
                LazyStoredValue(storage, computation)
            }
            15 -> {
                // Reads the current interval content and builds a key-to-index map over the item
                // source's interval set before creating the provider.
                val value = (owner as ReadableState).value as IntervalsContent
                val hash = firstArg as LazyItemsState
                val wrapper = KeyIndexMap(hash.itemSource.intervalState.value as IntervalSet, value)
                ItemsProvider(hash, value, secondArg as ItemScopeHolder, wrapper)
            }
            16 -> {
                val database = owner as io.sentry.android.sqlite.a_2
                // Runs the query through the wrapped object; the cancellation signal may be null.
                database.a.runQuery(firstArg as SqlQuery, secondArg as CancellationSignal?)
            }
            17 -> {
                val animator = secondArg as ValueAnimator
                val controller = owner as CameraAnimationsController
                val cameraAnimator = firstArg as BaseCameraAnimator
                (controller.runningAnimators as AbstractCollection<BaseCameraAnimator>).add(cameraAnimator)

                // Only the first matching subtype applies its value. The safe casts pass null to
                // the camera options when the animated value has a different type.
                if (cameraAnimator is CenterValueAnimator) {
                    controller.cameraOptions.center(cameraAnimator.animatedValue as? Point)
                } else if (cameraAnimator is ZoomValueAnimator) {
                    controller.cameraOptions.zoom(cameraAnimator.animatedValue as? Double)
                } else if (cameraAnimator is AnchorValueAnimator) {
                    controller.cameraOptions.anchor(cameraAnimator.animatedValue as? ScreenCoordinate)
                } else if (cameraAnimator is PaddingValueAnimator) {
                    controller.cameraOptions.padding(cameraAnimator.animatedValue as? EdgeInsets)
                } else if (cameraAnimator is BearingValueAnimator) {
                    controller.cameraOptions.bearing(cameraAnimator.animatedValue as? Double)
                } else if (cameraAnimator is PitchValueAnimator) {
                    controller.cameraOptions.pitch(cameraAnimator.animatedValue as? Double)
                }

                // Anchor animators also set the controller's anchor from the value animator; this
                // cast is not safe, so a value of another type throws.
                if (cameraAnimator.animatorType() == AnimatorKind.ANCHOR) {
                    controller.setAnchor(animator.animatedValue as ScreenCoordinate)
                }
                // Commits every change made above in one step.
                controller.commitChanges()
                Unit
            }
            18 -> {
                // Adds the controller's tagged listener to the set before the caller's listener.
                val listener = TaggedAnimatorListener(secondArg as CameraAnimationsController, 1)
                val set = owner as AnimatorSet
                set.addListener(listener)
                set.addListener(firstArg as Animator.AnimatorListener)
                Unit
            }
            19 -> {
                ItemContentSpec(
                    (owner as ObservedState).value as Function2<Any?, Any?, Any?>,
                    (firstArg as ObservedState).value as Function1<Any?, Any?>,
                    ((secondArg as () -> Any?).invoke() as Number).toInt()
                )
            }
            20 -> {
                val coordinates = firstArg as LayoutCoords
                val boundsProvider = secondArg as () -> Any?
                val handler = owner as BringIntoViewHandler
                // Null bounds make the branch return null; otherwise the bounds are moved by the
                // negated container offset.
                val bounds = BringIntoViewHandler.boundsInView(handler, coordinates, boundsProvider)
                var result: Any? = null
                if (bounds != null) {
                    val container = handler.container
                    // A container whose packed size equals 0L has not been placed yet, so the
                    // request fails instead of using a zero size.
                    if (IntSizes.equal(container.size, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val offset = container.offsetOf(bounds, container.size)
                    // An offset of (10, 20) moves the bounds by (-10, -20).
                    result = bounds.translate(OffsetPacking.pack(-OffsetMath.x(offset), -OffsetMath.y(offset)))
                }
                result
            }
            21 -> {
                val builder = StringBuilder("Core_UserAttributeHandler processUserUniqueId(): Existing Id: ")
                // Appends the existing id and the new id to the message text.
                TextJoin.finish(builder.append(firstArg as String?).append(", New Id: "), secondArg as String?, ' ')
            }
            // Formats the campaign and the event into one message line.
            22 -> "TriggerEvaluator_1.3.0_CampaignHandler evaluateCampaignAndResetPathIfRequired() : ${firstArg as CampaignModel?}, ${secondArg as EventModel?}"
            23 -> "TriggerEvaluator_1.3.0_CampaignHandler evaluatePendingEventsAndCampaigns() : processing ${firstArg as String?}, ${secondArg as EventModel?}"
            24 -> "TriggerEvaluator_1.3.0_CampaignPathManager buildSecondaryTriggeredPath() : filters = ${firstArg as JSONArray?}, filterOperator = ${secondArg as String?}"
            25 -> "TriggerEvaluator_1.3.0_ModuleCacheManager addEventToPendingEvents() : module = ${firstArg as TriggerModule?}, event = ${secondArg as TrackedEvent?}"
            // Prints the campaign id map with its own toString.
            26 -> "TriggerEvaluator_1.3.0_ModuleCacheManager notifyCampaignEvaluationSuccess() : module = ${firstArg as TriggerModule?}, campaignIds = ${secondArg as Map<*, *>?}"
            27 -> "InApp_8.6.0_ActionHandler copyAction() : ${firstArg as InAppAction?}, Campaign Id: ${secondArg as String?}"
            28 -> "InApp_8.6.0_ActionHandler trackUserAttribute() : ${firstArg as TrackAction?}, Campaign Id: ${secondArg as String?}"
            else -> "InApp_8.6.0_DeliveryLogger logImpressionStageFailure() : Campaign-id: ${(firstArg as CampaignContext).campaignId}, status code: ${secondArg as DeliveryStatus?}"
        }
    }
}
