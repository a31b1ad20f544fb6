/*
 * Packs several unrelated deferred actions into one no-argument function. Each instance keeps a
 * target, three untyped values and a kind, and invoke casts those values to whatever the chosen
 * branch needs, so a mismatched construction fails with a ClassCastException only when invoked.
 * The branches update dialog parameters, run a type-checker call, start a fragment transition,
 * retarget an animation, build three log messages, remove an in-app view, and run movable
 * composable content against a swapped change list and reader. Only the type-checker branch and
 * the message branches return something other than Unit.
 */
package app.ui.lambda2

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.delegate.AnimationSpec
import app.delegate.TargetBasedAnimation
import app.delegate.TransitionAnimationState
import app.holder2.HolderType
import app.session.SessionType
import changelist.ChangeList
import inapp.LogMessages
import logging.Logger
import runtime.Composer
import runtime.MovableContentReference
import runtime.SlotReader
import sdk.SdkInstance
import styles.ContainerStyle
import typechecker.TypeChecker
import typechecker.TypeCheckerState
import typemarkers.SimpleTypeMarker
import typesystem.TypeSystemContext
import unit.LayoutDirection
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Lambda whose behaviour is chosen by [kind].
 *
 * @param kind Selects which behavior to invoke
 */
class DispatchLambda(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            // Pushes a new callback, properties and layout direction into the dialog wrapper held
            // in target.
            0 -> {
                (target as DialogWrapper).updateParameters(
                    first as Function0<Unit>,
                    second as DialogProperties,
                    third as LayoutDirection
                )
                Unit
            }
            1 -> {
                // Returns whatever the check returns, after mapping second to its type constructor
                // through the context in first.
                TypeChecker.check(
                    target as TypeCheckerState,
                    (first as TypeSystemContext).typeConstructor(second as SimpleTypeMarker),
                    third as SimpleTypeMarker
                )
            }
            2 -> {
                val effect = target as androidx.fragment.app.o_2
                val container = first as ViewGroup
                val operation = second
                // The started transition is stored on the effect; a null result aborts with
                // IllegalStateException before the cancel reference is filled in.
                effect.q = effect.f.i(container, operation)

                if (effect.q == null) {
                    throw IllegalStateException("Unable to start transition $operation for container $container.")
                }

                val cancelRef = third as Ref.ObjectRef<Any?>
                // The created object is written into the shared ObjectRef, so the caller holding
                // that reference can reach it after invoke returns.
                androidx.fragment.app.n_2(effect, operation, container).also { cancelRef.element = it }
                // Verbose logging is guarded by the FragmentManager tag's loggable level, 2 being
                // Log.VERBOSE.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Started executing operations from ${effect.d} to ${effect.e}")
                }
                Unit
            }
            3 -> {
                val lastEvents = first as TransitionAnimationState
                // Nothing changes when both endpoints already match, for example target 0 and
                // second 1 against a stored initial 0 and target 1; any difference rebuilds the
                // animation from the spec in third.
                if (!(target as Number == lastEvents.initialValue && second as Number == lastEvents.targetValue)) {
                    lastEvents.initialValue = target
                    lastEvents.targetValue = second as Number
                    lastEvents.animation = TargetBasedAnimation(
                        third as AnimationSpec,
                        lastEvents.typeConverter,
                        target,
                        second as Number,
                        null
                    )
                    // Flags the parent transition for a child refresh and marks this state
                    // unfinished and due to start on the next frame.
                    lastEvents.transition.refreshChildNeeded.setValue(true)
                    lastEvents.isFinished = false
                    lastEvents.startOnTheNextFrame = true
                }
                Unit
            }
            // Cases 4 to 6 only build and return a log message string from the three values.
            4 -> {
                "TriggerEvaluator_1.3.0_Evaluator evaluateEnrichedEvent() : event = $first, eventNameToBeMatch = $second, eventAttributeToBeMatch = $third"
            }
            5 -> {
                "TriggerEvaluator_1.3.0_ModuleCacheManager addCampaignToPendingCampaigns() : module = $first, campaignId = $second, triggerPoint = $third"
            }
            6 -> {
                "TriggerEvaluator_1.3.0_ModuleCacheManager notifyCampaignEvaluationFailed() : module = $first, failureReason = $second, campaignIds = $third"
            }
            7 -> {
                val campaign = target as HolderType
                val adViewGroup = third as View
                val tag = first as io.sentry.internal.debugmeta.c_2

                // setting ad close animation
                if (campaign.inAppType == SessionType.NATIVE) {
                    Logger.log((tag.b as SdkInstance).logger, 0, null, null, LogMessages(tag, 13), 7)
                    // Only native campaigns reach this check; without a primary container the
                    // branch logs and returns early, leaving the view attached.
                    val container = campaign.primaryContainer
                    if (container == null) {
                        Logger.log((tag.b as SdkInstance).logger, 2, null, null, LogMessages(tag, 15), 6)
                        return Unit
                    }
                    val animationInfo = (container.style as ContainerStyle).animation
                    if (animationInfo != null) {
                        // An exit id of -1 skips loading; otherwise the animation resource is
                        // loaded with the Context held in second.
                        if (animationInfo.exit != -1) {
                            adViewGroup.animation = AnimationUtils.loadAnimation(second as Context, animationInfo.exit)
                        }
                    }
                }

                // Non-native campaigns come straight here; the view is detached from its parent,
                // which must be a ViewGroup or the cast fails.
                Logger.log((tag.b as SdkInstance).logger, 0, null, null, LogMessages(tag, 14), 7)
                (adViewGroup.parent as ViewGroup).removeView(adViewGroup)
                Unit
            }
            else -> {
                // Runs the movable content with the given change list and reader swapped in, restoring the previous state afterwards
                val function = target as Composer
                // Each swapped field is restored in a finally block nested in reverse order of
                // setup, so an exception from the content still leaves the composer's change list,
                // reader, node-count overrides and implicit-root flag as they were.
                val writer = function.changeListWriter
                val element = first as ChangeList
                val reader = second as SlotReader
                val reference = third as MovableContentReference
                val previousChangeList = writer.changeList
                try {
                    writer.changeList = element
                    val previousReader = function.reader
                    val previousNodeCounts = function.nodeCountOverrides
                    val previousVirtualCounts = function.nodeCountVirtualOverrides
                    // Both node-count overrides are cleared to null while the content runs and put
                    // back afterwards.
                    function.nodeCountOverrides = null
                    function.nodeCountVirtualOverrides = null
                    try {
                        function.reader = reader
                        val previousImplicitRootStart = writer.implicitRootStart
                        try {
                            // implicitRootStart is forced to false only for the duration of the
                            // movable content call.
                            writer.implicitRootStart = false
                            function.invokeMovableContentLambda(reference.content, reference.locals, reference.parameter, true)
                        } finally {
                            writer.implicitRootStart = previousImplicitRootStart
                        }
                    } finally {
                        function.reader = previousReader
                        function.nodeCountOverrides = previousNodeCounts
                        function.nodeCountVirtualOverrides = previousVirtualCounts
                    }
                } finally {
                    writer.changeList = previousChangeList
                }
                Unit
            }
        }
    }

}
