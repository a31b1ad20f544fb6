/*
 * Dispatches on an integer kind to one of thirty unrelated branches, each taking its inputs from
 * the untyped receiver and argument fields and casting them to the types it needs. Many branches
 * only build log strings by concatenation. Others do work and return Unit: navigator entry
 * handling, value delivery, reading a composition local, applying semantics, placing a layer,
 * drawing, detaching an interop view and reporting accessibility scrolls. A few return computed
 * objects: a type-alias constructor, a built-in class type, merged default qualifiers or a Java
 * class scope. Pairing a kind with receiver or argument objects of the wrong types fails at the
 * first cast with ClassCastException.
 */
package app.push

import android.view.View
import androidx.compose.ui.node.LayoutNode
import annotations.Annotations
import callbacks.ValueReceiver
import collection.NodeVector
import com.moengage.pushbase.internal.MoEPushWorker
import database.DatabaseHelper
import descriptors.ClassConstructor
import descriptors.ConstructorBase
import descriptors.TypeAliasConstructor
import elements.AnnotatedOwner
import graphics.DrawCanvas
import interop.InteropViewHolder
import javamodel.JavaClassModel
import javaresolve.ContextOwner
import javaresolve.ResolverComponents
import kotlin.jvm.internal.Ref
import layout.LayoutLocals
import layout.PlacementScope
import lazyjava.JavaClassScope
import locals.LocalConsumerNode
import model.NotificationContent
import modifier.ModifierNode
import names.FqNameOwner
import navigation.BackStackEntry
import navigation.NavigatorState
import navigator.EntryNavigator
import node.Coordinator
import node.DelegatingModifier
import node.LayerPlacement
import node.NodeUtils
import node.PlacementDelegate
import node.SemanticsModifier
import platform.AccessibilityBridge
import platform.ComposeHostView
import platform.NodeWithBounds
import platform.ScrollObservation
import qualifiers.DefaultQualifiers
import resolve.ResolverContext
import semantics.SemanticsConfig
import tracking.TrafficInfo
import types.Substitutor

class SwitchedLogSupplier(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : Function0<Any?> {

    /**
     * Builds a kind 4 supplier that calls handleEntry on the navigator state with the entry. The
     * flag parameter is not stored.
     */
    constructor(state: NavigatorState, entry: BackStackEntry, flag: Boolean) : this(4, state, entry)

    /**
     * Values above 28 or below 0 reach the else branch and produce the handleCustomAction message.
     */
    override fun invoke(): Any? = when (kind) {
        // In the message branches the argument is concatenated through its string form, so a null
        // argument prints as "null".
        0 -> (receiver as MoEPushWorker).tag + " onHandleIntent() : Action: " + argument
        1 -> "PushBase_8.3.0_NotificationHandler storeCampaignId() : Storing campaign id: " + (argument as NotificationContent).campaignId
        2 -> "PushBase_8.3.0_RedirectionHandler handleNonDefaultClickAction() : Action " + argument
        // Builds a TypeAliasConstructor that mirrors the underlying class constructor in argument,
        // keeping its annotations and kind. The storage manager, alias descriptor and source come
        // from the expansion in receiver.
        3 -> {
            val typeAliasExpansion = receiver as TypeAliasConstructor
            val storageManager = typeAliasExpansion.storageManager
            val underlyingConstructor = argument as ClassConstructor
            val annotations = underlyingConstructor.annotations
            // The same argument is read again as ConstructorBase, so it must implement both types.
            val descriptor = argument as ConstructorBase
            val constructorKind = descriptor.kind
            val typeAliasDescriptor = typeAliasExpansion.typeAliasDescriptor
            val source = typeAliasDescriptor.source
            val result = TypeAliasConstructor(
                storageManager,
                typeAliasExpansion.typeAliasDescriptor,
                underlyingConstructor,
                typeAliasExpansion,
                annotations,
                constructorKind,
                source
            )
            // The substitutor is made from the alias's expanded type, and only when the alias has
            // a class descriptor.
            val substitutor =
                if (typeAliasDescriptor.classDescriptor == null) null
                else Substitutor.create(typeAliasDescriptor.expandedType)
            // Without a substitutor for the underlying class no constructor is produced
            if (substitutor != null) {
                // A missing dispatch receiver stays null rather than being substituted. Each
                // context receiver is substituted in order, so the list keeps its length.
                val dispatchReceiverParameter = descriptor.dispatchReceiverParameter?.substitute(substitutor)
                val contextReceiverParameters = descriptor.contextReceiverParameters
                val contextReceiverParametersSubstituted =
                    contextReceiverParameters.map { it.substitute(substitutor) }
                val typeParameters = typeAliasDescriptor.declaredTypeParameters
                val parameters = typeAliasExpansion.valueParameters
                // The return type is asserted non-null. A null here throws NullPointerException
                // before initialize runs, so no half-built result is returned.
                val returnType = typeAliasExpansion.returnType!!
                // initialize receives the alias's own declared type parameters rather than the
                // class's, the expansion's value parameters, the constant 1 and the alias's
                // visibility. The first argument is null.
                result.initialize(
                    null,
                    dispatchReceiverParameter,
                    contextReceiverParametersSubstituted,
                    typeParameters,
                    parameters,
                    returnType,
                    1,
                    typeAliasDescriptor.visibility
                )
                result
            } else {
                null
            }
        }
        4 -> {
            (receiver as NavigatorState).handleEntry(argument as BackStackEntry)
            Unit
        }
        // Like kinds 4 and 11, this branch makes a single call with the argument and returns Unit.
        // Here false is passed as the second argument.
        5 -> {
            (receiver as EntryNavigator).removeEntry(argument as BackStackEntry, false)
            Unit
        }
        6 -> "Core_Properties processObjectAttribute() : Passed datatype for " + argument + " isn't supported."
        7 -> "Core_EncryptionHandler onStorageEncryptionDisabled() : Storage Encryption is disabled, will clear the shared pref: " + argument
        8 -> "Core_MigrationHandler getCurrentSharedPreference(): currentState = " + argument
        9 -> (receiver as DatabaseHelper).tag + " copyUniqueIdToPreference() : " + argument
        // The IntRef is read when invoke runs, so the message shows the value it holds at logging
        // time, not at construction.
        10 -> (receiver as DatabaseHelper).tag + " onUpgrade() : upgrading to " + (argument as Ref.IntRef).element
        11 -> {
            (receiver as ValueReceiver).receive(argument)
            Unit
        }
        12 -> "Core_ComplianceHelper updateFeatureStatus(): " + argument + ", false"
        13 -> "PushBase_8.3.0_ActionParser actionFromJson() : Not a supported action : " + argument
        14 -> "PushBase_8.3.0__PushBaseRepository getLastShownNotificationTag() : Notification Tag: " + argument
        15 -> {
            // Reads LayoutLocals.local as seen from the consumer node in argument. The result is
            // handed back through the ObjectRef in receiver, because invoke itself returns Unit.
            val value = NodeUtils.currentValueOf(argument as LocalConsumerNode, LayoutLocals.local)
            @Suppress("UNCHECKED_CAST")
            (receiver as Ref.ObjectRef<Any?>).element = value
            Unit
        }
        // Resolves the built-in class for the argument's fully qualified name through the module's
        // built-ins and returns its default type.
        16 -> ((receiver as ResolverContext).components as ResolverComponents).module.builtIns
            .getBuiltInClassByFqName((argument as FqNameOwner).fqName).defaultType
        17 -> {
            // Visits the semantics nodes (kind bit 8) from tail to head and applies their configuration
            val chain = (receiver as LayoutNode).nodes
            // The head's aggregate child kind set is checked first, so a chain without any bit-8
            // node is skipped in a single test.
            if ((chain.head.aggregateChildKindSet and 8) != 0) {
                var node: ModifierNode? = chain.tail
                while (node != null) {
                    if ((node.kindSet and 8) != 0) {
                        // For each matching node, subtreeAnchor is the node currently visited and
                        // mutableVector is a stack of pending delegates. The stack is created with
                        // capacity 16, and only once a delegating node has two or more bit-8
                        // delegates.
                        var subtreeAnchor: ModifierNode? = node
                        var mutableVector: NodeVector<ModifierNode?>? = null
                        while (subtreeAnchor != null) {
                            if (subtreeAnchor is SemanticsModifier) {
                                @Suppress("UNCHECKED_CAST")
                                val configRef = argument as Ref.ObjectRef<SemanticsConfig>
                                // A node that clears descendant semantics replaces the shared
                                // config with a fresh one before applying itself. Whatever the ref
                                // held before is no longer reachable from it. Merging is then
                                // flagged on whichever config the ref now holds.
                                if (subtreeAnchor.shouldClearDescendantSemantics) {
                                    val config = SemanticsConfig()
                                    configRef.element = config
                                    config.isClearingSemantics = true
                                }
                                if (subtreeAnchor.shouldMergeDescendantSemantics) {
                                    configRef.element.isMergingSemanticsOfDescendants = true
                                }
                                subtreeAnchor.applySemantics(configRef.element)
                            } else if ((subtreeAnchor.kindSet and 8) != 0 && subtreeAnchor is DelegatingModifier) {
                                // Follows the delegate chain through child links. The first bit-8
                                // delegate becomes the next anchor. With delegates A, B and C all
                                // matching, A becomes the anchor; at B, A and then B are pushed
                                // and the anchor is cleared; C is pushed too.
                                var count = 0
                                var child: ModifierNode? = subtreeAnchor.delegate
                                while (child != null) {
                                    if ((child.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            subtreeAnchor = child
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (subtreeAnchor != null) {
                                                mutableVector.add(subtreeAnchor)
                                                subtreeAnchor = null
                                            }
                                            mutableVector.add(child)
                                        }
                                    }
                                    child = child.child
                                }
                                // With exactly one match the walk continues directly into that
                                // delegate without touching the stack. With zero or several
                                // matches, the next anchor comes from NodeUtils.pop, and a null
                                // result ends the inner walk.
                                if (count == 1) {
                                    continue
                                }
                            }
                            subtreeAnchor = NodeUtils.pop(mutableVector)
                        }
                    }
                    // Stepping through parent links from the tail visits the chain in reverse
                    // order.
                    node = node.parent
                }
            }
            Unit
        }
        18 -> {
            val delegate = receiver as PlacementDelegate
            // Uses the lookahead's placement scope when the outer coordinator has a lookahead
            // whose scope is non-null. Otherwise it uses the scope of the host view that owns the
            // layout node.
            val placementScope = delegate.outerCoordinator().lookahead?.placementScope
                ?: (NodeUtils.requireOwner(delegate.layoutNode) as ComposeHostView).placementScope
            val placement = argument as LayerPlacement
            val layerBlock = placement.layerBlock
            // With no layer block the coordinator is placed directly. Otherwise it is placed with
            // that block. Both paths use the stored position and z-index.
            if (layerBlock == null) {
                placementScope.place(delegate.outerCoordinator(), placement.position, placement.zIndex)
            } else {
                placementScope.placeWithLayer(delegate.outerCoordinator(), placement.position, placement.zIndex, layerBlock)
            }
            Unit
        }
        19 -> {
            (receiver as Coordinator).drawLayer(argument as DrawCanvas)
            Unit
        }
        20 -> "Core_AnalyticsHandler onActivityStart() : Will try to process traffic information " + (argument as TrafficInfo).source
        21 -> {
            // Kinds 21 and 22 both merge the context's lazily held default qualifiers with a set
            // of annotations and return the result. Kind 21 reads the annotations from an owner,
            // while kind 22 receives them directly.
            val annotations = (argument as AnnotatedOwner).annotations
            val context = receiver as ResolverContext
            val converter = context.components as ResolverComponents
            // Reading value resolves the lazy on first use, so the default qualifiers are computed
            // only when a merge is actually requested.
            val value = (context.defaultQualifiersLazy as Lazy<*>).value as DefaultQualifiers
            converter.qualifierResolver.mergeDefaultQualifiers(value, annotations)
        }
        22 -> {
            val context = receiver as ResolverContext
            val annotations = argument as Annotations
            val converter = context.components as ResolverComponents
            val value = (context.defaultQualifiersLazy as Lazy<*>).value as DefaultQualifiers
            converter.qualifierResolver.mergeDefaultQualifiers(value, annotations)
        }
        // Creates a Java class scope bound to the receiver's context for the class model in
        // argument.
        23 -> JavaClassScope((receiver as ContextOwner).context, argument as JavaClassModel)
        24 -> {
            val composeView = receiver as ComposeHostView
            val holder = argument as InteropViewHolder
            // Detaches the interop holder by calling removeViewInLayout, which removes the child
            // without requesting a new layout pass.
            composeView.androidViewsHandler.removeViewInLayout(holder)
            val layoutNodeToHolder = composeView.androidViewsHandler.layoutNodeToHolder
            // Removing the holder yields its layout node, which is then used as the key to clear
            // the reverse map, so both links disappear together.
            val layoutNode = composeView.androidViewsHandler.holderToLayoutNode.remove(holder)
            layoutNodeToHolder.remove(layoutNode)
            // Resets the holder's accessibility importance to auto once it is detached.
            holder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            Unit
        }
        25 -> {
            val observation = receiver as ScrollObservation
            val horizontalRange = observation.horizontalScrollAxisRange
            val verticalRange = observation.verticalScrollAxisRange
            val oldXValue = observation.oldXValue
            val oldYValue = observation.oldYValue
            // Each axis compares its current scroll value with the last recorded one. The delta is
            // zero if the axis has no range or no recorded old value. For example, an old X of 10
            // and a current value of 25 give deltaX 15, which triggers an update.
            val deltaX =
                if (horizontalRange != null && oldXValue != null)
                    ((horizontalRange.value as Function0<*>).invoke() as Number).toFloat() - oldXValue
                else 0.0f
            val deltaY =
                if (verticalRange != null && oldYValue != null)
                    ((verticalRange.value as Function0<*>).invoke() as Number).toFloat() - oldYValue
                else 0.0f
            // Only a nonzero change on either axis refreshes the focused node's screen bounds,
            // invalidates the view and queues the scroll ranges.
            if (deltaX != 0.0f || deltaY != 0.0f) {
                val nodeId = observation.semanticsNodeId
                val bridge = argument as AccessibilityBridge
                val virtualViewId = bridge.toVirtualViewId(nodeId)
                val focusedNode = bridge.currentSemanticsNodes().get(bridge.focusedVirtualViewId) as NodeWithBounds?
                if (focusedNode != null) {
                    // An IllegalStateException from computing or setting the focused bounds is
                    // ignored, so the invalidation and scroll reporting after it still run.
                    try {
                        bridge.focusedNodeInfo?.setBoundsInScreen(bridge.boundsInScreen(focusedNode))
                    } catch (ignored: IllegalStateException) {
                    }
                }
                bridge.view.invalidate()
                val scrolledNode = bridge.currentSemanticsNodes().get(virtualViewId) as NodeWithBounds?
                val layoutNode = scrolledNode?.semanticsNode?.layoutNode
                // Ranges are queued and the subtree change is reported only when the scrolled node
                // is still among the current semantics nodes and has a layout node.
                if (layoutNode != null) {
                    if (horizontalRange != null) {
                        bridge.pendingHorizontalScrolls.put(virtualViewId, horizontalRange)
                    }
                    if (verticalRange != null) {
                        bridge.pendingVerticalScrolls.put(virtualViewId, verticalRange)
                    }
                    bridge.notifySubtreeChanged(layoutNode)
                }
            }
            // The old values are refreshed on every invocation, even when nothing moved, so the
            // next call measures from the latest value. The invoked result is cast to Float?.
            if (horizontalRange != null) {
                observation.oldXValue = (horizontalRange.value as Function0<*>).invoke() as Float?
            }
            if (verticalRange != null) {
                observation.oldYValue = (verticalRange.value as Function0<*>).invoke() as Float?
            }
            Unit
        }
        // Kind 26 returns null with no side effect.
        26 -> null
        // Kinds 27 and 28 and the else branch build listener messages that embed the payload's
        // string form.
        27 -> "PushBase_8.3.0_PushMessageListener customizeNotification() : Payload: " + argument
        28 -> "PushBase_8.3.0_PushMessageListener customizeNotificationBuilder() : NotificationPayload: " + argument
        else -> "PushBase_8.3.0_PushMessageListener handleCustomAction() : Custom action callback. Payload: " + argument
    }
}
