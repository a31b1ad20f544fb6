/*
 * Acts as a single zero-argument function whose behaviour is picked by an integer kind. Each
 * branch casts the one stored target to the type that branch expects, then builds a log message,
 * constructs a helper object, reads a value or clears node state. Because the target is untyped, a
 * mismatch between kind and target type shows up only as a ClassCastException when invoke runs.
 * Any kind outside 0 to 28 falls through to the focus log message. The constructing kinds build a
 * fresh object on every call.
 */
package core2

import android.database.sqlite.SQLiteOpenHelper
import attributes.Attribute
import bindings.ElementBinding
import builders.buildDescriptor
import cache.CachedDataSource
import com.moengage.inapp.internal.activity.MoEInAppActivity
import compute.Computation
import compute.ScaledComputation
import content.ContentSpec
import conversions.toDisplayValue
import dates.formatDate
import defaults.DefaultOptions
import descriptors.ContextualDescriptor
import descriptors.DescriptorImpl
import descriptors.ObjectStructureKind
import descriptors.OpenPolymorphicKind
import display.DisplayMode
import elements.ElementNode
import events.EventSource
import hashing.computeDescriptorHash
import holders.ObjectPair
import invalidation.invalidateDraw
import invalidation.invalidateLayout
import invalidation.invalidateSemantics
import io.sentry.InAppGlobalState
import io.sentry.android.okhttp.DescriptorElementsBuilder
import layout.LayoutHelper
import layout.TextLayout
import nodes.PrimaryNode
import nodes.SecondaryNode
import paragraph.StyledParagraph
import polymorphic.PolymorphicBaseSerializer
import refs.ReferenceHolder
import scale.ScaleSource
import segments.WordSegmenter
import sources.DataSource
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import state.ValueState
import tasks.SourceTask
import values.ValueSource
import java.io.File
import java.util.Date

class DispatchFunction(private val target: Any?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when(kind) {
        0 -> "Core_ScreenNameTrackingHelper trackScreenNames() : Tracking Screen Names "
        1 -> ElementBinding(target as ElementNode, DefaultOptions)
        2 -> CachedDataSource(target as DataSource)
        3 -> {
            val serializer = target as PolymorphicBaseSerializer
            // Builds a descriptor named for open polymorphism with no type parameters, handing the
            // serializer and a fixed selector value to the elements builder.
            val descriptor = buildDescriptor("kotlinx.serialization.Polymorphic", OpenPolymorphicKind, arrayOf(), DescriptorElementsBuilder(serializer, 13))
            // The result carries the serializer's base class alongside the built descriptor.
            ContextualDescriptor(descriptor, serializer.baseClass)
        }
        4 -> "FCM_7.2.0_MoEFireBaseHelper passPushPayload() : "
        5 -> {
            val pair = target as ObjectPair
            // The pair must hold a StyledParagraph first and a TextLayout second. The segmenter
            // uses the paragraph paint's locale over the layout's text.
            val textLocale = (pair.first as StyledParagraph).textPaint.textLocale
            val text = (pair.second as TextLayout).layout.text
            WordSegmenter(textLocale, text)
        }
        6 -> {
            val config = target as OpenHelperConfig
            val name = config.name
            val context = config.context
            val helper: SQLiteOpenHelper
            // The file is placed in noBackupFilesDir only when a name is given and
            // useNoBackupDirectory is set. For example, the name app.db becomes the absolute path
            // of noBackupFilesDir/app.db. A null name, or the flag off, passes the name through
            // unchanged.
            if (name != null && config.useNoBackupDirectory) {
                val noBackupFilesDir = context.noBackupFilesDir
                val absolutePath = File(noBackupFilesDir, name).absolutePath
                helper = OpenHelper(context, absolutePath, ReferenceHolder(20), config.callback, config.allowDataLossOnRecovery)
            } else {
                helper = OpenHelper(context, name, ReferenceHolder(20), config.callback, config.allowDataLossOnRecovery)
            }
            // Write-ahead logging is applied after construction on both paths, before the helper
            // is returned.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            helper
        }
        7 -> "FCM_7.2.0_FcmController processToken() : "
        8 -> "SDKDebugger_1.2.0_DebuggerViewModelFactory create(): "
        9 -> {
            val descriptor = target as DescriptorImpl
            // The hash is computed from the descriptor together with its own type parameters.
            computeDescriptorHash(descriptor, descriptor.typeParameters)
        }
        10 -> LayoutHelper((target as TextLayout).layout)
        11 -> "Core_UserAttributeHandler setAlias() : Not a valid unique id. Tracked Value: ${(target as Attribute).value}"
        12 -> "TriggerEvaluator_1.3.0_CampaignPathManager doesPathExistForCampaign() : triggerPoint = $target"
        13 -> "TriggerEvaluator_1.3.0_ModuleCacheManager getPendingEvents() :"
        // The computation runs again on every invoke, and the result is not cached here.
        14 -> (target as Computation).compute()
        15 -> ScaledComputation(target as ValueSource, 0.0f)
        // The target is passed to the elements builder for a Unit descriptor of object structure
        // kind.
        16 -> buildDescriptor("kotlin.Unit", ObjectStructureKind, arrayOf(), DescriptorElementsBuilder(target, 18))
        17 -> {
            val node = target as PrimaryNode
            // Kinds 17 and 18 do the same work for two node types: clear the stored value, call
            // the layout, draw and semantics invalidations in that order, then return true.
            node.state.value = null
            invalidateLayout(node)
            invalidateDraw(node)
            invalidateSemantics(node)
            true
        }
        18 -> {
            val node = target as SecondaryNode
            node.state.value = null
            invalidateLayout(node)
            invalidateDraw(node)
            invalidateSemantics(node)
            true
        }
        // Ordinals 0 and 1 throw NullPointerException, and every other ordinal returns Unit.
        19 -> when ((target as DisplayMode).ordinal) {
            0 -> throw NullPointerException()
            1 -> throw NullPointerException()
            else -> Unit
        }
        20 -> "InApp_8.6.0_Utils loadImage () : will load bitmap. borderRadius: $target"
        21 -> {
            val state = target as InAppGlobalState
            val globalDelay = state.globalDelay
            // The stored times are multiplied by 1000 before building a Date, so they are treated
            // as seconds. For example, 5 becomes Date(5000).
            val lastShown = formatDate(Date(state.lastShowTime * 1000))
            val currentTime = formatDate(Date(state.currentTime * 1000))
            "InApp_8.6.0_Utils logCurrentInAppState() : \n Global Delay: $globalDelay \n Last campaign show at: $lastShown\n Current Time: $currentTime"
        }
        22 -> "InApp_8.6.0_Utils onSelfHandledAvailable() : Payload: $target"
        23 -> "InApp_8.6.0_ViewBuilder getSuitableInApp() : Not active campaigns passed, no suitable campaign."
        24 -> toDisplayValue((target as ScaleSource).current())
        // The value is read when invoke runs, not when this function is constructed.
        25 -> (target as ValueState<*>).value
        26 -> "${(target as MoEInAppActivity).tag} onDestroy() : Destroying activity."
        // Each invoke returns a new iterator starting at the first element.
        27 -> (target as Array<*>).iterator()
        28 -> SourceTask(target as EventSource, 2)
        else -> "InApp_8.6.0_ViewEngineUtils addNextFocusToTheView() : $target"
    }

    // the receiver is not kept
    constructor(kind: Int, receiver: Any?, target: Any?) : this(target, kind)

    /**
     * Pairs the mode with kind 19 so that invoke checks its ordinal. The content argument is not
     * kept.
     */
    constructor(mode: DisplayMode, content: ContentSpec) : this(mode, 19)
}
